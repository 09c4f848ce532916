/*
 * Reads facts about the installed app through the application context from
 * AppApplication.getContext(). Each method returns a fallback value (-1 or false) instead of
 * failing when that context is not available yet.
 */
package app.toolkit.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obvolia.hengqi.application.AppApplication;

/** Facts about the installed app. */
public class AppUtils {

    /** The installed version code, -1 when unknown. */
    public static int getVersionCode() {
        Context context = AppApplication.getContext();
        // Without a context there is no package manager to ask, so the version code falls back to
        // -1.
        if (context == null) return -1;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name should always resolve, but the checked exception still
            // has to be handled, and it maps to -1.
            return -1;
        }
    }

    /**
     * True only when a context exists and the FLAG_DEBUGGABLE bit is set in the application flags.
     */
    public static boolean isAppDebug() {
        Context context = AppApplication.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
