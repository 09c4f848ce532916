// Stand-in for cn.udesk.AndroidBarUtils (Udesk UI helpers): transparent status bar, padding below it, dark or light status-bar icons, bar heights.
package cn.udesk;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class AndroidBarUtils {
    /** Lets the content reach under a transparent status bar. */
    public static void setBarTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Moves the view's content below the status bar: adds the bar's height to its top padding (and to a fixed height). */
    public static void setBarPaddingTop(Activity activity, View view) {
        int bar = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += bar;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + bar, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** darkMode: dark status-bar icons (for light backgrounds). */
    public static void setBarDarkMode(Activity activity, boolean darkMode) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getStatusBarHeight(Activity activity) {
        return dimension(activity.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return dimension(activity.getResources(), "navigation_bar_height");
    }

    /** Puts a black strip of the navigation bar's height at the bottom of the window. */
    public static void createNavBar(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag("AndroidBarUtils.navBar") == null) {
            View bar = new View(activity);
            bar.setTag("AndroidBarUtils.navBar");
            bar.setBackgroundColor(Color.BLACK);
            decor.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getNavigationBarHeight(activity), Gravity.BOTTOM));
        }
    }

    static int dimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
