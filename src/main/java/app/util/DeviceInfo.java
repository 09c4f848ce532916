/*
 * Static helpers that read device and app facts from Android system services and the app manifest.
 * Each returns a fallback value instead of throwing for the failures it handles.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class DeviceInfo {
    /**
     * Reads the "channel" meta-data entry from this app's manifest. It returns "" only when the
     * package lookup fails; a missing key yields null from getString.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static final String getDeviceId(Context context) {
        String deviceId = "";
        // Any exception, such as a SecurityException when the phone-state permission is absent,
        // gives "", and so does a null id.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }
    /**
     * Finds the running app process whose pid equals this process's pid. Returns null for a null
     * context or when no process matches.
     */
    public static String getCurrentProcessName(Context context) {
        if (context == null)
            return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

}
