/*
 * Message-center tab with two fixed rows: row 0 for system notices with an unread badge, and row 1
 * for customer-service chat. initView builds the rows with placeholder text and calls loadData.
 * loadData sets the badge from MessageService and then makes one notification request and one chat
 * request, each updating only its own row. onVisibleChanged reloads when the tab is shown and
 * clears the badge when it is hidden. Every update goes through the fixed indices 0 and 1, so the
 * order in which initView adds the rows must stay as it is.
 */
package com.obvolia.hengqi.business.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.udesk.AndroidBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.bean.MessageModel;
import com.obvolia.hengqi.network.entity.MessageEntity;
import com.obvolia.hengqi.network.entity.NoticeEntity;
import com.obvolia.hengqi.service.MessageService;

import app.adapter.MessageCenterAdapter;
import app.base.BaseFragment;
import app.base.presenter.BasePresenter;
import app.net.api.NotificationApi;
import app.util.ActivityUtils;
import app.util.PrefsUtils;
import app.util.TimeUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.util.rx.DisposableManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：系统通知（最新一条、未读数）和在线客服（最新一条聊天记录）
 */
public class MessageCenterFragment extends BaseFragment {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;

    public List<MessageModel> messages = new ArrayList<>();
    public MessageCenterAdapter adapter;
    public final NotificationApi notificationApi = new NotificationApi();

    public static MessageCenterFragment newInstance() {
        return new MessageCenterFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the empty marker interface, or attaching throws.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_center;
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("MESSAGE_CENTER_GET_NOTICE");
        keys.add("MESSAGE_CENTER_GET_MESSAGE");
        return keys;
    }

    @Override
    public void initView(View view) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        tvTitle.setText("报价");
        // Index 0 is the notices row and index 1 is the chat row; loadData and the click handler
        // depend on this order.
        messages.add(entry("系统通知", "暂无通知"));
        messages.add(entry("在线客服", "暂无聊天记录"));
        adapter = new MessageCenterAdapter(R.layout.item_message_center, messages);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 opens MessageActivity; any other row opens AllMessageActivity.
                startActivity(new Intent(activity, position == 0 ? MessageActivity.class : AllMessageActivity.class));
            }
        });
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);
        loadData();
    }

    public final MessageModel entry(String name, String msg) {
        MessageModel model = new MessageModel();
        model.userName = name;
        model.newMsg = msg;
        // Time and image start as empty strings, not null, until a reply fills them.
        model.time = "";
        model.userImage = "";
        return model;
    }

    /** Shows the unread count, then asks for the latest notice and the latest chat message. */
    @Override
    public void loadData() {
        // A missing stored user id falls back to 0, which is still sent with both requests.
        int userId = PrefsUtils.getInt("USER_ID", 0);
        // The badge is set synchronously before either request goes out.
        messages.get(0).unreadNum = MessageService.getUnreadCount();
        adapter.notifyItemChanged(0);
        notificationApi.getNotification(userId, 1, 1, new Observer<NoticeEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("MESSAGE_CENTER_GET_NOTICE", d);
            }

            @Override
            public void onNext(NoticeEntity result) {
                // A reply that arrives after the screen is gone is dropped before it touches the
                // adapter.
                if (ActivityUtils.isActivityDestroyed(MessageCenterFragment.this)) return;
                // A non-200 answer or an empty body leaves the placeholder or previous text in
                // place.
                if (result.getCode() != 200 || result.getBody() == null || result.getBody().isEmpty()) return;
                NoticeEntity.NoticeListEntity notice = result.getBody().get(0);
                messages.get(0).newMsg = notice.getTitle();
                // The notice date is shown as received, unlike the chat time, which is reformatted
                // as a relative time.
                messages.get(0).time = notice.getCreateDate();
                adapter.notifyItemChanged(0);
            }

            // Errors are ignored, and the row keeps whatever it showed before.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        notificationApi.getCustomerMessages(0, userId, null, 1, 1, new Observer<MessageEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                DisposableManager.getInstance().add("MESSAGE_CENTER_GET_MESSAGE", d);
            }

            @Override
            public void onNext(MessageEntity result) {
                if (ActivityUtils.isActivityDestroyed(MessageCenterFragment.this)) return;
                if (result.getCode() != 200 || result.getData() == null || result.getData().getData() == null
                        || result.getData().getData().isEmpty()) return;
                MessageEntity.MessageDataBean.MessageDataChildBean message = result.getData().getData().get(0);
                messages.get(1).newMsg = message.getContent();
                messages.get(1).time = TimeUtils.formatTimeAgo(message.getFormatTime());
                adapter.notifyItemChanged(1);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** MainActivity reports true when new unread notices came in, false when none are left. */
    @Override
    public void onVisibleChanged(boolean show) {
        super.onVisibleChanged(show);
        // The adapter is null until initView has run, so visibility changes before that are
        // ignored.
        if (adapter == null) return;
        if (show) {
            loadData();
        } else {
            // Hiding the tab only zeroes the badge on screen; nothing is sent to MessageService.
            messages.get(0).unreadNum = 0;
            adapter.notifyItemChanged(0);
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
