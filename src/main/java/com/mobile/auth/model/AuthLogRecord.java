/*
 * BaseToken subclass adding an int version field.
 */
package com.mobile.auth.model;

public class AuthLogRecord extends BaseToken {
  public int version;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public AuthLogRecord(int version) {

    // Only 1 and 2 are kept; any other value, such as 0 or 5, becomes 2.
    this.version = version == 1 || version == 2 ? version : 2;
  }

  /**
   * Leaves version at 0, outside the range the other constructor enforces.
   */
  public AuthLogRecord() {
  }

  public native int a();

  public native void a(int version);
}
