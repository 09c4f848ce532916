/*
 * TaskAction that captures one CountTask in a final field for its native a() to use.
 */
package com.mobile.auth.task;

import com.mobile.auth.thread.TaskAction;

public class CountTask$2 extends TaskAction {
  public final CountTask val$task;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public CountTask$2(CountTask task) {
    val$task = task;
  }

  @Override
  public native void a();
}
