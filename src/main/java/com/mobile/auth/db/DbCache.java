/*
 * Abstract generic SQLite-backed store of BaseToken records, where subclasses convert between one
 * record and ContentValues or a Cursor row, and every storage operation is a native method from
 * the library loaded in the static block. Eight of the native methods are synchronized, so they
 * serialize on the cache instance.
 */
package com.mobile.auth.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.auth.model.BaseToken;

import java.util.List;

public abstract class DbCache<T extends BaseToken> {
  public static final String TAG;

  public SQLiteDatabase database;
  public String tableName;
  public DbHelper dbHelper;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    // Set after the library loads, to the fully qualified class name.
    TAG = DbCache.class.getName();
  }

  /**
   * Assigns tableName and dbHelper before calling a(10485760L), so that call already sees both
   * fields; 10485760 is 10 × 1024 × 1024.
   */
  public DbCache(String tableName, DbHelper dbHelper) {
    this.tableName = tableName;
    this.dbHelper = dbHelper;
    // 10 MB limit for the database file
    a(10485760L);
  }

  public native int a(SQLiteDatabase db);

  /**
   * Subclass hook turning one record into column values.
   */
  public abstract ContentValues toValues(T t);

  public native SQLiteDatabase a();

  public native String a(List<T> list);

  public synchronized native List<T> a(int offset, int limit, String orderBy);

  public synchronized native List<T> a(long startTime, long endTime, int fetchSize);

  public synchronized native void a(long maxSize);

  public synchronized native void a(SQLiteDatabase db, int version);

  public synchronized native void a(List<T> tokenList, long currentTimestamp, int batchSize);

  public native SQLiteDatabase b();

  /**
   * Subclass hook building one record from the cursor's current row.
   */
  public abstract T parseCursor(Cursor cursor);

  public synchronized native void b(T token);

  public synchronized native void b(List<T> tokenList);

  public native void c();

  public synchronized native long d();
}
