// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2): a Scheduler that runs work on the main thread's Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

public final class AndroidSchedulers {
    private static final Scheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    static final class HandlerScheduler extends Scheduler {
        private final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Worker createWorker() {
            return new Worker() {
                private volatile boolean disposed;
                private final Object token = new Object();

                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    if (disposed) {
                        return Disposables.disposed();
                    }
                    // This stub passes run through no RxJavaPlugins schedule hook and never checks
                    // it for null up front, while RxAndroid 2 does both before posting.
                    Runnable task = () -> {
                        if (!disposed) {
                            run.run();
                        }
                    };
                    handler.postAtTime(task, token, android.os.SystemClock.uptimeMillis() + Math.max(0, unit.toMillis(delay)));
                    return Disposables.fromRunnable(() -> handler.removeCallbacks(task));
                }

                @Override
                public void dispose() {
                    disposed = true;
                    handler.removeCallbacksAndMessages(token);
                }

                @Override
                public boolean isDisposed() {
                    return disposed;
                }
            };
        }
    }
}
