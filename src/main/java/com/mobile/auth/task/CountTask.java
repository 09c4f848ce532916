/*
 * TaskBase for AuthLogRecord that keeps its ServerCache both as the base store and in its own
 * cache field, together with a volatile state that starts at 1 and a TimeoutTimer field. Static
 * getters expose the cache and the timer, and the remaining methods, including the batch handler,
 * are native.
 */
package com.mobile.auth.task;

import android.content.Context;

import com.mobile.auth.cache.ServerCache;
import com.mobile.auth.model.AuthLogRecord;
import com.mobile.auth.thread.SerialExecutor;
import com.mobile.auth.thread.TimeoutTimer;

import java.util.List;

public class CountTask extends TaskBase<AuthLogRecord> {


  public ServerCache cache;
  /**
   * Volatile, so a write on one thread is visible to reads on any other thread.
   */
  public volatile int state = 1;
  public TimeoutTimer timer;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public CountTask(Context context, ServerCache logCache,
      Uploadable<AuthLogRecord> queue, SerialExecutor executor) {
    super(context, queue, logCache, executor);
    // The same object as the base class's store, kept here with its concrete type.
    cache = logCache;
  }

  public static ServerCache getCache(CountTask task) {
    return task.cache;
  }

  public static TimeoutTimer getTimer(CountTask task) {
    return task.timer;
  }

  private native void g();

  public native void a();

  public native void a(int state);

  @Override
  public native void a(List<AuthLogRecord> results);

  public native void b();

  public native void c();
}
