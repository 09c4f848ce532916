/*
 * Debounces clicks with static state shared by all callers. A click is rejected when it repeats
 * the last accepted view id within the interval.
 */
package app.util;

import android.util.Log;

/**
 * @describe ：防止按钮多次触发;
 */
public class ClickGuard {
    public static long lastClickTime = 0;
    public static long clickInterval = 1000;
    public static int lastClickId = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, clickInterval);
    }


    public static boolean isFastDoubleClick(int viewId, long intervalMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastTime = lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so the window counts from the last
        // accepted click. With 1000 ms, clicks at t, t+500 and t+1200 give false, true, false.
        if (lastClickId == viewId && lastTime > 0 && currentTimeMillis - lastTime < intervalMillis) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = currentTimeMillis;
        lastClickId = viewId;
        return false;
    }

}
