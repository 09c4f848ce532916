/*
 * Static wrappers over android.util.Log: each method passes its arguments straight to the matching
 * log level, with no filtering or formatting.
 */
package com.netease.nimlib.log.sdk.wrapper;

import android.util.Log;

/**
 * The SDK's one logger; writes to the platform log.
 */
public final class NimLog {

    /**
     * The one-argument info and error use this tag; debug and warn have no such default.
     */
    private static final String TAG = "NIM";

    private NimLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
