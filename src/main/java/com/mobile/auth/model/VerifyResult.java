/*
 * Serializable value with a success flag, an error code and a retry count. It is built either
 * through the public no-arg constructor or from a nested Builder, whose fields the private
 * constructor copies through static getters. The static factory, the Builder's chained methods and
 * the method that returns a VerifyResult are all native.
 */
package com.mobile.auth.model;

import java.io.Serializable;

public class VerifyResult implements Serializable {
  public boolean success;
  public int errorCode;
  public int retryCount;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public VerifyResult() {
  }

  /**
   * No checks are made, so an untouched Builder yields false, 0 and 0.
   */
  private VerifyResult(Builder builder) {
    success = Builder.isSuccess(builder);
    errorCode = Builder.getErrorCode(builder);
    retryCount = Builder.getRetryCount(builder);
  }

  public static native Builder a();

  public native boolean b();

  public native int c();

  public native int d();

  public static final class Builder {

    public boolean success;
    public int errorCode;
    public int retryCount;

    static {
      System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public static boolean isSuccess(Builder builder) {
      return builder.success;
    }

    public static int getErrorCode(Builder builder) {
      return builder.errorCode;
    }

    public static int getRetryCount(Builder builder) {
      return builder.retryCount;
    }

    /**
     * Private, so Java code outside VerifyResult cannot create a Builder directly.
     */
    private Builder() {
    }

    public native Builder a(int value);

    public native Builder a(boolean value);

    public native VerifyResult a();

    public native Builder b(int value);
  }
}
