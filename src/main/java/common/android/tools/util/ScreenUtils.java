package common.android.tools.util;

import android.content.Context;
import android.content.res.Resources;

import com.obvolia.hengqi.application.AppApplication;

public class ScreenUtils {

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        Context context = AppApplication.getContext();
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().widthPixels;
    }
}
