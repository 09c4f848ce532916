/*
 * Settings screen with no presenter and no request keys. Its rows open the user agreement, the
 * privacy policy or the about page, and the logout button hands the whole sign-out to
 * LogoutHelper.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvolia.hengqi.R;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;
import app.util.LogoutHelper;

import java.util.ArrayList;

/**
 * 设置
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public BasePresenter createPresenter() {
        // Nothing here loads data, so the base class gets null for the presenter here and null for
        // the task keys below.
        return null;
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        return null;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left, R.id.ll_user_agreement, R.id.ll_privacy_policy, R.id.ll_about_us, R.id.tv_btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_agreement:
                // openAgreement is inherited; the user-agreement row passes 1 and the privacy row
                // passes 2.
                openAgreement(1);
                break;
            case R.id.ll_privacy_policy:
                openAgreement(2);
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_btn_logout:
                LogoutHelper.logout(this);
                break;
            // Only iv_left reaches the default branch, so the back arrow simply closes the screen.
            default:
                finish();
                break;
        }
    }
}
