/*
 * DbCache for AuthLogRecord rows in table alitx_monitor of database monitor.db at schema version
 * 1, whose two conversion hooks delegate to native overloads of a.
 */
package com.mobile.auth.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mobile.auth.model.AuthLogRecord;

public class MonitorCache extends DbCache<AuthLogRecord> {
  /**
   * Raising this makes SQLiteOpenHelper run onUpgrade on existing databases at a lower version.
   */
  private static final int DATABASE_VERSION = 1;

  private static final String DROP_MONITOR_TABLE_SQL = "DROP TABLE IF EXISTS alitx_monitor";

  static {
    System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
  }

  /**
   * Builds a new DbHelper per instance from the SqlStatements create and index SQL plus the local
   * drop statement; a null factory selects the default cursor factory.
   */
  public MonitorCache(Context context) {
    super("alitx_monitor", new DbHelper(context, "monitor.db", null, DATABASE_VERSION,
        SqlStatements.CREATE_MONITOR_TABLE_SQL, DROP_MONITOR_TABLE_SQL,
        SqlStatements.CREATE_MONITOR_TABLE_INDEX_SQL));
  }

  @Override
  public ContentValues toValues(AuthLogRecord data) {
    return a(data);
  }

  @Override
  public AuthLogRecord parseCursor(Cursor cursor) {
    return a(cursor);
  }

  public native ContentValues a(AuthLogRecord record);

  public native AuthLogRecord a(Cursor cursor);
}
