/*
 * Delegates user logout to LogoutHelper, which clears session state and opens the login screen.
 */
package app.util;

import android.app.Activity;

public class SessionUtils {

    public static void logoutUser(Activity activity) {
        LogoutHelper.logout(activity);
    }
}
