package com.mobile.auth.control;

import com.mobile.auth.model.VerifyResult;

/** What a task controller does; ControllerImpl's bodies are native. */
public interface Controller {
  void a();

  void a(VerifyResult result);

  void a(boolean isActive);

  void b();
}
