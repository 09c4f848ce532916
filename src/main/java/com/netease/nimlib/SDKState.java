package com.netease.nimlib;

import android.content.Context;

/**
 * SDK 运行状态: the application context the SDK works with, set once by the host app.
 */
public final class SDKState {

    private static Context context;

    private SDKState() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
