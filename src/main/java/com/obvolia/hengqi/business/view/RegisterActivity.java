/*
 * Collects a phone number, SMS code and password for sign-up and passes them to RegisterPresenter.
 * The code button validates the phone and then asks the presenter whether that number is
 * registered. The register button runs the same phone check first, then checks the code and the
 * password before calling the presenter. onPhoneChecked and onRegisterSuccess are public callbacks
 * that this class never calls itself. Every click path ends by hiding the soft keyboard.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.StringEntity;
import com.obvolia.hengqi.network.entity.UserEntity;

import app.base.BaseActivity;
import app.presenter.RegisterPresenter;
import app.util.ApiService;
import app.util.PrefsUtils;
import common.android.tools.util.KeyboardUtils;
import common.android.tools.util.RegexUtils;
import common.android.tools.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 注册：手机号、验证码和密码
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> {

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
    @BindView(R.id.et_password)
    public EditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Returns one key for each presenter request this screen makes, the register request and the
     * phone check.
     */
    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("REGISTER_ACTIVITY_REGISTER");
        keys.add("REGISTER_ACTIVITY_IS_PHONE_REGIST");
        return keys;
    }

    @Override
    public void initView() {
        tvTitle.setText("注册");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left, R.id.tv_btn_code, R.id.btn_register, R.id.tv_btn_login})
    public void onViewClicked(View view) {
        // The phone is read and trimmed on every click, even back or login, because both the code
        // branch and the register branch need it; spaces typed around the number are dropped.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_btn_code:
                if (checkPhone(phone)) {
                    presenter.checkPhoneRegistered(phone);
                }
                break;
            case R.id.btn_register:
                submitRegister(phone);
                break;
            case R.id.tv_btn_login:
                startActivity(new Intent(this, Login1Activity.class));
                finish();
                break;
            default:
                finish();
                break;
        }
        // Runs after every branch, including the ones that finish the activity, so the keyboard is
        // closed whichever button was pressed.
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Empty input and numbers that fail RegexUtils.isMobileExact each get their own toast, and the
     * method returns true only when both checks pass.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    //检查顺序同忘记密码
    public void submitRegister(String phone) {
        // Stops at the first field that fails, so only one toast shows; the order is phone, then
        // code, then password, then length.
        if (!checkPhone(phone)) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // A six-character password passes and a five-character one fails, so "12345" stops here
        // with a toast and no request is made.
        if (password.length() < 6) {
            ToastUtils.showShort("密码必须大于6位");
            return;
        }
        // The arguments go in the order phone, password, code, which is not the order the fields
        // are read.
        presenter.register(phone, password, code);
    }

    //手机号可以注册，发送验证码
    public void onPhoneChecked() {
        // The server's message is shown as a toast for any parsed answer, whatever its code; a
        // transport failure shows the exception message instead.
        ApiService.sendSms(etPhone.getText().toString().trim(), 0, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("获取验证码失败，" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is parsed as StringEntity; if the parse yields null, as it does for an
                // empty body, nothing is shown.
                StringEntity entity = new Gson().fromJson(response.body().string(), StringEntity.class);
                if (entity != null) {
                    ToastUtils.showShort(entity.message);
                }
            }
        });
    }

    //注册后即登录：与登录一样保存凭证和用户
    public void onRegisterSuccess(UserEntity.UserBean user) {
        PrefsUtils.putString("TOKEN", user.getToken());
        PrefsUtils.putInt("USER_ID", user.getId());
        PrefsUtils.putString("USER_PHONE", user.getTelephone());
        PrefsUtils.putString("USER_INFO", new Gson().toJson(user));
        // MainActivity is started before finish, so closing this screen leaves the user on the
        // main screen rather than returning here.
        startActivity(new Intent(this, MainActivity.class));
        ToastUtils.showShort("注册成功");
        finish();
    }
}
