/*
 * Lists recommended goods with pull-to-refresh and paging, reusing the category goods layout.
 * initView reads a type from the TYPE extra and requests page 1 through the presenter. The
 * presenter returns rows via onGoodsLoaded and stops the spinners via finishRefresh. The page
 * field is changed before each request, and onGoodsLoaded reads it to decide between replacing and
 * appending rows.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.GoodsBean;
import com.obvolia.hengqi.network.entity.GoodsListEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.adapter.GoodsAdapter;
import app.base.BaseActivity;
import app.presenter.GoodsTopPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品列表
 */
public class GoodsTopActivity extends BaseActivity<GoodsTopPresenter> {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;

    public int type;
    public int page = 1;
    public List<GoodsBean> goods = new ArrayList<>();
    public GoodsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public GoodsTopPresenter createPresenter() {
        return new GoodsTopPresenter();
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("GOODS_TOP_ACTIVITY_GET_GOODS");
        return keys;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        tvTitle.setText("推荐商品");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        // The type defaults to 1 when the extra is absent, and it is sent unchanged with every
        // page request.
        type = getIntent().getIntExtra("TYPE", 1);

        adapter = new GoodsAdapter(R.layout.item_goods, goods);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes goods, the list backing the adapter, so the opened id matches
                // the tapped row.
                startActivity(new Intent(GoodsTopActivity.this, GoodsDetailActivity.class).putExtra("GOODS_ID", goods.get(position).getId()));
            }
        });
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so onGoodsLoaded clears the list before filling it.
                page = 1;
                loadGoods();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; the reply is appended to the current
                // rows.
                page++;
                loadGoods();
            }
        });
        loadGoods();
    }

    public void loadGoods() {
        presenter.loadTopGoods(type, "", page);
    }

    public void onGoodsLoaded(GoodsListEntity.GoodsListBody data) {
        // Only a page-1 reply discards the previous rows.
        if (page == 1) {
            goods.clear();
        }
        // A null body or list leaves the current rows as they are, apart from the page-1 clear.
        if (data != null && data.getList() != null) {
            goods.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
    }

    public void finishRefresh() {
        // Both calls are made because the same reply may end either a refresh or a load-more.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }
}
