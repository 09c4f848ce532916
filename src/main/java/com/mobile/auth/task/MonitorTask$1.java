/*
 * TaskAction capturing a MonitorTask together with a start value, an end value and a page size,
 * all fixed at construction, for its native a() to run with.
 */
package com.mobile.auth.task;

import com.mobile.auth.thread.TaskAction;

public class MonitorTask$1 extends TaskAction {
  public final MonitorTask val$task;
  public final long val$startDate;
  public final long val$endDate;
  public final int val$pageSize;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  /**
   * The parameters follow the same order as MonitorTask.a(long, long, int).
   */
  public MonitorTask$1(MonitorTask task, long startDate, long endDate, int pageSize) {
    val$task = task;
    val$startDate = startDate;
    val$endDate = endDate;
    val$pageSize = pageSize;
  }

  @Override
  public native void a();
}
