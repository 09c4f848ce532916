/*
 * A dialog without a title whose only content is one centred black-on-white TextView showing the
 * claim-success message.
 */
package com.client.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/** Tells that the coupon was claimed. */
public class ReceiveSuccessDialog extends Dialog {

    public ReceiveSuccessDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Turns 24 dp into pixels for this screen. At density 3 the padding is 72 px on each side.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setText("领取成功");
        // The size is taken in the default unit, sp, so it follows the user's font scale.
        text.setTextSize(18);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
    }
}
