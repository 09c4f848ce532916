// Stand-in for pub.devrel.easypermissions.AppSettingsDialog (EasyPermissions 3): a dialog that sends the user to the app's settings screen.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object host;
    private final Context context;

    AppSettingsDialog(Object host, Context context) {
        this.host = host;
        this.context = context;
    }

    /** OK opens the app's details in the platform settings, for a result with DEFAULT_SETTINGS_REQ_CODE. */
    public void show() {
        // The title and message are fixed in this stub and the dialog is shown straight from the
        // host, while EasyPermissions 3 lets the Builder set them and shows it through its own
        // holder activity.
        new AlertDialog.Builder(context)
                .setTitle("Permissions required")
                .setMessage("Some features need permissions that were denied. Open the app settings to allow them.")
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    if (host instanceof Fragment) {
                        ((Fragment) host).startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    } else {
                        ((Activity) host).startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Object host;
        private final Context context;

        public Builder(Activity activity) {
            host = activity;
            context = activity;
        }

        public Builder(Fragment fragment) {
            host = fragment;
            context = fragment.requireContext();
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host, context);
        }
    }
}
