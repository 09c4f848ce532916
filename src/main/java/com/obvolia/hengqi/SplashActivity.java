/*
 * Runs the launch screen: it asks for the phone-state permission, reports a hashed device
 * identifier, asks the server for the latest version, and then either offers an update or forwards
 * to the advert, main or login screen. Control starts in initView and passes through
 * checkPhonePermission, uploadDeviceInfo and checkVersion. Every version-check outcome other than
 * a newer release with a download link ends in enterNextScreen. The update path goes through
 * showUpdateDialog, the storage permission check and downloadApk, and download progress comes back
 * as DialogEvent posts on the EventBus. Request code 10012 marks the phone-state request, and the
 * permission callbacks treat any other code as the storage request.
 */
package com.obvolia.hengqi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.application.AppApplication;
import com.obvolia.hengqi.business.bean.RegStatisticsBean;
import com.obvolia.hengqi.business.view.AdvertActivity;
import com.obvolia.hengqi.business.view.Login1Activity;
import com.obvolia.hengqi.business.view.MainActivity;
import com.obvolia.hengqi.network.entity.ConfigEntity;
import com.obvolia.hengqi.network.entity.VersionEntity;
import com.obvolia.hengqi.service.UpdateService;
import com.google.gson.Gson;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;
import app.config.ApiConfig;
import app.shared.core.ui.dialog.UpdateDialog;
import app.util.ApiService;
import app.util.DeviceInfo;
import app.util.PrefsUtils;
import app.shared.core.util.event.DialogEvent;

import app.toolkit.common.util.AppUtils;
import app.toolkit.common.util.HashUtils;
import app.toolkit.common.util.NetworkUtils;
import common.android.tools.util.ToastUtils;

