/*
 * Binds message rows in two mirrored blocks. A message whose sender equals the NimUIKit account
 * goes in the right-hand block with a fixed name label; any other message goes in the left-hand
 * block labelled with the sender. Both blocks show a relative time from TimeUtils.formatTimeAgo
 * and the message content.
 */
package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.MessageEntity;
import com.netease.nim.uikit.api.NimUIKit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.TimeUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity.MessageDataBean.MessageDataChildBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, List<MessageEntity.MessageDataBean.MessageDataChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageEntity.MessageDataBean.MessageDataChildBean item) {
        // getAccount() must return non-null while rows bind, because equals is called on its
        // result.
        boolean isMySend = NimUIKit.getAccount().equals(item.getSend());
        if (isMySend) {
            // Both visibilities are set on every bind, because a recycled row may still be showing
            // the other side's block.
            helper.setGone(R.id.llRightContent, true);
            helper.setGone(R.id.llLeftContent, false);
            helper.setText(R.id.tvRightName, "我");
            helper.setText(R.id.tvRightTime, TimeUtils.formatTimeAgo(item.getFormatTime()));
            helper.setText(R.id.tvRightContent, item.getContent());
        } else {
            helper.setGone(R.id.llRightContent, false);
            helper.setGone(R.id.llLeftContent, true);
            helper.setText(R.id.tvLeftName, item.getSend());
            helper.setText(R.id.tvLeftTime, TimeUtils.formatTimeAgo(item.getFormatTime()));
            helper.setText(R.id.tvLeftContent, item.getContent());
        }
    }
}
