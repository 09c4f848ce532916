package app.util;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.obvolia.hengqi.application.AppApplication;
import com.obvolia.hengqi.business.view.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import common.DataCleaner;

public class LogoutHelper {
    public static void logout(Activity activity) {
        JPushInterface.deleteAlias(activity, 0);
        MobclickAgent.onProfileSignOff();
        PrefsUtils.clear2();
        DataCleaner.clear();
        AppApplication.i().d();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
