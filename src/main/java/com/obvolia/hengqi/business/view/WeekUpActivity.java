/*
 * A pass-through screen. As soon as it is created, it relaunches the activity the application
 * reports as current, or the splash screen when none is recorded, and then closes itself.
 */
package com.obvolia.hengqi.business.view;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.SplashActivity;
import com.obvolia.hengqi.application.AppApplication;

public class WeekUpActivity extends AppCompatActivity {

    public WeekUpActivity() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarDarkMode(this, true);
        this.restartTargetActivity();
    }

    // Returns to the remembered activity, or to the splash screen when there is none
    public final void restartTargetActivity() {
        Activity activity = AppApplication.getInstance().getCurrentActivity();

        if (null != activity) {
            // Only the class is reused, so the new intent carries none of the original's extras.
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance in the
            // task.
            Intent intent = new Intent(this, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        }

        // Finishing keeps this screen out of the back stack whichever branch ran.
        this.finish();
    }
}
