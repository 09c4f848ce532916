/*
 * BaseToken subclass adding a version field that starts at 2, with two native methods.
 */
package com.mobile.auth.model;

public class CarrierLogRecord extends BaseToken {
  public int version = 2;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public native int a();

  public native void a(int version);
}
