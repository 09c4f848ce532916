package com.netease.nimlib.thread.handler;

import android.content.Context;
import android.os.Handler;

/**
 * 创建 Handler
 */
public final class HandlerFactory {

    private HandlerFactory() {
    }

    /**
     * A handler whose posts run on the main thread of the given context.
     */
    public static Handler createHandler(Context context) {
        return new Handler(context.getMainLooper());
    }
}
