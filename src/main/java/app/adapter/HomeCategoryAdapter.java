/*
 * Binds home category tiles: each shows the category name and an icon. An id of 0 marks a local
 * "more categories" tile, and any other id loads a circle-cropped remote image with the launcher
 * icon as fallback.
 */
package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.HomeCategoryEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.config.ApiConfig;
import common.image.loader.ImageLoader;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeCategoryEntity.HomeCategoryBean, BaseViewHolder> {

    public HomeCategoryAdapter(int layoutResId, List<HomeCategoryEntity.HomeCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeCategoryEntity.HomeCategoryBean item) {
        helper.setText(R.id.tv_title, item.getCategoryName());
        // A tile with id 0 uses the bundled icon, so no image is requested for it; id 5, for
        // example, loads the image base URL plus its image path.
        if (item.getId() == 0) {
            ((RoundedImageView) helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.ic_more_categories);
        } else {
            ImageLoader.from(mContext)
                    .load(ApiConfig.getInstance().imageBaseUrl + item.getCategoryImgUrl())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .circleCrop()
                    .into(helper.getView(R.id.iv_icon));
        }
    }
}
