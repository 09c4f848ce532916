/*
 * Shows a paged list of notices for the stored user ID, with pull-to-refresh, load-more, a button
 * that clears all unread notices, and a tap that marks one notice read and opens it in
 * WebViewActivity. Requests go through MessagePresenter, and results come back through showNotices
 * and finishRefreshing. Read-state changes arrive as a MessageEvent on EventBus, and onEvent
 * applies them to the same list the adapter draws from.
 */
package com.obvolia.hengqi.business.view;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.NoticeEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.NoticeAdapter;
import app.base.BaseActivity;
import app.presenter.MessagePresenter;
import app.util.PrefsUtils;
import app.util.event.MessageEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity<MessagePresenter> {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.actionBar)
    public RelativeLayout actionBar;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipeTarget)
    public RecyclerView swipeTarget;
    public NoticeAdapter adapter = null;
    /**
     * The adapter is given this same list instance, so every change is made in place and followed
     * by a notify call.
     */
    public List<NoticeEntity.NoticeListEntity> notices = new ArrayList<>();
    /**
     * pageNumber is the page being requested, starting at 1, and each request asks for pageSize
     * items.
     */
    public int pageNumber = 1, pageSize = 10;

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // USER_ID falls back to 0 when it is not stored; -1 is also the position that
                // onEvent treats as every notice.
                int userId = PrefsUtils.getInt("USER_ID", 0);
                presenter.clearUnread(userId, 1, -1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFont));
        ivRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("清除未读");
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("通知");

        adapter = new NoticeAdapter(R.layout.item_message, notices);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(lm);
        swipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int userId = PrefsUtils.getInt("USER_ID", 0);
                NoticeEntity.NoticeListEntity notice = notices.get(position);
                // The row position is sent with the read request so that onEvent can update just
                // that row, and the notice's content and title are passed to the web view screen.
                presenter.markAsRead(userId, notice.getId(), position);
                Intent intent = new Intent(MessageActivity.this, WebViewActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("content", notice.getContent());
                intent.putExtra("title", notice.getTitle());
                startActivity(intent);
            }
        });

        loadNotices();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1, so showNotices replaces the list instead of appending
                // to it.
                pageNumber = 1;
                loadNotices();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is advanced before the request, so the call asks for the next page;
                // with pageSize 10, page 2 adds items 11 to 20.
                pageNumber++;
                loadNotices();
            }
        });
    }

    public final void loadNotices() {
        int userId = PrefsUtils.getInt("USER_ID", 0);
        presenter.fetchNotices(userId, pageNumber, pageSize);
    }

    /**
     * Page 1 replaces the list and any later page is appended; the whole adapter is then redrawn.
     */
    public void showNotices(List<NoticeEntity.NoticeListEntity> data) {
        if (pageNumber == 1) {
            notices.clear();
        }

        notices.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one was running.
     */
    public void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> taskIds = new ArrayList<>();
        taskIds.add("MESSAGE_ACTIVITY_GET");
        taskIds.add("MESSAGE_ACTIVITY_ADD_READ");
        taskIds.add("MESSAGE_ACTIVITY_QUERY_UNREAD");

        return taskIds;
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed in onDestroy, so events arrive only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the adapter can be updated directly. Position -1 sets status 1
     * on every notice and redraws all rows; any other value must be a valid index into notices and
     * updates only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        int position = messageEvent.getPosition();
        if (position == -1) {
            for (NoticeEntity.NoticeListEntity notice : notices) {
                notice.setStatus(1);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        NoticeEntity.NoticeListEntity notice = notices.get(position);
        notice.setStatus(1);
        adapter.notifyItemChanged(position);
    }
}
