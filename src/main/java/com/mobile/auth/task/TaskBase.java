/*
 * Generic base for tasks over one BaseToken subtype, tying together a Context, an Uploadable
 * queue, a CacheStore over a DbCache and a SerialExecutor, all given at construction. Subclasses
 * must supply a(List), the only abstract method, and the others are native. Each instance also has
 * a plugin map seeded with the PluginRegistry, its own lock object and a loading flag that a
 * static helper sets.
 */
package com.mobile.auth.task;

import android.content.Context;

import com.mobile.auth.cache.CacheStore;
import com.mobile.auth.db.DbCache;
import com.mobile.auth.model.BaseToken;
import com.mobile.auth.model.VerifyResult;
import com.mobile.auth.task.plugin.Plugin;
import com.mobile.auth.task.plugin.PluginListener;
import com.mobile.auth.task.plugin.PluginRegistry;
import com.mobile.auth.thread.SerialExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TaskBase<T extends BaseToken> {
  public boolean loading;
  public Context context;
  public SerialExecutor executor;
  public Uploadable<T> queue;
  public CacheStore<T, ? extends DbCache<T>> store;
  public Plugin plugin;
  /**
   * Keyed by class and not synchronized by itself.
   */
  public Map<Class, PluginListener> plugins = new HashMap<Class, PluginListener>();
  /**
   * Per-instance monitor object, separate from the task itself.
   */
  public Object lock = new Object();

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public TaskBase(Context context, Uploadable<T> queue, CacheStore<T, ? extends DbCache<T>> store,
      SerialExecutor executor) {
    this.context = context;
    this.queue = queue;
    this.store = store;
    this.executor = executor;

    // Registers the context's PluginRegistry under its own class key, so the map holds one entry
    // after construction.
    plugins.put(PluginRegistry.class, PluginRegistry.getInstance(context));
  }

  /**
   * Returns the value it stores, so a caller can set and test it in one expression.
   */
  public static boolean setLoading(TaskBase task, boolean loading) {
    task.loading = loading;
    return loading;
  }

  public native void a(VerifyResult result);

  public abstract void a(List<T> results);

  public native void a(boolean isActive);

  public native boolean b(List<T> list);

  public native void d();

  public native boolean e();

  public native void f();
}
