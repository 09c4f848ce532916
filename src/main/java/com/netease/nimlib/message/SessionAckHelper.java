package com.netease.nimlib.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.SDKState;
import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * How far I have read each session (its ack time), per account in SharedPreferences
 * ("nim_session_ack_" + account). My own acks and those synced from my other devices share it.
 */
public final class SessionAckHelper {

    public static final String EVENT_ACK_CHANGED = "sessionAckChanged";

    private SessionAckHelper() {
    }

    private static SharedPreferences prefs() {
        return SDKState.getContext().getSharedPreferences("nim_session_ack_" + SDKState.getAccount(), Context.MODE_PRIVATE);
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type.name() + "/" + sessionId;
    }

    public static long getAckTime(String sessionId, SessionTypeEnum type) {
        return prefs().getLong(key(sessionId, type), 0L);
    }

    /** Stores the time of my accepted ack. */
    public static void saveMyAckTime(String sessionId, SessionTypeEnum type, long time) {
        prefs().edit().putLong(key(sessionId, type), time).apply();
    }

    /** Stores the time if it is later than the stored one; whether it was. */
    public static boolean updateAckTime(String sessionId, SessionTypeEnum type, long time) {
        if (time <= getAckTime(sessionId, type)) {
            return false;
        }
        saveMyAckTime(sessionId, type, time);
        return true;
    }

    /** Tells observers the session's ack time changed; the event's data is the session id. */
    public static void notifyAckChanged(String sessionId, SessionTypeEnum type) {
        EventDispatcher.dispatch(EVENT_ACK_CHANGED, sessionId);
    }
}
