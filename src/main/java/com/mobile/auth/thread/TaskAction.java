package com.mobile.auth.thread;

/** A job for SerialExecutor; the subclasses' bodies are native. */
public abstract class TaskAction implements Runnable {
  public abstract void a();

  @Override
  public void run() {
    a();
  }
}
