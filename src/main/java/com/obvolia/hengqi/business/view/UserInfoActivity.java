/*
 * Shows and edits the signed-in user, which is kept as JSON under USER_INFO in prefs. initView
 * parses that JSON into user, and showUser paints the phone and avatar. Tapping the avatar opens
 * an image picker; uploadAvatar copies the chosen image to the cache and uploads it, and
 * onAvatarUploaded stores the returned path. Tapping the phone opens EditTextActivity, and
 * onActivityResult writes the new value into user. Both paths end in saveUser.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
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
import app.util.ApiService;
import app.util.PrefsUtils;
import app.util.SessionUtils;
import app.util.event.UserInfoEvent;
import common.android.tools.util.ToastUtils;
import common.image.loader.ImageLoader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 用户资料：点头像换头像（上传），点手机号用 EditTextActivity 修改（存入本地用户信息）
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult tell the picker's answer from the phone editor's.
     */
    public static final int REQUEST_PICK_AVATAR = 1;
    public static final int REQUEST_EDIT_PHONE = 2;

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

    public UserEntity.UserBean user;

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
        String userStr = PrefsUtils.getString("USER_INFO", "");
        // When nothing is stored the method returns before parsing, so user stays unset and the
        // views keep their layout defaults.
        if (TextUtils.isEmpty(userStr)) return;
        user = new Gson().fromJson(userStr, UserEntity.UserBean.class);
        showUser();
    }

    public final void showUser() {
        tvPhone.setText(user.getTelephone());
        // The avatar is a path appended directly to imageBaseUrl; a missing or failed image falls
        // back to default_avatar, and the picture is cropped to a circle.
        ImageLoader.from(this).load(ApiConfig.getInstance().imageBaseUrl + user.getAvatar())
                .placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).circleCrop().into(rivAvatar);
    }

    /** Keeps the changed user where the "my" tab reads it, and tells the opener (request 10012). */
    public final void saveUser() {
        PrefsUtils.putString("USER_INFO", new Gson().toJson(user));
        showUser();
        setResult(RESULT_OK);
    }

    @OnClick({R.id.iv_left, R.id.riv_avatar, R.id.tv_phone})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        } else if (view.getId() == R.id.riv_avatar) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_AVATAR);
        } else {
            // The current phone goes out as EXTRA_KEY_VALUE, and the edited one comes back as
            // EXTRA_KEY_RESULT_VALUE.
            startActivityForResult(new Intent(this, EditTextActivity.class).putExtra("EXTRA_KEY_TITLE", "手机号")
                    .putExtra("EXTRA_KEY_VALUE", user.getTelephone()), REQUEST_EDIT_PHONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or edits, and results without an Intent, change nothing.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_EDIT_PHONE) {
            // The edited value replaces the phone exactly as returned and is saved at once.
            user.telephone = data.getStringExtra("EXTRA_KEY_RESULT_VALUE");
            saveUser();
        } else if (requestCode == REQUEST_PICK_AVATAR && data.getData() != null) {
            uploadAvatar(data.getData());
        }
    }

    /** Copies the picked picture into the cache and uploads it as the new avatar. */
    public final void uploadAvatar(Uri uri) {
        // The cache file is named from the Uri's last path segment, so a Uri ending in /media/42
        // becomes avatar_42.
        File file = new File(getCacheDir(), "avatar_" + uri.getLastPathSegment());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream;
            // try-with-resources closes both streams even when a read fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy returns before the loading dialog opens, so there is no dialog to
            // dismiss.
            ToastUtils.showShort("图片读取失败");
            return;
        }
        showDefaultLoading();
        ApiService.uploadAvatar(1, file, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is turned into the answer {}, which has no code and so lands
                // in the network_error branch. Both callbacks hop to the UI thread because the
                // handler touches views.
                runOnUiThread(() -> onAvatarUploaded("{}"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                runOnUiThread(() -> onAvatarUploaded(result));
            }
        });
    }

    /** The upload's answer {code, message, body: the new avatar path}; without a code the network failed. */
    public final void onAvatarUploaded(String result) {
        // The answer can arrive after the screen has closed; returning here leaves that activity's
        // dialog and views untouched.
        if (isFinishing() || isDestroyed()) return;
        dismissDialog();
        try {
            JSONObject answer = new JSONObject(result);
            switch (answer.getInt("code")) {
                case 200:
                    // The new path replaces avatar and is saved and repainted by saveUser; a
                    // UserInfoEvent then tells EventBus subscribers that the user changed.
                    user.avatar = answer.getString("body");
                    saveUser();
                    EventBus.getDefault().post(new UserInfoEvent());
                    break;
                case 999:
                    ToastUtils.showShort(answer.optString("message"));
                    // Code 999 shows the server's message, then SessionUtils.logoutUser signs the
                    // user out.
                    SessionUtils.logoutUser(this);
                    break;
                default:
                    ToastUtils.showShort(answer.optString("message"));
                    break;
            }
        } catch (JSONException e) {
            // Thrown by getInt when code is missing or the result is not JSON, for example the {}
            // produced by onFailure.
            ToastUtils.showShort(getString(R.string.network_error));
        }
    }
}
