/*
 * Lists the goods of one category with pull-to-refresh, paging and sort tabs. initView reads the
 * category id and asks the presenter for both the sort options and the first page. The presenter
 * answers through showOrderTypes, showGoodsList and finishRefresh. Refresh, load-more and tab
 * clicks all change the shared page, orderTypeId and orderValue fields before calling loadGoods.
 * showGoodsList uses page to decide between replacing and appending, so page must be updated
 * before each request.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
import android.view.View;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obvolia.hengqi.network.entity.OrderTypeEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.adapter.GoodsAdapter;
import app.base.BaseActivity;
import app.presenter.GoodsListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个分类下的商品列表
 */
public class GoodsActivity extends BaseActivity<GoodsListPresenter> {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.ll_order_types)
    public LinearLayout llOrderTypes;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;

    /**
     * Read from the CATEGORY_ID extra, falling back to 0 when it is absent.
     */
    public int categoryId;
    /**
     * 1-based page number. Refresh and sort changes reset it to 1, and load-more increments it.
     */
    public int page = 1;
    public List<GoodsBean> goods = new ArrayList<>();
    public GoodsAdapter adapter;
    public List<OrderTypeEntity.OrderTypeBean> orderTypes;
    /**
     * Starts at 0 with an empty orderValue, so the first load is sent with no sort chosen until a
     * tab is tapped.
     */
    public int orderTypeId;
    public String orderValue = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public GoodsListPresenter createPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("GOODS_ACTIVITY_GET_GOODS");
        // The key is suffixed with the category id. For example, category 7 gives
        // GOODS_ACTIVITY_GET_GOODS_ORDER_TYPES7.
        keys.add("GOODS_ACTIVITY_GET_GOODS_ORDER_TYPES" + categoryId);
        return keys;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        tvTitle.setText("商品列表");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);

        adapter = new GoodsAdapter(R.layout.item_goods, goods);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes goods, the same list the adapter displays.
                startActivity(new Intent(GoodsActivity.this, GoodsDetailActivity.class).putExtra("GOODS_ID", goods.get(position).getId()));
            }
        });
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showGoodsList clear the old rows before adding the
                // reply.
                page = 1;
                loadGoods();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page's rows are appended after the existing ones.
                page++;
                loadGoods();
            }
        });
        // Sort options and the first page are requested independently; neither waits for the
        // other.
        presenter.loadOrderTypes(categoryId);
        loadGoods();
    }

    public void loadGoods() {
        presenter.loadGoods(categoryId, orderTypeId, orderValue, page, "");
    }

    /** One tab per sort option; the chosen one is highlighted and reloads the first page in its order. */
    public void showOrderTypes(int level, List<OrderTypeEntity.OrderTypeBean> types) {
        orderTypes = types;
        llOrderTypes.removeAllViews();
        // A null list leaves the tab bar empty instead of throwing.
        for (int i = 0; types != null && i < types.size(); i++) {
            OrderTypeEntity.OrderTypeBean type = types.get(i);
            TextView tab = new TextView(this);
            tab.setText(type.getName());
            tab.setGravity(Gravity.CENTER);
            // The tab whose id equals orderTypeId uses the colorFont resource; every other tab is
            // drawn in a fixed grey.
            tab.setTextColor(type.getId() == orderTypeId ? getResources().getColor(R.color.colorFont) : 0xFF333333);
            tab.setOnClickListener(v -> {
                orderTypeId = type.getId();
                orderValue = type.getValue();
                page = 1;
                // Rebuilding the tabs from the same list moves the highlight to the tapped tab
                // before the first page is reloaded in the new order.
                showOrderTypes(level, types);
                loadGoods();
            });
            // Zero width with weight 1 makes the tabs share the row equally. For example, four
            // options each get a quarter.
            llOrderTypes.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void showGoodsList(GoodsListEntity.GoodsListBody data) {
        // Page 1 replaces the list; any later page appends to it.
        if (page == 1) {
            goods.clear();
        }
        // A null body or list adds nothing. On page 1 this leaves the list empty; on later pages
        // the earlier rows are kept.
        if (data != null && data.getList() != null) {
            goods.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
    }

    public void finishRefresh() {
        // Both indicators are stopped because the same callback ends either a refresh or a
        // load-more.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore();
    }

    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }
}
