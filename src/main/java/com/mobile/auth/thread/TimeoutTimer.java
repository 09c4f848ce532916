/*
 * Timer that runs on its own HandlerThread, named from a process-wide counter, and sends message 1
 * to its handler as soon as it is built. Message handling and the four other methods are native.
 * The delay defaults to 500 ms and is replaced only by a positive argument.
 */
package com.mobile.auth.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

public class TimeoutTimer {
  public static AtomicInteger counter;
  public Runnable task;
  public long delayMs = 500L;
  public HandlerThread thread;
  public Handler handler;
  public volatile boolean running;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    counter = new AtomicInteger();
  }

  public TimeoutTimer(long delayMs, Runnable task) {
    // Zero or negative delays, such as -1, keep the 500 ms default.
    if (delayMs > 0L) {
      this.delayMs = delayMs;
    }

    // With a null task the constructor stops here, leaving no thread or handler and running false.
    if (task == null) {
      return;
    }
    this.task = task;
    // getAndAdd returns the old value, so the first timer's thread is TimeThread0, the next
    // TimeThread1.
    thread = new HandlerThread("TimeThread" + counter.getAndAdd(1));
    // Must start before getLooper, which blocks until the thread's looper exists.
    thread.start();
    running = true;

    handler = new Handler(thread.getLooper()) {
      static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
      }

      @Override
      public native void handleMessage(Message msg);
    };

    // obtainMessage binds the message to this handler, so sendToTarget delivers code 1 on the
    // timer thread.
    handler.obtainMessage(1).sendToTarget();
  }

  public static Runnable getTask(TimeoutTimer timer) {
    return timer.task;
  }

  public static long getDelayMs(TimeoutTimer timer) {
    return timer.delayMs;
  }

  public native boolean a();

  public native void b();

  public native void c();

  public native void d();
}
