package app.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ActivityUtils {

    /** True when there is no screen left to show a result on. */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityDestroyed(Fragment fragment) {
        return fragment == null || isActivityDestroyed(fragment.getActivity());
    }
}
