package com.netease.nimlib.friend;

import android.database.Cursor;

import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.event.EventDispatcher;

import java.util.List;

/**
 * My friends (the friend table of the account's database).
 */
public final class ContactHelper {

    public static final String EVENT_FRIENDS_UPDATED = "friendUpdate";

    private ContactHelper() {
    }

    public static boolean isFriend(String account) {
        try (Cursor cursor = DatabaseManager.getInstance().getDatabase()
            .rawQuery("SELECT 1 FROM friend WHERE account = ?", account)) {
            return cursor.moveToNext();
        }
    }

    /** Tells observers these friends' details changed; the event's data is the accounts. */
    public static void updateFriends(List<String> accounts) {
        EventDispatcher.dispatch(EVENT_FRIENDS_UPDATED, accounts);
    }
}
