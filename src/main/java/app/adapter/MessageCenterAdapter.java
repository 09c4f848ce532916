/*
 * Fills each message-center row from a MessageModel: the sender name, latest text, time, an unread
 * badge, and a round avatar loaded from the image base URL joined with the model's image path.
 */
package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.bean.MessageModel;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ApiConfig;
import common.image.loader.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    public MessageCenterAdapter(int layoutResId, List<MessageModel> mMessageModelList) {
        super(layoutResId, mMessageModelList);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageModel item) {
        helper.setText(R.id.tv_user_name, item.userName);
        helper.setText(R.id.tv_msg_content, item.newMsg);
        helper.setText(R.id.tv_time, item.time);
        // The badge shows only for a positive count; with 0 the text is still set, but the view
        // stays hidden.
        helper.setVisible(R.id.unread_number, item.unreadNum > 0);
        // Concatenating with "" makes a string, so the count is shown as text rather than read by
        // the int overload of setText as a string resource id.
        helper.setText(R.id.unread_number, "" + item.unreadNum);

        String url = ApiConfig.getInstance().imageBaseUrl + item.userImage;
        RoundedImageView iv_icon = helper.getView(R.id.iv_icon);
        // load the user image, ic_launcher as fallback
        ImageLoader.from(mContext)
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .circleCrop()
                .into(iv_icon);
    }
}
