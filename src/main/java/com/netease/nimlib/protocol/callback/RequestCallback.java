package com.netease.nimlib.protocol.callback;

/**
 * The caller's callback handed in with a request (a request task, or RequestSender.send): the
 * code of the answer (200 = OK) and what its handler replied.
 */
public interface RequestCallback {

    void onResult(int code, Object result);
}
