/*
 * Shows a static about page with a back arrow and the app's installed version name. The right-hand
 * action icon is hidden, and the back arrow finishes the activity.
 */
package com.obvolia.hengqi.business.view;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvolia.hengqi.R;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_version)
    public TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        return null;
    }

    @Override
    public void initView() {
        tvTitle.setText("关于我们");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        try {
            // The version name comes from this app's own PackageInfo, read with no extra flags,
            // and is shown after a fixed label.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup throws, the version line is hidden instead of showing only the
            // label.
            tvVersion.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }
}
