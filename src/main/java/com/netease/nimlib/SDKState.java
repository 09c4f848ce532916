package com.netease.nimlib;

import android.content.Context;

/**
 * SDK 运行状态: the application context the SDK works with, set once by the host app, and the
 * account logged in (its storage and "me" in notifications).
 */
public final class SDKState {

    private static Context context;
    private static String account;

    private SDKState() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String loginAccount) {
        account = loginAccount;
    }
}
