package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.AppEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import d.g.a.a.a.BaseQuickAdapter;
import d.g.a.a.a.BaseViewHolder;

import app.config.ApiConfig;

import java.util.List;

public class AppListAdapter extends BaseQuickAdapter<AppEntity.AppEntityBody.AppEntityBodyList, BaseViewHolder> {

    public AppListAdapter(int layoutResId, List<AppEntity.AppEntityBody.AppEntityBodyList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AppEntity.AppEntityBody.AppEntityBodyList item) {
        helper.setText(R.id.tv_title, item.getApplicationName());
        d.f.a.c_2.d(mContext)
                .a(ApiConfig.getInstance().imageBaseUrl + item.getApplicationLogo())
                .c(R.mipmap.ic_launcher)
                .a(R.mipmap.ic_launcher)
                .b()
                .a((RoundedImageView) helper.getView(R.id.iv_icon));
    }
}
