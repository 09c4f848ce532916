/*
 * Tells whether the device has an active network that is connected. It gives false when the
 * context, the connectivity service or the active network is missing.
 */
package app.toolkit.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obvolia.hengqi.application.AppApplication;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        Context context = AppApplication.getContext();
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
