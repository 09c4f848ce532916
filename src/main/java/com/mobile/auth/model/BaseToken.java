/*
 * Base record for the caches, holding a token string plus type, creation time, timeout, status and
 * state fields, with native methods.
 */
package com.mobile.auth.model;

public class BaseToken {
  public String token;
  /**
   * Defaults are type 2, status and state 0, timeout 0, and a null token.
   */
  public int type = 2;
  /**
   * Each instance, subclasses included, stamps wall-clock milliseconds at construction.
   */
  public long createdAt = System.currentTimeMillis();
  public long timeout;
  public int status = 0;
  public int state = 0;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public native void a(long value);

  public native void a(String value);

  public native long b();

  public native void b(int value);

  public native void b(long value);

  public native long c();

  public native void c(int value);

  public native int d();

  public native void d(int value);

  public native int e();

  public native String f();

  public native int g();
}
