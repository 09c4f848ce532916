// Stand-in for com.netease.nim.uikit.business.session.activity.P2PMessageActivity (IM UIKit): plain session screen naming the peer and the first message.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_FIRST_MESSAGE = "firstMessage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(pad, pad * 2, pad, pad);
        TextView peer = new TextView(this);
        peer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        peer.setText(getIntent().getStringExtra(EXTRA_ACCOUNT));
        page.addView(peer);
        // This text is only displayed. The screen has no input and sends nothing, unlike the IM
        // UIKit session screen, which sends typed messages through the IM service.
        String first = getIntent().getStringExtra(EXTRA_FIRST_MESSAGE);
        if (first != null) {
            TextView message = new TextView(this);
            message.setPadding(0, pad, 0, 0);
            message.setText(first);
            page.addView(message);
        }
        setContentView(page);
    }
}
