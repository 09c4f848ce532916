/*
 * Binds each app entry row of a BaseQuickAdapter list: convert shows the entry's name and loads
 * its logo as a circle crop from the shared image base URL plus the entry's logo path, with the
 * launcher icon shown while loading and on failure.
 */
package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.AppEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.config.ApiConfig;
import common.image.loader.ImageLoader;

import java.util.List;

public class AppListAdapter extends BaseQuickAdapter<AppEntity.AppEntityBody.AppEntityBodyList, BaseViewHolder> {

    public AppListAdapter(int layoutResId, List<AppEntity.AppEntityBody.AppEntityBodyList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AppEntity.AppEntityBody.AppEntityBodyList item) {
        helper.setText(R.id.tv_title, item.getApplicationName());
        // The base URL is read on every bind, so a value later replaced by fetchConfig applies to
        // rows bound after that.
        ImageLoader.from(mContext)
                .load(ApiConfig.getInstance().imageBaseUrl + item.getApplicationLogo())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .circleCrop()
                .into(helper.getView(R.id.iv_icon));
    }
}
