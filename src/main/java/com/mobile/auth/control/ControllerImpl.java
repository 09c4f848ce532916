/*
 * Controller whose four interface methods are native, implemented in the library loaded by the
 * static block, and which keeps the TaskBase passed to its constructor in a public field.
 */
package com.mobile.auth.control;

import com.mobile.auth.model.VerifyResult;
import com.mobile.auth.task.TaskBase;

public class ControllerImpl implements Controller {
  public TaskBase task;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public ControllerImpl(TaskBase task) {
    this.task = task;
  }

  @Override
  public native void a();

  @Override
  public native void a(VerifyResult result);

  @Override
  public native void a(boolean running);

  @Override
  public native void b();
}
