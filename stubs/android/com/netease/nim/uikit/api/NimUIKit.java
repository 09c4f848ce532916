// Stand-in for com.netease.nim.uikit.api.NimUIKit (IM UIKit): plain stand-in that keeps the logged-in account and opens a session screen.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;

public final class NimUIKit {
    private static volatile String account;

    private NimUIKit() {
    }

    /** The IM account logged in, or null. */
    public static String getAccount() {
        return account;
    }

    public static void loginSuccess(String account) {
        NimUIKit.account = account;
    }

    public static void logout() {
        account = null;
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    /**
     * The third argument here is first-message text passed on as an intent extra, whereas the
     * UIKit's own three-argument overload takes an IMMessage anchor.
     */
    public static void startP2PSession(Context context, String account, String firstMessage) {
        Intent intent = new Intent(context, P2PMessageActivity.class)
                .putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account)
                .putExtra(P2PMessageActivity.EXTRA_FIRST_MESSAGE, firstMessage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
