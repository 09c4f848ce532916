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
import com.obvolia.hengqi.service.MessageService;

import app.adapter.MessageAdapter2;
import app.base.BaseFragment;
import app.base.presenter.BasePresenter;
import app.core.chat.launcher.ChatLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：系统通知、聊天记录和在线客服
 */
public class MessageCenter1Fragment extends BaseFragment {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;

    public List<MessageModel> messages = new ArrayList<>();
    public MessageAdapter2 adapter;

    public static MessageCenter1Fragment newInstance() {
        return new MessageCenter1Fragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        return null;
    }

    @Override
    public void initView(View view) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        tvTitle.setText("报价");
        messages.add(entry("系统通知", "查看最新通知"));
        messages.add(entry("聊天记录", "查看与客服的聊天记录"));
        messages.add(entry("在线客服", "咨询报价，联系客服"));
        adapter = new MessageAdapter2(R.layout.item_message_center, messages);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    startActivity(new Intent(activity, MessageActivity.class));
                } else if (position == 1) {
                    startActivity(new Intent(activity, AllMessageActivity.class));
                } else {
                    ChatLauncher.start(activity);
                }
            }
        });
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);
        onVisibleChanged(true);
    }

    public final MessageModel entry(String name, String msg) {
        MessageModel model = new MessageModel();
        model.userName = name;
        model.newMsg = msg;
        model.time = "";
        model.userImage = "";
        return model;
    }

    @Override
    public void onVisibleChanged(boolean show) {
        super.onVisibleChanged(show);
        if (adapter == null) return;
        messages.get(0).unreadNum = show ? MessageService.getUnreadCount() : 0;
        adapter.notifyItemChanged(0);
    }

    public interface OnFragmentInteractionListener {
    }
}
