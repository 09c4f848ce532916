/*
 * Base for the app's screens, extending MvpActivity so a presenter exists before setup runs.
 * onCreate colors the status bar, sets the subclass layout, binds views, registers the activity
 * with the application object, locks portrait, installs a navigation-bar inset listener and then
 * calls initView. onDestroy cancels the subclass's task keys, closes the loading dialog, unbinds
 * views and unregisters the activity before the presenter is detached. fetchConfig stores remote
 * settings in preferences and in ApiConfig, and openAgreement later reads them back from
 * preferences. A touch outside a focused EditText hides the soft keyboard.
 */
package app.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.application.AppApplication;
import com.obvolia.hengqi.business.view.WebViewActivity;
import com.obvolia.hengqi.network.entity.ConfigEntity;
import com.obvolia.hengqi.service.MessageService;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.umeng.analytics.MobclickAgent;

import app.base.presenter.BasePresenter;
import app.base.view.MvpActivity;
import app.config.ApiConfig;
import app.util.HttpClient;
import app.util.PrefsUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

public abstract class BaseActivity<P extends BasePresenter> extends MvpActivity<P> {

    /**
     * Holds at most one dialog; each create call cancels the previous dialog before this reference
     * is replaced.
     */
    public AlertDialog loadingDialog;
    public AppApplication app;
    public Unbinder unbinder;
    /**
     * Stays null until fetchConfig gets a code 200 response with a body on this instance.
     */
    public ConfigEntity.ConfigListBean config = null;

