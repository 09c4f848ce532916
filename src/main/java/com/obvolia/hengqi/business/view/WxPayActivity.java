/*
 * Shows a payment QR code screen and saves the bundled QR code image to the device when its
 * container is long-pressed. The long press calls requestStoragePermission, which saves at once
 * when storage access is already held or otherwise asks for it through EasyPermissions. From there
 * the grant callback saves, a permanent denial opens the app settings dialog, and returning from
 * settings runs the check again. saveQrCodeImage decodes the image resource and reports the
 * outcome with a toast.
 */
package com.obvolia.hengqi.business.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.obvolia.hengqi.R;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;
import app.util.ImageUtils;
import common.android.tools.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WxPayActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_pay;
    }

    @Override
    public void initView() {
        // Status bar and action bar are both white, so the title, back icon and dark mode flag are
        // set for a light background.
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        AndroidBarUtils.setBarDarkMode(this, true);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvTitle.setText("微信支付");
        ivLeft.setImageResource(R.mipmap.ic_back_black);
        ivRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, so this single case covers every click it
        // receives.
        switch (view.getId()) {
            case R.id.iv_left: {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    // Permissions granted
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i("WxPayActivity", "onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Saves without checking the request code; 10 from requestStoragePermission is the only
        // request this class makes.
        saveQrCodeImage();
    }

    // Permissions denied; a permanent denial leads to the app settings dialog
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The denied list is used to tell a plain denial, which is only logged, from a permanent
        // one.
        Log.i("WxPayActivity", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    public final void requestStoragePermission() {
        // Below Android 6.0, storage permissions are granted at install, so the image is saved
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] needPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, needPermissionList)) {
                saveQrCodeImage();
            } else {
                // Code 10 comes back through onRequestPermissionsResult to one of the two
                // EasyPermissions callbacks.
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限", 10, needPermissionList);
            }
        } else {
            saveQrCodeImage();
        }

    }

    public final void saveQrCodeImage() {
        Bitmap qrCode = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_wxpay_qr);
        // The boolean from saveBitmap alone decides between the success and failure toast.
        boolean isSave = ImageUtils.saveBitmap(this, qrCode);
        if (isSave) {
            ToastUtils.showShort("微信支付码已保存到相册");
        } else {
            ToastUtils.showShort("微信支付码保存失败，请稍后重试");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app settings screen
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            Log.i("WxPayActivity", "onPermissionsDenied:------>自定义设置授权后返回APP");
            // Re-checks instead of saving directly, because the user may return from settings
            // without granting access.
            requestStoragePermission();
        }
    }

    /**
     * Long-pressing the QR code container is the only way into the save path.
     */
    @OnLongClick(R.id.ll_wx_pay)
    public void onLongClicked(View view) {
        requestStoragePermission();
    }
}
