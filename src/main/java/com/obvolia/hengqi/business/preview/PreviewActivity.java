/*
 * Shows one image full screen and closes on a tap. initView loads the URL from the IMAGE_PREVIEW
 * extra into the bound ImageView, using the empty-picture drawable both while loading and when
 * loading fails, and a click on that same view calls finish.
 */
package com.obvolia.hengqi.business.preview;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvolia.hengqi.R;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;
import common.image.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 全屏查看图片，点击关闭
 */
public class PreviewActivity extends BaseActivity {

    @BindView(R.id.iv_preview)
    public ImageView ivPreview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter and no task keys: the screen makes no requests of its own.
        return null;
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        return null;
    }

    @Override
    public void initView() {
        ImageLoader.from(this).load(getIntent().getStringExtra("IMAGE_PREVIEW"))
                .placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(ivPreview);
    }

    @OnClick(R.id.iv_preview)
    public void onViewClicked(View view) {
        finish();
    }
}
