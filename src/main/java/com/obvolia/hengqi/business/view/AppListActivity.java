/*
 * Shows the available tools in a three-column grid and opens the one that is tapped in
 * WebViewActivity. initView sets up the bar, the grid spacing, the adapter and the click handler,
 * then asks the presenter to load apps. showApps replaces appList with the result. A tap reads the
 * stored user JSON and compares the tool's version status with the user's. It then either shows a
 * tip or builds a URL carrying the status bar height, plus the stored token when the URL has no
 * "?type=" part.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
import android.graphics.Color;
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

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.AppEntity;
import com.obvolia.hengqi.network.entity.UserEntity;
import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.BaseActivity;
import app.adapter.AppListAdapter;
import common.app.shop.business.navigation.VerifyNavigator;
import app.presenter.AppListPresenter;
import app.util.PrefsUtils;
import com.client.app.widget.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends BaseActivity<AppListPresenter> {

    @BindView(R.id.rvApp)
    public RecyclerView rvApp;
    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    /**
     * Shared with the adapter by reference. showApps refills it in place.
     */
    public List<AppEntity.AppEntityBody.AppEntityBodyList> appList = new ArrayList<>();
    public AppListAdapter adapter = null;

    @Override
    public ArrayList<String> getTaskKeys() {
        // Returns this screen's single task key.
        ArrayList<String> keys = new ArrayList<>();
        keys.add("APP_LIST_ACTIVITY_GET");
        return keys;
    }

    @OnClick(R.id.iv_left)
    public void btnClick(View view){
        // The id check picks out the back image. The method is bound only to iv_left.
        if(view.getId() == R.id.iv_left){
            finish();
        }
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        AndroidBarUtils.setBarDarkMode(this, true);
        actionBar.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(Color.BLACK);
        ivLeft.setImageResource(R.mipmap.ic_back_black);
        tvTitle.setText("工具箱");
        ivRight.setVisibility(View.GONE);

        // Three columns, so tapped positions map row by row, for example position 4 is the second
        // row, second column.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvApp.setLayoutManager(manager);

        // Returns the same spacing for every position: 10dp vertical and 5dp on each side,
        // converted to pixels through dimension resources.
        rvApp.addItemDecoration(new SpaceDecoration(){
            @Override
            public SpaceConfig getSpaceConfig(int position) {
                SpaceConfig config = new DefaultSpaceConfig();
                config.verticalSpace = getResources().getDimensionPixelSize(R.dimen.dp_10);
                config.leftSpace = getResources().getDimensionPixelSize(R.dimen.dp_5);
                config.rightSpace = getResources().getDimensionPixelSize(R.dimen.dp_5);
                return config;
            }
        });

        // The adapter holds appList itself, so showApps can update rows in place.
        adapter = new AppListAdapter(R.layout.item_app_list, appList);
        rvApp.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no stored user info, the tap does nothing.
                String userInfo = PrefsUtils.getString("USER_INFO", "");
                if (!TextUtils.isEmpty(userInfo)){
                    // The stored JSON is parsed again on every tap, so it always reflects the
                    // latest saved user.
                    UserEntity.UserBean userBean = new Gson().fromJson(userInfo, UserEntity.UserBean.class);
                    // position indexes appList directly, which assumes the adapter shows exactly
                    // this list.
                    AppEntity.AppEntityBody.AppEntityBodyList item = appList.get(position);
                    // The tool needs a higher version status than the user has
                    if (item.getVersionStatus() > userBean.getVersionStatus()){
                        VerifyNavigator.showTipWithAction(AppListActivity.this, "该功能仅限"+item.getVerStaName()+"使用", "联系客服");
                        return;
                    }
                    String token = PrefsUtils.getString("TOKEN", "");
                    Intent intent = new Intent(AppListActivity.this, WebViewActivity.class);
                    // A URL that already contains "?type=" has a query, so only "&height=" is
                    // appended, for example "page?type=2" becomes "page?type=2&height=H". Any
                    // other URL gets a new query with the token first: "page" becomes
                    // "page?token=T&height=H".
                    if (item.getUrl()!=null&&item.getUrl().contains("?type=")){
                        intent.putExtra("url", item.getUrl()+"&height="+AndroidBarUtils.getStatusBarHeight(AppListActivity.this));
                    }else{
                        intent.putExtra("url", item.getUrl()+"?token="+token+"&height="+AndroidBarUtils.getStatusBarHeight(AppListActivity.this));
                    }
                    intent.putExtra("title", item.getApplicationName());
                    // Passed as false for every tool opened here.
                    intent.putExtra("hasNav", false);
                    // The extra flag is added only when the memo equals this exact text.
                    if ("体验开店".equals(item.getMemo())){
                        intent.putExtra("openStore", true);
                    }
                    startActivity(intent);
                }
            }
        });

        // Loading starts after the adapter is set, so showApps can notify it.
        presenter.loadApps();
    }

    public void showApps(AppEntity.AppEntityBody data) {
        // Clears before adding, so each result replaces the grid rather than extending it.
        appList.clear();
        appList.addAll(data.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public AppListPresenter createPresenter() {
        return new AppListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_list;
    }
}
