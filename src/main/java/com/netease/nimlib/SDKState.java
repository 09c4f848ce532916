package com.netease.nimlib;

import android.content.Context;

import java.io.File;

/**
 * SDK 运行状态: the application context the SDK works with, set once by the host app (which also
 * sets AppPaths.baseDir), and the account logged in (its storage and "me" in notifications).
 */
public final class SDKState {

    private static Context context;
    private static String account;

    private SDKState() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        AppPaths.baseDir = new File(context.getFilesDir(), "nim").getPath();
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
