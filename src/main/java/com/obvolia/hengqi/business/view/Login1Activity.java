/*
 * Legacy phone-and-password login screen driven by LegacyLoginPresenter. initView only styles the
 * status bar. The login button runs submitLogin, which validates the input before calling
 * presenter.login, while the register and forget-password links open other activities.
 * onLoginResult takes the user for a login attempt. On a non-null user it stores the id, the phone
 * and the whole user as Gson JSON through PrefsUtils, then opens MainActivity and closes this
 * screen. On null it shows a failure toast and stays on this screen.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.UserEntity;
import com.google.gson.Gson;

import androidx.core.content.ContextCompat;
import app.base.BaseActivity;
import app.presenter.LegacyLoginPresenter;
import app.util.PrefsUtils;
import common.android.tools.util.KeyboardUtils;
import common.android.tools.util.RegexUtils;
import common.android.tools.util.ToastUtils;

import java.util.ArrayList;

@Deprecated
public class Login1Activity extends BaseActivity<LegacyLoginPresenter> {

    @BindView(R.id.action_bar)
    public View actionBar;
    @BindView(R.id.tv_btn_register)
    public TextView tvBtnRegister;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.btn_login)
    public Button btnLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login1;
    }

    @Override
    public LegacyLoginPresenter createPresenter() {
        return new LegacyLoginPresenter();
    }

    @Override
    public void initView() {
        //设置状态栏
        AndroidBarUtils.setBarDarkMode(this, true);
        // Dark status-bar icons are set before the white background so that they stay readable
        // against it.
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white), 0);

    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> taskKeys = new ArrayList<>();
        taskKeys.add("LOGIN_ACTIVITY_LOGIN");
        return taskKeys;
    }

    @OnClick({R.id.tv_btn_register, R.id.btn_login, R.id.tv_btn_forget})
    public void onViewClicked(View v) {
        // One Intent is made for every click, but it gets a target class only in the two
        // navigation cases.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_btn_forget:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_btn_register:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                // Register replaces this screen, while forget-password opens on top of it, so Back
                // returns here.
                finish();
                break;
            case R.id.btn_login:
                // KeyboardUtils.hideSoftInput runs after submitLogin whether or not validation passed.
                submitLogin();
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a message. The presenter only
     * receives a non-empty phone that passed RegexUtils.isMobileExact and a non-empty password.
     */
    public final void submitLogin() {
        String phone = etPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if(!RegexUtils.isMobileExact(phone)){
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }
        String password = etPassword.getText().toString().trim();
        if(TextUtils.isEmpty(password)){
            ToastUtils.showShort("请输入密码");
            return;
        }
        presenter.login(phone,password);
    }

    public void onLoginResult(UserEntity.UserBean loginResult) {
        // A null result is the only failure case handled here.
        if(loginResult != null){
            // Three keys are written: USER_ID and USER_PHONE as single values, and USER_INFO as
            // the whole bean serialized by Gson.
            PrefsUtils.putInt("USER_ID", loginResult.getId());
            PrefsUtils.putString("USER_PHONE", loginResult.getTelephone());
            Gson gson =new Gson();
            String json = gson.toJson(loginResult);
            PrefsUtils.putString("USER_INFO", json);
            Intent intent = new Intent(Login1Activity.this, MainActivity.class);
            startActivity(intent);
            ToastUtils.showShort("登录成功！");
            // Finishing after startActivity removes the login screen from the back stack, so Back
            // from MainActivity doesn't return to it.
            finish();
        }else{
            ToastUtils.showShort("登录失败！");
        }
    }

}
