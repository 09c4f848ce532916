package com.netease.nimlib.search.model;

/**
 * One entry of the search index: a message (type TYPE_MESSAGE) of a session (id = the session key,
 * SearchKeyUtils.buildSessionKey), its msghistory id, time and text. count is the session's match
 * count in an all-session search; doc is the search hit, where the next page starts after.
 */
public class NIMIndexRecord {

    public static final long TYPE_MESSAGE = 65536L;

    public long type;

    public String id;

    public long dataid;

    public long time;

    public String content;

    public int count;

    public Object doc;
}
