package com.obvolia.hengqi.business.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.StringEntity;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;

import d.e.a.a.j_2;
import d.e.a.a.p;

import e.a.l_2;

import h.d0;
import h.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.base.BaseActivity;
import app.presenter.ForgetPasswordPresenter;
import app.util.ApiService;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_btn_code)
    public TextView tvBtnCode;
    @BindView(R.id.et_new_pwd)
    public EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    public EditText etConfirmPwd;

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> taskKeys = new ArrayList<>();
        taskKeys.add("FORGET_PASSWORD_ACTIVITY_CHANGE_PASSWORD");
        return taskKeys;
    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    public int countdown = 60;
    public boolean counting = false;

    /**
     * 请求验证码
     */
    public final void requestVerifyCode() {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            p.a("请输入手机号码后再获取验证码");
            return;
        }

        if (!j_2.a(phone)) {
            p.a("请输入正确的手机号码");
            return;
        }

        ApiService.sendSms(phone, 1, new f_2() {
            @Override
            public void onFailure(h.e_2 call, IOException e) {
                p.a("获取验证码失败，" + e.getMessage());
            }

            @Override
            public void onResponse(h.e_2 call, d0 response) throws IOException {
                String result = response.a().string();
                StringEntity entity = new Gson().fromJson(result, StringEntity.class);
                if (entity.code == 200) {
                    counting = true;
                }
                p.a(entity.message);
            }
        });
    }
    /**
     * 修改密码
     */
    public final void changePassword() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            p.a("请输入手机号码");
            return;
        }

        if (!j_2.a(phone)) {
            p.a("请输入正确的手机号码");
            return;
        }

        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            p.a("请输入验证码");
            return;
        }

        String newPwd = etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            p.a("请输入新密码");
            return;
        }

        if (newPwd.length() < 6) {
            p.a("密码必须大于6位");
            return;
        }

        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            p.a("请输入确认密码");
            return;
        }

        presenter.submitPasswordReset(phone, newPwd, code);
    }

    @SuppressLint({"CheckResult", "DefaultLocale"})
    @Override
    public void initView() {
        tvTitle.setText("忘记密码");

        //左侧按钮
        ivLeft.setImageResource(R.mipmap.ic_back);

        //右侧按钮
        ivRight.setVisibility(View.GONE);

        // Ticks every second to drive the verification-code countdown on the button
        l_2.interval(1L, TimeUnit.SECONDS).observeOn(e.a.x.b.a_2.a()).subscribe(l -> {
            if (counting) {
                if (countdown > 0) {
                    tvBtnCode.setText(String.format("%d秒后重新获取", countdown));
                    tvBtnCode.setEnabled(false);
                    countdown--;
                } else {
                    counting = false;
                    tvBtnCode.setText("获取验证码");
                    tvBtnCode.setEnabled(true);
                    countdown = 60;
                }
            }
        });
    }

    public void onPasswordChanged() {
        p.a("密码修改成功");
        finish();
    }

    @OnClick({R.id.iv_left, R.id.tv_btn_code, R.id.tv_btn_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:  //返回
                finish();
                break;

            case R.id.tv_btn_code:  //获取验证码
                requestVerifyCode();
                d.e.a.a.f_2.a(this);
                break;

            case R.id.tv_btn_forget:    //修改密码
                changePassword();
                d.e.a.a.f_2.a(this);
                break;
        }
    }
}
