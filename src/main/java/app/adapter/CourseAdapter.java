/*
 * Fills course rows for a BaseQuickAdapter: each row shows the course title and a thumbnail loaded
 * from the shared image base URL plus the item's thumb path, with the empty-state image as
 * placeholder and error image.
 */
package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.CourseDetailEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.config.ApiConfig;
import common.image.loader.ImageLoader;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseDetailEntity.CourseDetailBean, BaseViewHolder> {

    public CourseAdapter(int layoutResId, List<CourseDetailEntity.CourseDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseDetailEntity.CourseDetailBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // No circle crop is requested here, so the thumbnail is not cropped to a circle as the app
        // and goods icons are.
        ImageLoader.from(mContext)
                .load(ApiConfig.getInstance().imageBaseUrl + item.getThumb())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(helper.getView(R.id.iv_course));
    }
}
