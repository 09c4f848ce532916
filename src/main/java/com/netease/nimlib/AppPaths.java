package com.netease.nimlib;

/**
 * Where the SDK keeps its files (per account below it, such as the message search index): the
 * app's files folder + "/nim", set by SDKState.init.
 */
public final class AppPaths {

    public static String baseDir;

    private AppPaths() {
    }
}
