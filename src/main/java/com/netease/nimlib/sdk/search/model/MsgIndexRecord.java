package com.netease.nimlib.sdk.search.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.search.model.NIMIndexRecord;

/**
 * A search result: a saved message that matches the query, and its session.
 */
public class MsgIndexRecord {

    private final NIMIndexRecord record;
    private final String query;
    private final SessionTypeEnum sessionType;
    private final String sessionId;

    public MsgIndexRecord(NIMIndexRecord record, String query, SessionTypeEnum sessionType, String sessionId) {
        this.record = record;
        this.query = query;
        this.sessionType = sessionType;
        this.sessionId = sessionId;
    }

    public NIMIndexRecord getRecord() {
        return record;
    }

    public String getQuery() {
        return query;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The message's id in msghistory. */
    public long getMessageId() {
        return record.dataid;
    }

    public long getTime() {
        return record.time;
    }

    public String getText() {
        return record.content;
    }

    /** In an all-session search: the number of matches in the session. */
    public int getCount() {
        return record.count;
    }
}
