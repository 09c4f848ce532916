/*
 * Runs the app's main screen: a five-tab bottom bar in which each tab creates its fragment in one
 * container the first time it is chosen, then hides or shows it after that, plus two draggable
 * floating buttons for a phone call and a chat. On setup it starts MessageService, listens for
 * local unread broadcasts that drive the badge on the third tab and notify every created fragment,
 * loads button icons from the stored CONFIG_INFO JSON, and offers to turn on notifications. The
 * call button goes through a runtime CALL_PHONE permission request whose result leads back to
 * callCustomerService. Leaving needs two back presses within two seconds.
 */
package com.obvolia.hengqi.business.view;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.ConfigEntity;
import com.obvolia.hengqi.service.MessageService;
import com.obvolia.hengqi.view.DragFloatActionButton;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.config.ApiConfig;
import app.presenter.MainPresenter;
import app.core.chat.launcher.ChatLauncher;
import app.util.PrefsUtils;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import common.android.tools.util.PhoneUtils;
import common.android.tools.util.ToastUtils;
import common.image.loader.ImageLoader;
import app.extras.system.AppExitUtils;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements HomeFragment.OnFragmentInteractionListener,
        SourceFragment.OnFragmentInteractionListener, MessageCenterFragment.OnFragmentInteractionListener,
        CourseFragment.OnFragmentInteractionListener, MyFragment.OnFragmentInteractionListener, EasyPermissions.PermissionCallbacks, DragFloatActionButton.OnDragClickListener {

    /**
     * Set by the first back press and cleared by a timer two seconds later; a second press while
     * it is still true exits the app.
     */
    public boolean backPressedOnce = false;
    @BindView(R.id.bottom_navigation_bar)
    public BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.iv_btn_custom_service)
    public DragFloatActionButton iv_btn_custom_service;
    @BindView(R.id.ivComplaint)
    public DragFloatActionButton ivComplaint;

    /**
     * Each tab fragment stays null until its tab is first selected, and after that the same
     * instance is hidden and shown.
     */
    public HomeFragment homeFragment;
    public SourceFragment sourceFragment;
    public MessageCenterFragment messageCenterFragment;
    public CourseFragment courseFragment;
    public MyFragment myFragment;

    /**
     * Holds fragments in the order they were first created, not in tab order; for example,
     * choosing tab 4 and then tab 1 after start gives home, my, source. The unread receiver
     * notifies each entry, and an empty list tells the reselect handler that no fragment has been
     * added yet.
     */
    public List<BaseFragment> fragmentList;
    /**
     * Assigned only when an existing fragment is shown again, not when a fragment is first added.
     */
    public BaseFragment currentFragment;
    /**
     * Position of the last tab handled by onTabSelected.
     */
    public int currentIndex;
    public UncheckMessageReceiver uncheckMessageReceiver;
    public Intent serviceIntent;
    /**
     * Text badge attached to the third tab; the unread receiver sets its count and shows or hides
     * it.
     */
    public TextBadgeItem badgeConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both overloads write nothing and skip super, so neither fragment state nor the selected tab
     * goes into the saved bundle.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        initBottomNavigation();
        // After initialise() the bar already sits on position 0, so this reselects it, and the
        // reselect handler creates the home fragment while fragmentList is still empty.
        selectTab(0);
        // The same intent is kept so that onDestroy can stop this service.
        serviceIntent = new Intent(this, MessageService.class);
        startService(serviceIntent);
        uncheckMessageReceiver = new UncheckMessageReceiver();
        // One receiver instance is registered for both actions, so the single unregister call in
        // onDestroy removes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(uncheckMessageReceiver, new IntentFilter("com.example.action.UNCHECK_MESSAGE_ACTION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(uncheckMessageReceiver, new IntentFilter("com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION"));
        ivComplaint.setOnClickListener(this);
        iv_btn_custom_service.setOnClickListener(this);
        presenter.loginUser(this);
        // A fetch is started only when no config JSON is stored; initConfig below only reads what
        // is stored and changes nothing while the string is empty.
        String configs = PrefsUtils.getString("CONFIG_INFO", "");
        if (TextUtils.isEmpty(configs)) {
            fetchConfig();
        }

        initConfig();

        // Any result other than 1 shows a dialog whose OK button opens the app's notification
        // settings; cancelling does nothing.
        if (JPushInterface.isNotificationEnabled(this) != 1) {
            EasyAlertDialogHelper.createOkCancelDiolag(this, "", "开启通知，第一时间收到最新推送", "立即开启", "暂不开启", false, new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doCancelAction() {

                }

                @Override
                public void doOkAction() {
                    JPushInterface.goToAppNotificationSettings(MainActivity.this);
                }
            }).show();
        }
    }

    /**
     * Parses the stored CONFIG_INFO JSON and loads the two floating button icons. Each icon comes
     * from the image base URL plus that entrance's icon path when the entrance is present, and
     * from the bundled drawable otherwise.
     */
    public final void initConfig() {
        String configs = PrefsUtils.getString("CONFIG_INFO", "");

        if (!TextUtils.isEmpty(configs)) {
            Gson gson = new Gson();
            ConfigEntity.ConfigListBean configListBean = gson.fromJson(configs, ConfigEntity.ConfigListBean.class);
            ImageLoader.from(this).load(configListBean != null && configListBean.getCouponEntrance() != null ? ApiConfig.getInstance().imageBaseUrl + configListBean.getCouponEntrance().getIconUrl() : R.mipmap.coupon).into(ivComplaint);
            if (configListBean != null && configListBean.getCouponEntrance() != null) {
                String showUrl = configListBean.getCouponEntrance().getDictionaryValue();
            }
            ImageLoader.from(this).load(configListBean != null && configListBean.getServiceEntrance() != null ? ApiConfig.getInstance().imageBaseUrl + configListBean.getServiceEntrance().getIconUrl() : R.mipmap.ic_custom_service).into(iv_btn_custom_service);
        }
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> taskIds = new ArrayList<>();
        taskIds.add("MAIN_ACTIVITY_GET_AREA");

        return taskIds;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Example: a press at 0 ms sets the flag and shows the "press again" toast, and a press at
     * 1500 ms exits. A press at 2500 ms only shows the toast again, because the timer cleared the
     * flag at 2000 ms.
     */
    public final void handleBackPress() {
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtils.showLong("再按一次退出程序");
            // A new Timer is made for each first press, and it cancels itself after its single
            // run.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressedOnce = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            // The exit path runs the app-wide exit helper, finishes this activity and then ends
            // the process.
            AppExitUtils.exit();
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key event goes to the double-press logic; super.onKeyDown is never called,
        // and false is returned for all keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }

    //Native底部导航
    public final void initBottomNavigation() {
        fragmentList = new ArrayList<>();
        bottomNavigationBar.setMode(1);
        bottomNavigationBar.setBackgroundStyle(1);

        // The badge is white on red in the top end corner, stays visible while its tab is
        // selected, and starts hidden until an unread broadcast shows it.
        badgeConfig = new TextBadgeItem();
        badgeConfig.setTextColorResource(R.color.white);
        badgeConfig.setBackgroundColorResource(R.color.red);
        badgeConfig.setGravity(Gravity.TOP | Gravity.END);
        badgeConfig.setHideOnSelect(false);
        badgeConfig.hide(false);

        // Item positions 0 to 4 match the switch cases in onTabSelected: home, source, message
        // center, course, my.
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.mipmap.ic_nav_home, "首页").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.ic_nav_home_normal)))
                .addItem(new BottomNavigationItem(R.mipmap.ic_nav_goods, "产品").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.ic_nav_goods_normal)))
                .addItem(new BottomNavigationItem(R.mipmap.ic_nav_msg, "报价").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.ic_nav_msg_normal)).setBadgeItem(badgeConfig))
                .addItem(new BottomNavigationItem(R.mipmap.ic_nav_course, "案例").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.ic_nav_course_normal)))
                .addItem(new BottomNavigationItem(R.mipmap.ic_nav_my, "我的").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.ic_nav_my_normal)));
        bottomNavigationBar.setFirstSelectedPosition(0);
        bottomNavigationBar.initialise();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragmentManager.getFragments().clear();
        fragmentList.clear();
        transaction.commit();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Hides every fragment created so far, then either adds the selected one to
                // fl_container (a newly added fragment is visible) or shows the existing one, and
                // commits once. Example: choosing tabs 0, 3, 0 adds home, then hides home and adds
                // course, then hides course and shows home.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }

                if (sourceFragment != null) {
                    transaction.hide(sourceFragment);
                }

                if (messageCenterFragment != null) {
                    transaction.hide(messageCenterFragment);
                }

                if (courseFragment != null) {
                    transaction.hide(courseFragment);
                }

                if (myFragment != null) {
                    transaction.hide(myFragment);
                }

                switch (position) {
                    case 0:
                        if (homeFragment == null) {
                            homeFragment = HomeFragment.newInstance();
                            transaction.add(R.id.fl_container, homeFragment);
                            fragmentList.add(homeFragment);
                        } else {
                            transaction.show(homeFragment);
                            currentFragment = homeFragment;
                        }
                        AndroidBarUtils.setBarDarkMode(MainActivity.this, false);
                        break;
                    case 1:
                        if (sourceFragment == null) {
                            sourceFragment = SourceFragment.newInstance();
                            transaction.add(R.id.fl_container, sourceFragment);
                            fragmentList.add(sourceFragment);
                        } else {
                            transaction.show(sourceFragment);
                            currentFragment = sourceFragment;
                            // The source fragment reloads its data each time it is shown again,
                            // but not when it is first created.
                            sourceFragment.loadData();
                        }
                        AndroidBarUtils.setBarDarkMode(MainActivity.this, false);
                        break;
                    case 2:
                        if (messageCenterFragment == null) {
                            messageCenterFragment = MessageCenterFragment.newInstance();
                            transaction.add(R.id.fl_container, messageCenterFragment);
                            fragmentList.add(messageCenterFragment);
                        } else {
                            transaction.show(messageCenterFragment);
                            currentFragment = messageCenterFragment;
                        }
                        AndroidBarUtils.setBarDarkMode(MainActivity.this, false);
                        break;
                    case 3:
                        if (courseFragment == null) {
                            courseFragment = CourseFragment.newInstance();
                            transaction.add(R.id.fl_container, courseFragment);
                            fragmentList.add(courseFragment);
                        } else {
                            transaction.show(courseFragment);
                            currentFragment = courseFragment;
                        }
                        // Only the course tab turns on dark mode for the status bar; every other
                        // case sets it back to false.
                        AndroidBarUtils.setBarDarkMode(MainActivity.this, true);
                        break;
                    case 4:
                        if (myFragment == null) {
                            myFragment = MyFragment.newInstance();
                            transaction.add(R.id.fl_container, myFragment);
                            fragmentList.add(myFragment);
                        } else {
                            transaction.show(myFragment);
                            currentFragment = myFragment;
                        }
                        AndroidBarUtils.setBarDarkMode(MainActivity.this, false);
                        break;
                }
                currentIndex = position;
                transaction.commit();
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                // initialise() already selected the first tab without telling the listener
                if (fragmentList.isEmpty()) onTabSelected(position);

            }
        });
    }

    // Selects the bottom navigation tab at the given position
    public void selectTab(int position) {
        // Goes through the bar so that its tab listener, not this method, adds or shows the
        // fragment.
        bottomNavigationBar.selectTab(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The complaint button places a call after the CALL_PHONE check, and the other button
            // opens the chat screen.
            case R.id.ivComplaint://拨打电话
                requestCallPermission();
                break;
            case R.id.iv_btn_custom_service:
                ChatLauncher.start(this);
                break;
        }
    }

    @SuppressLint("MissingPermission")
    public final void callCustomerService() {
        // Reads the phone numbers from the stored config and dials the first one if it is
        // non-empty, otherwise the second. With neither number nothing happens, and with no stored
        // config only a toast is shown.
        String configs = PrefsUtils.getString("CONFIG_INFO", "");
        if (TextUtils.isEmpty(configs)) {
            ToastUtils.showShort("未找到客服电话");
            return;
        }
        Gson gson = new Gson();
        ConfigEntity.ConfigListBean configListBean = gson.fromJson(configs, ConfigEntity.ConfigListBean.class);
        if (configListBean.getServePhoneOne() != null && !TextUtils.isEmpty(configListBean.getServePhoneOne().getDictionaryValue())) {
            PhoneUtils.call(configListBean.getServePhoneOne().getDictionaryValue());
        } else if (configListBean.getServePhoneTwo() != null && !TextUtils.isEmpty(configListBean.getServePhoneTwo().getDictionaryValue())) {
            PhoneUtils.call(configListBean.getServePhoneTwo().getDictionaryValue());
        }
    }

    /**
     * Request code used both by the permission request and by the result filter in
     * onRequestPermissionsResult.
     */
    public final static int RC_CALL_PHONE_PREM = 10000;

    // Call permission granted
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only results with RC_CALL_PHONE_PREM are forwarded to EasyPermissions, so a grant here
        // means the call permission, and the call goes ahead.
        callCustomerService();
    }

    // Call permission denied: offer the app settings if it was permanently denied
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When the user has chosen not to be asked again, this dialog opens the settings screen; a
        // plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }

    // Fragments' own requests (fragment index in the upper bits) go to them through super
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code stop after super.
        if (requestCode == RC_CALL_PHONE_PREM) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    public void requestCallPermission() {
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 动态获取权限(Android 6.0 以上需要动态获取权限)
            // Dials at once when permission is already granted. Otherwise EasyPermissions shows
            // the rationale and the system prompt, and the answer returns through
            // onRequestPermissionsResult to the callbacks above.
            if (EasyPermissions.hasPermissions(this, permissions)) {
                callCustomerService();
            } else {
                EasyPermissions.requestPermissions(this, "需要授权拨号功能，以便联系客服！", RC_CALL_PHONE_PREM, permissions);
            }
        } else {//6.0一下会在安装时默认获取
            callCustomerService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView has assigned these fields.
        if (uncheckMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(uncheckMessageReceiver);
        }
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    /**
     * Handles both local broadcast actions: the unread action sets the badge text and shows it,
     * and the clear action hides it. Every created fragment is then told through onVisibleChanged,
     * with true only for the unread action.
     */
    public class UncheckMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean shouldActive = true;
            // An intent without an action throws here, from requireNonNull.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "com.example.action.UNCHECK_MESSAGE_ACTION":
                    // The badge update is posted to the bar's message queue so that it runs on the
                    // UI thread; the text is the service's unread count, so a count of 3 shows as
                    // "3".
                    bottomNavigationBar.post(new Runnable() {
                        @Override
                        public void run() {
                            badgeConfig.setText(MessageService.getUnreadCount() + "");
                            badgeConfig.show(false);
                        }
                    });
                    break;
                case "com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION":
                    badgeConfig.hide(false);
                    shouldActive = false;
                    break;
                default:
                    shouldActive = false;
                    break;
            }

            for (BaseFragment f : fragmentList) {
                f.onVisibleChanged(shouldActive);
            }
        }
    }
}
