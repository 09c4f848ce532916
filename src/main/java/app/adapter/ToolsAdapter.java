/*
 * Binds tool cells by loading each tool's image, circle-cropped, into a rounded image view from a
 * URL under the configured image base URL, with an empty-state image shown while loading and on
 * error.
 */
package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.ToolsEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ApiConfig;
import common.image.loader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToolsAdapter extends BaseQuickAdapter<ToolsEntity.ToolsBean, BaseViewHolder> {

    public ToolsAdapter(int layoutResId, List<ToolsEntity.ToolsBean> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, ToolsEntity.ToolsBean item) {
        // Reads the public ToolImage field directly and appends it to the base URL without adding
        // a separator; a null field yields a URL ending in "null".
        String url = ApiConfig.getInstance().imageBaseUrl + item.ToolImage;
        RoundedImageView riv_tools = helper.getView(R.id.riv_tools);
        // load the tool image, ic_empty as fallback
        ImageLoader.from(mContext)
                .load(url)
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .circleCrop()
                .into(riv_tools);
    }
}
