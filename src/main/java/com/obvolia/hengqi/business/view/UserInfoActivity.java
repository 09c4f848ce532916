package com.obvolia.hengqi.business.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.UserEntity;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;
import app.config.ApiConfig;
import app.util.PrefsUtils;
import common.image.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 用户资料
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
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
        tvTitle.setText("个人资料");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        String userStr = PrefsUtils.getString2("USER_INFO", "");
        if (TextUtils.isEmpty(userStr)) return;
        UserEntity.UserBean user = new Gson().fromJson(userStr, UserEntity.UserBean.class);
        tvPhone.setText(user.getTelephone());
        ImageLoader.from(this).load(ApiConfig.getInstance().imageBaseUrl + user.getAvatar())
                .placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).circleCrop().into(rivAvatar);
    }

    @OnClick(R.id.iv_left)
    public void back() {
        finish();
    }
}
