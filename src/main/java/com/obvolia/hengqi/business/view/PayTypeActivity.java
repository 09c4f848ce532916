/*
 * Upgrade screen showing payment options as a four-column menu grid loaded by the presenter.
 * initView sets up the bar and the adapter, then calls presenter.loadMenus. The presenter is
 * expected to hand the result to showMenus, which refills the shared menus list. A tapped item
 * with no link opens the WeChat-style pay screen; an item with a link opens a WebViewActivity.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.MyMenusEntity;

import app.adapter.MyMenusAdapter;
import app.base.BaseActivity;
import app.presenter.PayTypePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级：支付方式菜单
 */
public class PayTypeActivity extends BaseActivity<PayTypePresenter> {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rv_menus)
    public RecyclerView rvMenus;

    public List<MyMenusEntity.MyMenusBean> menus = new ArrayList<>();
    public MyMenusAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_type;
    }

    @Override
    public PayTypePresenter createPresenter() {
        return new PayTypePresenter();
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> keys = new ArrayList<>();
        // The request is registered under this key, and getTaskKeys reports it for this screen.
        keys.add("MY_FRAGMENT_GET_MENUS");
        return keys;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        tvTitle.setText("升级");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        adapter = new MyMenusAdapter(R.layout.item_my_category, menus);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyMenusEntity.MyMenusBean item = menus.get(position);
                // An item with an empty or null link goes to WxPayActivity; any other item opens
                // its link in the web view.
                if (TextUtils.isEmpty(item.getLinkUrl())) {
                    startActivity(new Intent(PayTypeActivity.this, WxPayActivity.class));
                } else {
                    startActivity(new Intent(PayTypeActivity.this, WebViewActivity.class)
                            .putExtra("url", item.getLinkUrl()).putExtra("title", item.getToolTitle()));
                }
            }
        });
        // Four menu entries are shown per row.
        rvMenus.setLayoutManager(new GridLayoutManager(this, 4));
        rvMenus.setAdapter(adapter);
        presenter.loadMenus();
    }

    public void showMenus(List<MyMenusEntity.MyMenusBean> data) {
        // The list is cleared before the null check, so a null reply leaves the grid empty rather
        // than stale.
        menus.clear();
        if (data != null) {
            menus.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }
}
