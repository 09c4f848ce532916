/*
 * TaskBase for CarrierLogRecord that keeps its ClientCache both as the base store and in
 * monitorCache, readable through a static getter, while its three-argument method and batch
 * handler are native.
 */
package com.mobile.auth.task;

import android.content.Context;

import com.mobile.auth.cache.ClientCache;
import com.mobile.auth.model.CarrierLogRecord;
import com.mobile.auth.thread.SerialExecutor;

import java.util.List;

public class MonitorTask extends TaskBase<CarrierLogRecord> {


  public ClientCache monitorCache;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public MonitorTask(Context context, ClientCache cache,
      Uploadable<CarrierLogRecord> queue, SerialExecutor executor) {
    super(context, queue, cache, executor);
    // The same object the base class holds as its CacheStore, kept with its concrete type.
    monitorCache = cache;
  }

  public static ClientCache getMonitorCache(MonitorTask task) {
    return task.monitorCache;
  }

  public native void a(long startDate, long endDate, int pageSize);

  @Override
  public native void a(List<CarrierLogRecord> results);
}
