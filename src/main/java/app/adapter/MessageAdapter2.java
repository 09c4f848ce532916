package app.adapter;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.bean.MessageModel;
import com.makeramen.roundedimageview.RoundedImageView;

import app.config.ApiConfig;
import d.g.a.a.a.a_2;
import d.g.a.a.a.b_2;

import java.util.List;

public class MessageAdapter2 extends a_2<MessageModel, b_2> {
    public MessageAdapter2(int layoutResId, List<MessageModel> mMessageModelList) {
        super(layoutResId, mMessageModelList);
    }

    @Override
    public void a(b_2 helper, MessageModel item) {
        helper.setText(R.id.tv_user_name, item.userName);
        helper.setText(R.id.tv_msg_content, item.newMsg);
        helper.setText(R.id.tv_time, item.time);
        helper.setVisible(R.id.unread_number, item.unreadNum > 0);
        helper.setText(R.id.unread_number, "" + item.unreadNum);

        String url = ApiConfig.getInstance().imageBaseUrl + item.userImage;
        RoundedImageView iv_icon = helper.getView(R.id.iv_icon);
        // load the user image, ic_launcher as fallback
        ((d.f.a.i_2) ((d.f.a.i_2) ((d.f.a.i_2) d.f.a.c_2.d(w)
                .a(url)
                .c(R.mipmap.ic_launcher))
                .a(R.mipmap.ic_launcher))
                .b())
                .a(iv_icon);
    }
}
