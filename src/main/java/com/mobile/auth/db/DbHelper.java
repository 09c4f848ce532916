/*
 * SQLiteOpenHelper that keeps three SQL strings (create, drop and index) given at construction,
 * with native onCreate and onUpgrade callbacks.
 */
package com.mobile.auth.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
  public String createSql;
  public String dropSql;
  public String indexSql;

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
      String createSql, String dropSql, String indexSql) {
    // SQLiteOpenHelper calls onCreate or onUpgrade only when a database is first opened, so the
    // three SQL fields are already set by then.
    super(context, name, factory, version);

    this.createSql = createSql;
    this.dropSql = dropSql;
    this.indexSql = indexSql;
  }

  @Override
  public native void onCreate(SQLiteDatabase sqLiteDatabase);

  @Override
  public native void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);
}
