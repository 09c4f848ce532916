/*
 * Ends the user session in a fixed order. It removes the push alias, signs off the analytics
 * profile, clears preferences (including the token), calls DataCleaner.clear, logs out of the IM
 * kit, runs the exit routine, then opens the login screen.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.api.NimUIKit;
import com.obvolia.hengqi.business.view.Login1Activity;
import com.umeng.analytics.MobclickAgent;

import app.extras.system.AppExitUtils;
import common.DataCleaner;

public class LogoutHelper {
    public static void logout(Activity activity) {
        JPushInterface.deleteAlias(activity, 0);
        MobclickAgent.onProfileSignOff();
        PrefsUtils.clear();
        DataCleaner.clear();
        NimUIKit.logout();
        AppExitUtils.exit();
        activity.startActivity(new Intent(activity, Login1Activity.class));
    }
}
