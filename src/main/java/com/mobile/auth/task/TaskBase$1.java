/*
 * TaskAction holding a TaskBase in a final field, which TaskBase$1$1 in turn wraps.
 */
package com.mobile.auth.task;

import com.mobile.auth.thread.TaskAction;

public class TaskBase$1 extends TaskAction {
  public final TaskBase val$task;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public TaskBase$1(TaskBase task) {
    val$task = task;
  }

  @Override
  public native void a();
}
