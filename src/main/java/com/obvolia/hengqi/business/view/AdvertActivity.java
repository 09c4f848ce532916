/*
 * Shows a full-screen advert image from the adPic extra, then routes to the main screen or the
 * login screen. Routing is triggered either by a 3-second RxJava timer or by the skip button,
 * whichever fires first. Both paths go through enterNextScreen, which chooses the target from
 * stored login state and finishes this screen. The back key is swallowed, so the timer or skip is
 * the only way out.
 */
package com.obvolia.hengqi.business.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;
import app.util.PrefsUtils;
import common.image.loader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 广告页：显示广告图，随后和闪屏页一样进入登录页或主页
 */
public class AdvertActivity extends BaseActivity {

    @BindView(R.id.iv_advert)
    public ImageView ivAdvert;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advert;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        return null;
    }

    /**
     * Overridden as an empty method, so whatever the base class does for navigation-bar insets is
     * not applied on this full-screen page.
     */
    @Override
    public void applyNavBarInsets() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        ImageLoader.from(this).load(getIntent().getStringExtra("adPic")).into(ivAdvert);
        // The timer result is delivered on the main thread because enterNextScreen starts
        // activities. The subscription is not kept, so it still fires after a skip, and the
        // isFinishing check absorbs that second call.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> enterNextScreen());
    }

    @OnClick(R.id.tv_btn_skip)
    public void onViewClicked(View view) {
        enterNextScreen();
    }

    public final void enterNextScreen() {
        // Guards against a double launch when both skip and the timer reach this method.
        if (isFinishing()) return;
        boolean isLogin = PrefsUtils.isLoggedIn();
        int userId = PrefsUtils.getInt("USER_ID", 0);
        // Both the login flag and a stored positive user id are required. For example, logged in
        // with USER_ID still at its default 0 goes to the login screen.
        if (isLogin && userId > 0) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, Login1Activity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // 广告页屏蔽返回键
    }
}
