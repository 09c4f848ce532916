package common.android.tools.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obvolia.hengqi.application.AppApplication;

public class PhoneUtils {

    /** Places a call to the number; the caller has the CALL_PHONE permission. */
    @SuppressLint("MissingPermission")
    public static void call(String phoneNumber) {
        Context context = AppApplication.getContext();
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
