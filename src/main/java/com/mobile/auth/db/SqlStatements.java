package com.mobile.auth.db;

/** SQL for the monitor log table that MonitorCache keeps in monitor.db. */
public class SqlStatements {
  public static final String CREATE_MONITOR_TABLE_SQL = "CREATE TABLE IF NOT EXISTS alitx_monitor ("
      + "id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT, type INTEGER, created_at INTEGER, "
      + "timeout INTEGER, status INTEGER, state INTEGER, version INTEGER)";

  public static final String CREATE_MONITOR_TABLE_INDEX_SQL =
      "CREATE INDEX IF NOT EXISTS alitx_monitor_created_at ON alitx_monitor (created_at)";
}
