package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.CourseDetailEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import d.g.a.a.a.BaseQuickAdapter;
import d.g.a.a.a.BaseViewHolder;

import app.config.ApiConfig;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseDetailEntity.CourseDetailBean, BaseViewHolder> {

    public CourseAdapter(int layoutResId, List<CourseDetailEntity.CourseDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseDetailEntity.CourseDetailBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        d.f.a.c_2.d(mContext)
                .a(ApiConfig.getInstance().imageBaseUrl + item.getThumb())
                .c(R.mipmap.ic_empty)
                .a(R.mipmap.ic_empty)
                .a((RoundedImageView) helper.getView(R.id.iv_course));
    }
}
