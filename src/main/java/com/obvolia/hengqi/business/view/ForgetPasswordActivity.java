/*
 * Resets a password by phone number: the user requests an SMS code, then submits the phone, the
 * code and a new password twice. requestVerifyCode checks the phone and calls ApiService.sendSms;
 * a reply with code 200 sets counting. A one-second timer started in initView watches that flag
 * and runs a 60-second countdown on the code button. changePassword checks every field in order,
 * stops at the first failure with a toast, and passes the values to the presenter.
 * onPasswordChanged is the success step.
 */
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
import app.util.ClickGuard;

import common.android.tools.util.KeyboardUtils;
import common.android.tools.util.RegexUtils;
import common.android.tools.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.base.BaseActivity;
import app.presenter.ForgetPasswordPresenter;
import app.util.ApiService;
import app.util.rx.DisposableManager;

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
        // The countdown key has to match the key initView registers the timer under.
        ArrayList<String> taskKeys = new ArrayList<>();
        taskKeys.add("FORGET_PASSWORD_ACTIVITY_CHANGE_PASSWORD");
        taskKeys.add("FORGET_PASSWORD_ACTIVITY_COUNTDOWN");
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

    /**
     * Seconds left on the code button; the timer counts it down and resets it to 60 when it
     * reaches 0.
     */
    public int countdown = 60;
    /**
     * Set to true by a successful SMS request and back to false by the timer when the countdown
     * ends; the timer does nothing while it is false.
     */
    public boolean counting = false;

    /**
     * 请求验证码
     */
    public final void requestVerifyCode() {
        // Repeated taps in quick succession are ignored before any checks or network call.
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码后再获取验证码");
            return;
        }

        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }

        ApiService.sendSms(phone, 1, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("获取验证码失败，" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body that is not valid JSON is treated the same as a null parse result and
                // gives a generic failure toast.
                String result = response.body().string();
                StringEntity entity;
                try {
                    entity = new Gson().fromJson(result, StringEntity.class);
                } catch (Exception e) {
                    entity = null;
                }
                if (entity == null) {
                    ToastUtils.showShort("获取验证码失败");
                    return;
                }
                // Only code 200 starts the countdown; any other code still shows the server's
                // message, and the button stays enabled.
                if (entity.code == 200) {
                    counting = true;
                }
                ToastUtils.showShort(entity.message);
            }
        });
    }
    /**
     * 修改密码
     */
    public final void changePassword() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }

        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }

        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        String newPwd = etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showShort("请输入新密码");
            return;
        }

        // Trimmed length under 6 is rejected, so "12345" fails and "123456" passes.
        if (newPwd.length() < 6) {
            ToastUtils.showShort("密码必须大于6位");
            return;
        }

        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtils.showShort("请输入确认密码");
            return;
        }

        // Both passwords are trimmed before the comparison, so spaces at either end do not cause a
        // mismatch.
        if (!confirmPwd.equals(newPwd)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return;
        }

        // The argument order is phone, new password, code.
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
        Disposable countdownTask = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
            // For example, the first tick after counting starts shows "60秒后重新获取" and disables the
            // button. Sixty ticks bring countdown to 0, and the next tick restores the label,
            // enables the button and resets countdown to 60.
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
        // stopped when the screen closes (see getTaskKeys)
        DisposableManager.getInstance().add("FORGET_PASSWORD_ACTIVITY_COUNTDOWN", countdownTask);
    }

    /**
     * Shows a success toast and closes the screen.
     */
    public void onPasswordChanged() {
        ToastUtils.showShort("密码修改成功");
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
                // The keyboard is hidden after every tap, even when a check failed and no request
                // was sent.
                KeyboardUtils.hideSoftInput(this);
                break;

            case R.id.tv_btn_forget:    //修改密码
                changePassword();
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }
}
