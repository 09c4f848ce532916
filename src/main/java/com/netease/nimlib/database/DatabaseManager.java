/*
 * Keeps a single Database wrapper for the current SDKState context and account. getDatabase swaps
 * that wrapper whenever the context or the account changes. Database then runs queries and writes
 * on its SQLiteOpenHelper, which opens the file lazily. Callers should fetch the database again
 * after a login change rather than keep an old wrapper.
 */
package com.netease.nimlib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.nimlib.SDKState;

/**
 * The SDK's database, one file per account ("nim_" + account + ".db") in the app's database
 * folder. It is (re)opened for the current SDKState context and account when asked for.
 */
public final class DatabaseManager {

    /**
     * SQLiteOpenHelper stores this version in the file. onCreate runs only for a new file, and
     * onUpgrade does nothing, so a file that already exists keeps its tables as they are.
     */
    private static final int VERSION = 1;

    /**
     * These statements run in order, only when the account's file is first created.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE team (id TEXT PRIMARY KEY, type TEXT, name TEXT, creator TEXT, member_count INTEGER,"
            + " valid_flag INTEGER, member_flag INTEGER, update_time INTEGER)",
        "CREATE TABLE team_member (team_id TEXT, account TEXT, type INTEGER, nick TEXT, valid_flag INTEGER,"
            + " join_time INTEGER, inviter TEXT, mute INTEGER, PRIMARY KEY (team_id, account))",
        "CREATE TABLE team_msg_ack (msg_id TEXT PRIMARY KEY, team_id TEXT, ack_accounts TEXT, unack_accounts TEXT)",
        "CREATE TABLE msghistory (messageid INTEGER PRIMARY KEY AUTOINCREMENT, sessionid TEXT, sessiontype INTEGER,"
            + " fromid TEXT, time INTEGER, msgtype INTEGER, content TEXT, attach TEXT, status INTEGER)",
        "CREATE TABLE friend (account TEXT PRIMARY KEY)",
    };

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private Context context;
    private String account;
    private Database database;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized Database getDatabase() {
        Context current = SDKState.getContext();
        String login = SDKState.getAccount();
        // The database is reopened when none exists yet, when the context is a different object,
        // or when the account differs. String.valueOf lets null accounts compare as "null", so a
        // null account followed by another null account reuses the same database. Going from
        // account "a" to "b" closes nim_a.db and opens nim_b.db. With no account logged in, the
        // file is named nim_null.db.
        if (database == null || current != context || !String.valueOf(login).equals(String.valueOf(account))) {
            if (database != null) {
                // The old helper is closed first so that its connection is not left open once the
                // wrapper is replaced.
                database.helper.close();
            }
            context = current;
            account = login;
            // Nothing is opened here. The file is created or opened on the first
            // getReadableDatabase or getWritableDatabase call.
            database = new Database(new SQLiteOpenHelper(current, "nim_" + login + ".db", null, VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String sql : SCHEMA) {
                        db.execSQL(sql);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            });
        }
        return database;
    }

    /** The open database: queries with bound arguments, and writes. */
    public static final class Database {

        private final SQLiteOpenHelper helper;

        Database(SQLiteOpenHelper helper) {
            this.helper = helper;
        }

        public Cursor rawQuery(String sql, String... args) {
            // Each call asks the helper, which keeps one open connection and reuses it.
            return helper.getReadableDatabase().rawQuery(sql, args);
        }

        /** Inserts the row or replaces the one with the same key; the row id. */
        public long replace(String table, ContentValues values) {
            // SQLiteDatabase.replace returns -1 when the row could not be written.
            return helper.getWritableDatabase().replace(table, null, values);
        }

        public long insert(String table, ContentValues values) {
            return helper.getWritableDatabase().insert(table, null, values);
        }

        public int update(String table, ContentValues values, String where, String... args) {
            // Returns the number of rows changed. A null where clause affects every row.
            return helper.getWritableDatabase().update(table, values, where, args);
        }

        public int delete(String table, String where, String... args) {
            return helper.getWritableDatabase().delete(table, where, args);
        }

        /** Runs the writes in one transaction. */
        public void inTransaction(Runnable writes) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                // Writes run through this Database use the helper's same connection, so they join
                // this transaction.
                writes.run();
                // This line is reached only when writes returns normally. If writes throws,
                // endTransaction rolls everything back and the exception still propagates.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
