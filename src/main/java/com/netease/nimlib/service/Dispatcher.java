/*
 * submit wraps a call in a Future bound to a handler from the SDK context, queues it on one worker
 * and returns the future at once. setCallback from the caller and complete from the worker may
 * come in either order; whichever runs second finds both a result and a callback, and posts.
 */
package com.netease.nimlib.service;

import android.os.Handler;

import com.netease.nimlib.SDKState;
import com.netease.nimlib.protocol.callback.RequestCallback;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.thread.handler.HandlerFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the services' asynchronous calls one after another on a worker thread, off the caller's
 * thread, and hands each result to its future's callback on the main thread: code 200 and the
 * value, or CODE_EXCEPTION and what the call threw.
 */
public final class Dispatcher {

    public static final int CODE_EXCEPTION = 500;

    /**
     * One thread runs queued calls in submission order; as a daemon it does not keep the process
     * alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "NIM-service");
        thread.setDaemon(true);
        return thread;
    });

    public <T> InvocationFuture<T> submit(Callable<T> call) {
        Future<T> future = new Future<>(HandlerFactory.createHandler(SDKState.getContext()));
        worker.execute(() -> {
            try {
                future.complete(200, call.call());
            } catch (Throwable e) {
                future.complete(CODE_EXCEPTION, e);
            }
        });
        return future;
    }

    private static final class Future<T> implements InvocationFuture<T> {

        private final Handler main;
        private RequestCallback callback;
        private boolean done;
        private int code;
        private Object result;

        Future(Handler main) {
            this.main = main;
        }

        @Override
        public synchronized void setCallback(RequestCallback callback) {
            this.callback = callback;
            deliver();
        }

        synchronized void complete(int code, Object result) {
            this.code = code;
            this.result = result;
            done = true;
            deliver();
        }

        private void deliver() {
            if (done && callback != null) {
                final RequestCallback target = callback;
                final int resultCode = code;
                final Object value = result;
                // Clearing the callback means each callback that is set gets posted to at most
                // once.
                callback = null;
                // The locals are read while the lock is held, so the posted task never reads the
                // fields on the main thread.
                main.post(() -> target.onResult(resultCode, value));
            }
        }
    }
}
