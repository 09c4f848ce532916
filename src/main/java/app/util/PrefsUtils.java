/*
 * Wraps one private SharedPreferences file named "config" in the application context. Every getter
 * and setter uses that file, and the login state is derived from its "TOKEN" key.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obvolia.hengqi.application.AppApplication;

public class PrefsUtils {
    public static SharedPreferences getPrefs(String prefName) {
        return AppApplication.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }
    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk asynchronously, so a
        // following getString already sees the new value.
        getPrefs("config").edit()
                .putString(key, value)
                .apply();
    }
    public static String getString(String key, String defaultValue) {
        return getPrefs("config").getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getPrefs("config").edit()
                .putInt(key, value)
                .apply();
    }

    public static void putBoolean(String key, Boolean value) {
        getPrefs("config").edit()
                .putBoolean(key, value)
                .apply();
    }
    /**
     * True when the stored token is non-empty; clear below removes the token and makes this return
     * false.
     */
    public static boolean isLoggedIn(){
        return !TextUtils.isEmpty(getString("TOKEN",""));
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs("config").getInt(key, defaultValue);
    }

    public static void clear() {
        getPrefs("config").edit().clear().apply();
    }
}
