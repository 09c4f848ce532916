package com.netease.nimlib.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.lucene.index.LuceneIndexMsgManager;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Received messages in the msghistory table. messageid is the row id, given in arrival order, so a
 * range of ids is a range of arrivals (what the message search indexes in chunks).
 */
public final class MessageDBHelper {

    public static final int STATUS_UNREAD = 0;
    public static final int STATUS_READ = 1;
    /** Held until its session (team) is known on the device. */
    public static final int STATUS_PENDING = 2;

    private MessageDBHelper() {
    }

    private static DatabaseManager.Database db() {
        return DatabaseManager.getInstance().getDatabase();
    }

    /** Inserts the messages, sets each one's messageId and has the search index take them in. */
    public static void saveMessages(List<? extends IMMessageImpl> messages) {
        DatabaseManager.Database db = db();
        db.inTransaction(() -> {
            for (IMMessageImpl message : messages) {
                ContentValues values = new ContentValues();
                values.put("sessionid", message.getSessionId());
                values.put("sessiontype", message.getSessionType().ordinal());
                values.put("fromid", message.getFromAccount());
                values.put("time", message.getTime());
                values.put("msgtype", message.getMsgTypeValue());
                values.put("content", message.getContent());
                values.put("attach", message.getAttachStr(false));
                values.put("status", message.getStatus());
                message.setMessageId(db.insert("msghistory", values));
            }
        });
        LuceneIndexMsgManager.getInstance().scheduleSync();
    }

    public static void updateStatus(long messageId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        db().update("msghistory", values, "messageid = ?", String.valueOf(messageId));
    }

    /** The messages with fromId < messageid <= toId, in id order. */
    public static List<IMMessageImpl> queryMessages(long fromId, long toId) {
        List<IMMessageImpl> messages = new ArrayList<>();
        try (Cursor cursor = db().rawQuery("SELECT messageid, sessionid, sessiontype, fromid, time, msgtype, content,"
            + " attach, status FROM msghistory WHERE messageid > ? AND messageid <= ? ORDER BY messageid",
            String.valueOf(fromId), String.valueOf(toId))) {
            while (cursor.moveToNext()) {
                IMMessageImpl message = new IMMessageImpl();
                message.setMessageId(cursor.getLong(0));
                message.setSessionId(cursor.getString(1));
                message.setSessionType(SessionTypeEnum.values()[cursor.getInt(2)]);
                message.setFromAccount(cursor.getString(3));
                message.setTime(cursor.getLong(4));
                message.setMsgTypeValue(cursor.getInt(5));
                message.setContent(cursor.getString(6));
                message.setAttachStr(cursor.getString(7));
                message.setStatus(cursor.getInt(8));
                messages.add(message);
            }
        }
        return messages;
    }
}
