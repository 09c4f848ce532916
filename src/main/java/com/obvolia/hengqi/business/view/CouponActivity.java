/*
 * Lets a user enter a coupon code and claim it with a direct Retrofit call instead of going
 * through a presenter. The receive button trims the input, rejects an empty code, and calls
 * receiveCoupon. That method sends the IM account and code on an IO thread and handles the reply
 * on the main thread. On code 200 it shows a success dialog and, four seconds later, opens the
 * chat with a prefilled message, posts a CouponEvent and finishes. Any other code shows the
 * server's message as a toast.
 */
package com.obvolia.hengqi.business.view;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.CouponEntity;
import com.netease.nim.uikit.api.NimUIKit;

import com.client.app.network.api.ApiService;
import app.util.ActivityUtils;
import app.util.RetrofitClient;
import app.config.ApiConfig;
import app.core.chat.launcher.ChatLauncher;
import com.client.app.widget.dialog.ReceiveSuccessDialog;
import app.util.event.CouponEvent;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.edtCoupon)
    public EditText edtCoupon;

    @OnClick({R.id.iv_left, R.id.btnReceive})
    public void btnClick(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.btnReceive:
                // Trimming means a code of only spaces counts as empty and is rejected.
                String coupon = edtCoupon.getText().toString().trim();
                if (TextUtils.isEmpty(coupon)){
                    ToastUtils.showShort("请输入优惠券码");
                    return;
                }
                receiveCoupon(coupon);
                break;
        }
    }

    public final void receiveCoupon(String code) {
        // The account from NimUIKit is sent with the code as the claimant.
        String account = NimUIKit.getAccount();
        // A new service proxy is created on each claim.
        ApiService apiService = RetrofitClient.getInstance().getRetrofit().create(ApiService.class);
        String baseUrl = ApiConfig.getInstance().imBaseUrl;
        // Plain concatenation, so imBaseUrl must end with a slash for the path to join correctly.
        String receiveUrl = baseUrl + "imCoupon/receive/coupon";
        // subscribeOn moves the request to an IO thread, and observeOn delivers the reply to the
        // main thread, where the dialog and toasts are shown.
        apiService.requestReceiveCoupon(receiveUrl, account, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponEntity>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with DisposableManager under this key.
                        DisposableManager.getInstance().add("COUPON_ACTIVITY_RECEIVE_COUPON", d);
                    }

                    @Override
                    public void onNext(CouponEntity couponEntity) {
                        // 200 is the only success code. Anything else shows the server's message
                        // as a toast.
                        if (couponEntity.getCode() == 200){
                            ReceiveSuccessDialog dialog = new ReceiveSuccessDialog(CouponActivity.this);
                            dialog.show();
                            // After the success dialog, open the chat with the coupon details
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // a screen already left opens no chat
                                    if (!ActivityUtils.isActivityDestroyed(CouponActivity.this)) {
                                        dialog.dismiss();
                                        // Built from the amount and code in the response data, so
                                        // both must be present on success.
                                        String msg = "老师您好，我已领取"+couponEntity.getData().getMoney()+"元优惠券，优惠券码:"+couponEntity.getData().getEncode();
                                        ChatLauncher.launch(CouponActivity.this, true, msg);
                                    }
                                    // The event and finish() run whether or not the chat was
                                    // opened.
                                    EventBus.getDefault().post(new CouponEvent());
                                    finish();
                                }
                            }, 4000);
                        }else{
                            ToastUtils.showShort(couponEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, whatever its cause, shows the same network-error string.
                        ToastUtils.showLong(getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        // Returns null instead of an empty list. This screen registers no task keys.
        return null;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        AndroidBarUtils.setBarDarkMode(this, true);
        actionBar.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(Color.BLACK);
        ivLeft.setImageResource(R.mipmap.ic_back_black);
        ivRight.setVisibility(View.GONE);
        tvTitle.setText("优惠券");
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; receiveCoupon makes the network call directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }
}
