package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.HomeCategoryEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import d.g.a.a.a.BaseQuickAdapter;
import d.g.a.a.a.BaseViewHolder;

import app.config.ApiConfig;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeCategoryEntity.HomeCategoryBean, BaseViewHolder> {

    public HomeCategoryAdapter(int layoutResId, List<HomeCategoryEntity.HomeCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeCategoryEntity.HomeCategoryBean item) {
        helper.setText(R.id.tv_title, item.getCategoryName());
        if (item.getId() == 0) {
            ((RoundedImageView) helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.ic_more_categories);
        } else {
            d.f.a.c_2.d(mContext)
                    .a(ApiConfig.getInstance().imageBaseUrl + item.getCategoryImgUrl())
                    .c(R.mipmap.ic_launcher)
                    .a(R.mipmap.ic_launcher)
                    .b()
                    .a((RoundedImageView) helper.getView(R.id.iv_icon));
        }
    }
}
