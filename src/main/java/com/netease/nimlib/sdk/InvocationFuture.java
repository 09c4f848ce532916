package com.netease.nimlib.sdk;

import com.netease.nimlib.protocol.callback.RequestCallback;

/**
 * The result of an asynchronous SDK call, to come: the callback gets it on the main thread, with
 * code 200 and the value, or another code and what went wrong.
 */
public interface InvocationFuture<T> {

    void setCallback(RequestCallback callback);
}
