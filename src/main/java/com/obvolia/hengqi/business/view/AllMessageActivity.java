/*
 * Shows the signed-in user's messages as a paged list that supports pull-to-refresh and load-more.
 * initView binds messageList to a MessageAdapter, asks the presenter for page 1, and registers two
 * gesture listeners. Refresh sets page back to 1 and load-more adds one to page; both then call
 * loadMessages. showMessages receives each page of results and reads the same page field to decide
 * whether to replace the list or append to it, so page and messageList are the state these methods
 * share.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.MessageEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.base.BaseActivity;
import app.adapter.MessageAdapter;
import app.presenter.AllMessagePresenter;
import app.util.PrefsUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllMessageActivity extends BaseActivity<AllMessagePresenter> {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;

    /**
     * The adapter holds this same list instance. Rows change only by mutating it in place and then
     * calling notifyDataSetChanged, so assigning a new list here would leave the adapter showing
     * the old one.
     */
    public List<MessageEntity.MessageDataBean.MessageDataChildBean> messageList = new ArrayList<>();
    public MessageAdapter adapter = null;
    /**
     * One-based page number. It is read by loadMessages for the request and by showMessages to
     * choose between clearing and appending.
     */
    public int page = 1;
    public int pageSize = 10;

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> listKeys = new ArrayList<>();
        listKeys.add("ALL_MESSAGE_ACTIVITY_GET");
        return listKeys;
    }

    @OnClick(R.id.iv_left)
    public void back(){
        finish();
    }

    public void loadMessages() {
        // If no user id has been stored, the request goes out with 0.
        int userId = PrefsUtils.getInt("USER_ID", 0);
        // The first and third arguments are passed as fixed values. page and pageSize are whatever
        // the fields hold at call time.
        presenter.requestMessages(0, userId, null, page, pageSize);
    }

    /**
     * Stops both the refresh and the load-more indicators, so it covers whichever gesture started
     * the request.
     */
    public void finishLoading() {
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFont));
        ivRight.setVisibility(View.GONE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("聊天记录");

        adapter = new MessageAdapter(R.layout.item_activity_all_message, messageList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.setAdapter(adapter);

        // The first load runs with page still 1, before either listener exists.
        loadMessages();

        // Pull to refresh: start again from the first page
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadMessages();
            }
        });

        // Load more: request the next page
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadMessages();
            }
        });

    }

    @Override
    public AllMessagePresenter createPresenter() {
        return new AllMessagePresenter();
    }

    public void showMessages(MessageEntity.MessageDataBean data) {
        // Page 1 means a fresh list, so old rows are dropped first. Example: page 1 adds 10 rows
        // and one load-more adds 10 more, giving 20. A refresh then resets page to 1, and the list
        // goes back to only the newest 10 instead of growing to 30.
        if (page == 1) {
            messageList.clear();
        }
        // A null body or null inner list adds nothing, but the adapter is still notified.
        if (data != null && data.getData() != null) {
            messageList.addAll(data.getData());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_all_message;
    }
}
