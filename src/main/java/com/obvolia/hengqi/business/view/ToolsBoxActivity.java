/*
 * Shows every tool in a four-column grid and opens a tapped tool's link in WebViewActivity.
 * initView builds the adapter over the tools list and only then asks ToolsBoxPresenter to load.
 * showTools refills that same list when the data arrives and notifies the adapter. The back arrow
 * finishes the screen.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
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
import com.obvolia.hengqi.network.entity.ToolsEntity;

import app.adapter.ToolsAdapter;
import app.base.BaseActivity;
import app.presenter.ToolsBoxPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具箱：全部工具
 */
public class ToolsBoxActivity extends BaseActivity<ToolsBoxPresenter> {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rv_tools)
    public RecyclerView rvTools;

    /**
     * The adapter is built over this list object, so change it in place and never reassign it, or
     * the grid stops seeing updates.
     */
    public List<ToolsEntity.ToolsBean> tools = new ArrayList<>();
    public ToolsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tools_box;
    }

    @Override
    public ToolsBoxPresenter createPresenter() {
        return new ToolsBoxPresenter();
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("TOOLS_BOX_ACTIVITY_GET_TOOLS");
        return keys;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        tvTitle.setText("工具箱");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        adapter = new ToolsAdapter(R.layout.item_tools, tools);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter shows, so tools.get(position) is the
                // tapped tool; its LinkUrl and ToolTitle travel as the url and title extras.
                ToolsEntity.ToolsBean item = tools.get(position);
                startActivity(new Intent(ToolsBoxActivity.this, WebViewActivity.class)
                        .putExtra("url", item.LinkUrl).putExtra("title", item.ToolTitle));
            }
        });
        // The grid has four columns, so, for example, ten tools fill two full rows and put two
        // tools on a third row.
        rvTools.setLayoutManager(new GridLayoutManager(this, 4));
        rvTools.setAdapter(adapter);
        // Requested last, after the adapter exists, because showTools calls
        // adapter.notifyDataSetChanged.
        presenter.loadTools();
    }

    public void showTools(List<ToolsEntity.ToolsBean> data) {
        // The list is cleared before adding, so a reload replaces the tools rather than appending
        // to them; null data leaves the grid empty.
        tools.clear();
        if (data != null) {
            tools.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }
}
