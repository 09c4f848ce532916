/*
 * Binds menu rows: each row shows the tool title and loads the tool image, circle-cropped, into a
 * rounded image view from a URL under the configured image base URL, with the launcher icon shown
 * while loading and on failure.
 */
package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.MyMenusEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ApiConfig;
import common.image.loader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyMenusAdapter extends BaseQuickAdapter<MyMenusEntity.MyMenusBean, BaseViewHolder> {

    public MyMenusAdapter(int layoutResId, List<MyMenusEntity.MyMenusBean> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, MyMenusEntity.MyMenusBean item) {
        helper.setText(R.id.tv_title, item.getToolTitle());
        // Plain concatenation, so any separator between the base URL and the image path has to
        // come from one of the two strings; a null image path yields a URL ending in "null".
        String url = ApiConfig.getInstance().imageBaseUrl + item.getToolImage();
        RoundedImageView iv_icon = helper.getView(R.id.iv_icon);
        // load the menu image, ic_launcher as fallback
        ImageLoader.from(mContext)
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .circleCrop()
                .into(iv_icon);
    }
}
