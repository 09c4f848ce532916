package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.MessageEntity;
import com.netease.nim.uikit.api.NimUIKit;

import d.g.a.a.a.BaseQuickAdapter;
import d.g.a.a.a.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity.MessageDataBean.MessageDataChildBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, List<MessageEntity.MessageDataBean.MessageDataChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageEntity.MessageDataBean.MessageDataChildBean item) {
        boolean isMySend = NimUIKit.getAccount().equals(item.getSend());
        if (isMySend) {
            helper.a(R.id.llRightContent, true);
            helper.a(R.id.llLeftContent, false);
            helper.setText(R.id.tvRightName, "我");
            helper.setText(R.id.tvRightTime, d.e.a.a.o.b(item.getFormatTime()));
            helper.setText(R.id.tvRightContent, item.getContent());
        } else {
            helper.a(R.id.llRightContent, false);
            helper.a(R.id.llLeftContent, true);
            helper.setText(R.id.tvLeftName, item.getSend());
            helper.setText(R.id.tvLeftTime, d.e.a.a.o.b(item.getFormatTime()));
            helper.setText(R.id.tvLeftContent, item.getContent());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