    /**
     * Builds the dialog without showing it; showLoading and showDefaultLoading call show right
     * after.
     */
    public final void createLoadingDialog(CharSequence msg) {
        // Cancelling first keeps an earlier dialog from staying on screen after its reference is
        // overwritten.
        dismissDialog();
        loadingDialog = new AlertDialog.Builder(this, R.style.LoadingDialog).create();
        // A non-cancelable dialog stays up until dismissDialog, the next create or onDestroy
        // closes it.
        loadingDialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_base, null);
        TextView tv_tip = view.findViewById(R.id.tv_progress_tip);
        // A null or empty message keeps the tip text defined in the layout.
        if (!TextUtils.isEmpty(msg))
            tv_tip.setText(msg);
        loadingDialog.setView(view);
    }

    public void applyNavBarInsets() {
        // The height is measured once, and the listener compares each later bottom inset against
        // it.
        int navHeight = AndroidBarUtils.getNavigationBarHeight(this);
        View decorView = getWindow().getDecorView();
        decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // A bottom inset equal to that height counts as a visible navigation bar; for
                // example, 126 against 126 matches, while 0 does not.
                boolean hasNav = insets != null && insets.getSystemWindowInsetBottom() == navHeight;
                if (hasNav) {
                    AndroidBarUtils.createNavBar(BaseActivity.this);
                }
                return insets;
            }
        });
    }

    public void fetchConfig() {
        // The endpoint is built from HOST at call time.
        String url = ApiConfig.getInstance().HOST + "api/general/config/info";
        HttpClient.getWithTag(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = new Gson();
                        ConfigEntity entity = gson.fromJson(result, ConfigEntity.class);
                        // Only a parsed entity with code 200 is used; any other code leaves the
                        // stored config and the URLs as they were.
                        if (null != entity && entity.code == 200) {
                            // The body is cached as JSON under CONFIG_INFO, and openAgreement
                            // parses it back into a ConfigListBean.
                            PrefsUtils.putString("CONFIG_INFO", gson.toJson(entity.body));
                            if (entity.body != null) {
                                ConfigEntity.ConfigListBean listBean = entity.body;
                                config = listBean;
                                if (null != listBean) {
                                    if (listBean.getImUrl() != null) {
                                        // Each base URL is replaced only when its dictionary entry
                                        // is present, so a partial config leaves the other URL at
                                        // its current value.
                                        ApiConfig.getInstance().imBaseUrl = listBean.getImUrl().getDictionaryValue();
                                    }
                                    if (listBean.getImageUrl() != null) {
                                        ApiConfig.getInstance().imageBaseUrl = listBean.getImageUrl().getDictionaryValue();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged, and no step after the failing one is
                        // applied.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void showLoading(CharSequence msg) {
        createLoadingDialog(msg);
        loadingDialog.show();
    }

    public void showDefaultLoading() {
        createDefaultLoadingDialog();
        loadingDialog.show();
    }

    /**
     * This and showLoadingDialog are aliases that show the default dialog with the layout's own
     * tip text.
     */
    public void showLoading() {
        showDefaultLoading();
    }

    public void showLoadingDialog() {
        showDefaultLoading();
    }

    /**
     * Does nothing before any dialog exists; cancel also dismisses the dialog.
     */
    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    public final void createDefaultLoadingDialog() {
        createLoadingDialog(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs MvpActivity's setup first, so the presenter is attached before
        // initView below uses it.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorFont), 0);
        AndroidBarUtils.setBarDarkMode(this, false);
        // The layout must be set before ButterKnife binds, because binding looks up views in the
        // content set here.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        app = (AppApplication) getApplication();
        // Paired with removeActivity in onDestroy.
        app.addActivity(this);
        try {
            // If locking portrait fails, the error is logged and setup continues.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        applyNavBarInsets();
        // initView runs last, after views are bound and the presenter is attached.
        initView();
    }

    @Override
    public void onDestroy() {
        // Each key the subclass returns is passed to DisposableManager.cancel; a null or empty
        // list skips this step.
        ArrayList<String> keys = getTaskKeys();
        if (null != keys && keys.size() != 0) {
            for (String key : keys) {
                DisposableManager.getInstance().cancel(key);
            }
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        if (null != unbinder)
            unbinder.unbind();
        // This cleanup runs before super.onDestroy, so the presenter is still attached while tasks
        // are cancelled.
        app.removeActivity(this);
        super.onDestroy();
    }

    public abstract void initView();

    /**
     * Keys returned here are cancelled in onDestroy; null is accepted.
     */
    public abstract ArrayList<String> getTaskKeys();

    public abstract int getLayoutId();

    public void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //进入已登录就去获取数据
        if (NimUIKit.getAccount() != null) {
            MessageService.fetchMessages();
        }
    }

    /**
     * 打开协议和隐私说明
     */
    public void openAgreement(int type) {
        // Reads what fetchConfig cached; if nothing is cached, a toast is shown and no page opens.
        String config = PrefsUtils.getString("CONFIG_INFO", "");
        if (!TextUtils.isEmpty(config)) {
            Gson gson = new Gson();
            ConfigEntity.ConfigListBean listBean = gson.fromJson(config, ConfigEntity.ConfigListBean.class);
            if (listBean != null) {
                String url = null;
                String title = null;
                // Type 1 picks the user agreement URL and type 2 the privacy policy URL; if the
                // chosen entry is missing, a toast is shown and the method returns.
                switch (type) {
                    case 1:
                        title = "用户协议";
                        if (listBean.getUserProtocolUrl() == null) {
                            ToastUtils.showShort("未获取到数据");
                            return;
                        } else {
                            url = listBean.getUserProtocolUrl().getDictionaryValue();
                        }
                        break;
                    case 2:
                        title = "隐私政策";
                        if (listBean.getPrivatePolicyUrl() == null) {
                            ToastUtils.showShort("未获取到数据");
                            return;
                        } else {
                            url = listBean.getPrivatePolicyUrl().getDictionaryValue();
                        }
                        break;
                }
                // Any other type leaves url and title null and still opens WebViewActivity with
                // them.
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url).putExtra("title", title));
            }
        } else {
            ToastUtils.showShort("未获取到数据");
        }
    }

    /*--------------------------点击EditText以外区域时隐藏软键盘-----------------------------------*/

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the check runs once per gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent(event);
    }

    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText counts; any other focused view, or none, returns false and
        // leaves the keyboard open.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // The bounds are window coordinates, matching the event position seen here. For an
            // EditText at (100, 200) sized 300 by 80, a touch is inside only when 100 < x < 400
            // and 200 < y < 280, so x = 400 counts as outside.
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    public final void hideKeyboard(IBinder token) {
        // A null token skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
