/*
 * Loads the url extra in a WebView with JavaScript enabled, under a title taken from the title
 * extra; the back arrow finishes the screen, and the WebView is destroyed before the activity.
 */
package com.obvolia.hengqi.business.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvolia.hengqi.R;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 播放课程视频的网页
 */
public class VideoWebViewActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.web_main)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_web_view;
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
        tvTitle.setText(getIntent().getStringExtra("title"));
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so the page is torn down while the
        // activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
