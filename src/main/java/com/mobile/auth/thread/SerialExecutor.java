/*
 * Executor backed by a ThreadPoolExecutor with one core thread, one maximum thread and an
 * unbounded LinkedBlockingQueue, so queued work runs one task at a time in submission order.
 * Threads come from an anonymous ThreadFactory whose newThread is native, and execute is native
 * too. The worker field holds a Thread reference and has a static getter and setter.
 */
package com.mobile.auth.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor implements Executor {
  public Thread worker;
  public ExecutorService pool;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public SerialExecutor(String name) {
    // With core and maximum both 1 and an unbounded queue, the pool never grows past one thread.
    // The 60-second keep-alive applies only to threads above core size, so the single core thread
    // stays unless core timeout is enabled.
    this.pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
        new LinkedBlockingQueue(),
        new ThreadFactory() {
          static {
            System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
          }

          @Override
          public native Thread newThread(Runnable r);
        });
  }

  public static Thread getWorker(SerialExecutor executor) {
    return executor.worker;
  }

  /**
   * Returns the thread it stored, so callers can assign and use it in one expression.
   */
  public static Thread setWorker(SerialExecutor executor, Thread worker) {
    executor.worker = worker;
    return worker;
  }

  private native boolean a();

  @Override
  public native void execute(Runnable r);
}
