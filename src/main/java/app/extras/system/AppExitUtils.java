/*
 * Closes the app's screens through the application object's activity tracking.
 */
package app.extras.system;

import com.obvolia.hengqi.application.AppApplication;

public class AppExitUtils {

    /** Finishes every activity the application tracks. */
    public static void exit() {
        AppApplication app = AppApplication.getInstance();
        // Returns without doing anything when no application instance is available.
        if (app != null) {
            app.finishAllActivities();
        }
    }
}
