/*
 * TaskAction that holds the enclosing TaskBase$1 action in a final field for its native a() to
 * use.
 */
package com.mobile.auth.task;

import com.mobile.auth.thread.TaskAction;

public class TaskBase$1$1 extends TaskAction {
  public final TaskBase$1 val$task0;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public TaskBase$1$1(TaskBase$1 task0) {
    val$task0 = task0;
  }

  @Override
  public native void a();
}
