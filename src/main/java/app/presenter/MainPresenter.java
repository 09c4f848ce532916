/*
 * Marks the IM kit as logged in for the user ID saved in preferences; for example, 42 becomes
 * account "42".
 */
package app.presenter;

import com.obvolia.hengqi.business.view.MainActivity;
import com.netease.nim.uikit.api.NimUIKit;

import app.base.presenter.BasePresenter;
import app.util.PrefsUtils;

//主页
public class MainPresenter extends BasePresenter<MainActivity> {

    //用已保存的用户登录即时通讯，账号为用户ID
    public void loginUser(MainActivity activity) {
        int userId = PrefsUtils.getInt("USER_ID", 0);
        // 0 is the default when no ID is saved, so 0 and negative values skip the IM login.
        if (userId > 0) {
            NimUIKit.loginSuccess(String.valueOf(userId));
        }
    }

}