import app.extras.system.AppExitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/******************************************************************************
 * 闪屏界面
 *****************************************************************************/
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Set from the server response on the UI thread. A value of 1 makes the dialog's cancel keep
     * the user on this screen; any other value lets cancel continue to the next screen.
     */
    public int updateType;//更新版本 更新类型：0-非强制；1-强制更新(必须升级)
    /**
     * Stays null until showUpdateDialog runs, and onEvent ignores download events while it is
     * null.
     */
    public UpdateDialog updateDialog;
    /**
     * Requested with code 10011 only when the user confirms an update.
     */
    public String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Requested with code 10012 at startup; the outcome decides whether a device identifier is
     * hashed and reported.
     */
    public String[] phoneStatePermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Kept as a field because the storage-permission callback, which may arrive later, needs the
     * link captured from the version response.
     */
    public String downloadUrl = null;


    @SuppressLint("CheckResult")
    public final void enterNextScreen() {
        // The 100 ms timer observed on the main thread lets OkHttp's background callbacks call
        // this method while the activity is still started on the main thread; the subscription
        // result is discarded, hence the lint suppression.
        Observable.timer(100, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The config is re-read from the stored JSON each time; with an empty stored
                    // value Gson yields null, and the login check decides the next screen.
                    config = new Gson().fromJson(PrefsUtils.getString("CONFIG_INFO", ""), ConfigEntity.ConfigListBean.class);
                    // The advert screen is chosen only when an icon path is present; that relative
                    // path is appended to the configured image base URL.
                    if (null != config && null != config.getAdvertPage() && !TextUtils.isEmpty(config.getAdvertPage().getIconUrl())) {
                        startActivity(new Intent(this, AdvertActivity.class).putExtra("adPic", ApiConfig.getInstance().imageBaseUrl + config.getAdvertPage().getIconUrl()));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        // Finishing removes the splash from the back stack, so going back from the
                        // next screen does not land here.
                        finish();
                    } else {
                        boolean isLogin = PrefsUtils.isLoggedIn();
                        int userId = PrefsUtils.getInt("USER_ID", 0);
                        // Both the login flag and a positive stored id are needed: a set flag with
                        // the default id 0 still goes to the login screen.
                        if (isLogin && userId > 0) {
                            startActivity(new Intent(this, MainActivity.class));
                        } else {
                            startActivity(new Intent(this, Login1Activity.class));
                        }
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        // Starts the permission, statistics and version chain; initData runs right after without
        // waiting for the permission answer.
        checkPhonePermission();
        initData();
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void applyNavBarInsets() {
    }

    @Override
    public void onBackPressed() {
        // 闪屏页屏蔽返回键
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Both branches for 10012 call uploadDeviceInfo, so the version check goes ahead whether
        // phone-state access is granted or not.
        if (requestCode == 10012) {
            uploadDeviceInfo(true);
        } else {
            downloadApk(downloadUrl);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 10012) {
            uploadDeviceInfo(false);
        } else {
            // Refusing storage access exits the whole app, even when the update was not forced.
            AppExitUtils.exit();
            this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /*******************************************************************************
     * 校验版本信息
     ******************************************************************************/
    public final void checkVersion() {
        // The app_name resource is sent as the identifier, and both callbacks run off the main
        // thread.
        ApiService.getVersionInfo(getResources().getString(R.string.app_name),new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("CheckVersion", "\u68c0\u67e5\u7248\u672c\u7f51\u7edc\u8bf7\u6c42\u9519\u8bef\uff1a" + e.getMessage());
                // The toast is shown only when no network is available; startup continues in
                // either case.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showShort("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                }
                enterNextScreen();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    //检查版本失败：无返回值
                    Log.i("CheckVersion", "\u68c0\u67e5\u7248\u672c\u5931\u8d25\uff1a\u65e0\u8fd4\u56de\u503c");
                    enterNextScreen();
                } else {
                    try {
                        VersionEntity versionEntity = new Gson().fromJson(result, VersionEntity.class);
                        // Only code 200 counts as success; any other code skips the update.
                        if (versionEntity.code == 200) {
                            VersionEntity.VersionBean versionBean = versionEntity.body;
                            // An update is offered only when the remote version code is positive,
                            // the name is non-empty, and the code is strictly above the installed
                            // one: installed 12 with remote 13 shows the dialog, while remote 12
                            // goes straight on.
                            if (null != versionBean && versionBean.getVersionCode() > 0
                                    && !TextUtils.isEmpty(versionBean.getVersionName())
                                    && AppUtils.getVersionCode() < versionBean.getVersionCode()) {
                                if (!TextUtils.isEmpty(versionBean.getDownloadUrl())) {
                                    // The field writes and the dialog creation are moved to the UI
                                    // thread because this callback runs on a network thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadUrl = versionBean.getDownloadUrl();
                                            updateType = versionBean.getUpdateInstall();
                                            showUpdateDialog(versionBean.getVersionName());
                                        }
                                    });
                                } else {
                                    //检查版本失败：没有检查到新的版本
                                    Log.i("CheckVersion", "\u68c0\u67e5\u7248\u672c\u5931\u8d25\uff1a\u6ca1\u6709\u68c0\u67e5\u5230\u65b0\u7684\u7248\u672c");
                                    enterNextScreen();
                                }
                            } else {
                                //检查版本失败：没有检查到新的版本
                                Log.i("CheckVersion", "\u68c0\u67e5\u7248\u672c\u5931\u8d25\uff1a\u6ca1\u6709\u68c0\u67e5\u5230\u65b0\u7684\u7248\u672c");
                                enterNextScreen();
                            }
                        } else {
                            //检查版本失败：服务器返回失败代码
                            Log.i("CheckVersion", "\u68c0\u67e5\u7248\u672c\u5931\u8d25\uff1a\u670d\u52a1\u5668\u8fd4\u56de\u5931\u8d25\u4ee3\u7801");
                            enterNextScreen();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        Log.i("CheckVersion", "\u68c0\u67e5\u7248\u672c\u5931\u8d25\uff1a\u670d\u52a1\u5668\u8fd4\u56de\u7248\u672c\u6570\u636e\u5904\u7406\u5931\u8d25\uff1a" +
                                e.getMessage());
                        enterNextScreen();
                    }
                }
            }
        });
    }

    public final void showUpdateDialog(final String versionName) {
        // The version name fills the %s in the message.
        updateDialog = new UpdateDialog(this, "\u68c0\u67e5\u66f4\u65b0", String.format("\u68c0\u67e5\u5230\u65b0\u7684\u7248\u672c%s\uff0c\u662f\u5426\u7acb\u5373\u66f4\u65b0\uff1f"
                , versionName));
        updateDialog.show();
        updateDialog.setListener(new UpdateDialog.OnUpdateListener() {
            @Override
            public void onConfirm() {
                checkStoragePermissionAndDownload();
            }

            @Override
            public void cancel() {
                // With a forced update, cancel only shows a toast and never navigates, so the user
                // cannot get past this screen without updating.
                if (updateType == 1) {
                    ToastUtils.showShort("\u6b64\u7248\u672c\u4e3a\u5fc5\u987b\u66f4\u65b0\u7248\u672c");
                } else {
                    enterNextScreen();
                }
            }
        });
    }

    public final void checkStoragePermissionAndDownload() {

        // If access is missing, the answer arrives later through onPermissionsGranted or
        // onPermissionsDenied with code 10011.
        if (!EasyPermissions.hasPermissions(AppApplication.getContext(), storagePermissions)) {
            // 申请
            EasyPermissions.requestPermissions(this,
                    "\u9700\u8981\u6388\u6743\u4fdd\u5b58\u5b89\u88c5\u5305\uff01",
                    10011, storagePermissions);
        } else {
            downloadApk(downloadUrl);
        }

    }

    /**
     * 根据后台返回的下载链接去下载
     *
     * @param downloadUrl
     */
    public final void downloadApk(String downloadUrl) {

        // With an empty link it shows a toast and returns, leaving the screen without any
        // navigation.
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.showShort("\u8bf7\u68c0\u67e5\u4e0b\u8f7d\u94fe\u63a5\u662f\u5426\u5b58\u5728");
            return;
        }

        //创建下载目录
        String path = prepareApkDir();

        UpdateService.Builder builder = UpdateService.Builder.create(downloadUrl);
        builder.setSavePath(path);
        builder.setLargeIcon(R.mipmap.ic_launcher);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setNotificationId(-1);
        builder.setProgressInterval(-1);
        // The download runs in UpdateService, and its progress and result come back to onEvent as
        // DialogEvent posts.
        builder.start(AppApplication.getContext());
    }

    public final String prepareApkDir() {
        String externalStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The folder sits under the external storage root; the mkdirs result is not checked.
        String apkDir = externalStorageDirectory + "/DianSuDa/APK";
        File file = new File(apkDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Every file already in the folder is deleted before the new download, so only the fresh
        // package is left; listFiles returns null when the path is not a readable directory.
        if (file.listFiles() != null && file.listFiles().length > 0) {
            //删除之前下载的版本
            File[] files = file.listFiles();
            for (File oldApk : files) {
                oldApk.delete();
            }
        }
        return apkDir;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits onEvent to the lifetime of this
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DialogEvent dialogEvent) {
        int progress = dialogEvent.getProgress();
        boolean successful = dialogEvent.isSuccess();
        // While the dialog exists, a successful event moves its progress bar, and a failed one
        // exits the app and closes this screen.
        if (updateDialog != null) {
            if (successful) {
                updateDialog.setProgress(progress);
            } else {
                AppExitUtils.exit();
                this.finish();
            }
        }

    }

    public final void checkPhonePermission() {

        // If access is already held, the device info is reported at once; otherwise the answer
        // comes through the callbacks with code 10012.
        if (!EasyPermissions.hasPermissions(AppApplication.getContext(), phoneStatePermissions)) {
            // 申请
            EasyPermissions.requestPermissions(this,
                    "\u9700\u8981\u6388\u6743\u8bfb\u53d6\u624b\u673a\u72b6\u6001\u6743\u9650\uff01",
                    10012, phoneStatePermissions);
        } else {
            uploadDeviceInfo(true);
        }

    }

    public final void uploadDeviceInfo(boolean hasPermission) {
        //设备标识哈希后转为小写
        String imei = "";
        if (hasPermission) {
            // Without the permission the identifier stays an empty string, so the report is still
            // sent with a blank value.
            imei = HashUtils.hash(DeviceInfo.getDeviceId(this)).toLowerCase();
        }
        // The other two constructor values are fixed at 0 and "0".
        RegStatisticsBean regStatisticsBean = new RegStatisticsBean(imei,
                0, "0");
        Log.e("toutiao", "\u8bbe\u5907\u4fe1\u606f\uff1a" + regStatisticsBean.desc());
        // The report is not awaited: checkVersion starts at once, and a failed report does not
        // block startup.
        postRegStatistics(0, regStatisticsBean);
        checkVersion();
    }

    public final void postRegStatistics(int type, RegStatisticsBean bean) {
        ApiService.reportStatistics(type, bean, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed without reading its body, which releases the connection.
                if (response != null) {
                    response.close();
                }
            }
        });
    }


}
