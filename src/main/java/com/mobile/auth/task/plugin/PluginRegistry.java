/*
 * Holds a single registry for the process, created on first request and keeping the application
 * context.
 */
package com.mobile.auth.task.plugin;

import android.content.Context;

/** The one registry of plug-ins per application. */
public class PluginRegistry implements PluginListener {
  private static PluginRegistry instance;

  public final Context context;

  private PluginRegistry(Context context) {
    this.context = context;
  }

  public static synchronized PluginRegistry getInstance(Context context) {
    if (instance == null) {
      // Only the first caller's context is used, and later arguments are ignored. The application
      // context outlives any single screen.
      instance = new PluginRegistry(context.getApplicationContext());
    }
    return instance;
  }
}
