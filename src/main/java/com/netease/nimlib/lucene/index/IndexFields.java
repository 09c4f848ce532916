package com.netease.nimlib.lucene.index;

/**
 * Field names of an index document (IndexRecordConverter).
 */
public final class IndexFields {

    /** The session key; searches filter and group by it. */
    public static final String ID = "id";

    /** The record type (65536 for a message). */
    public static final String TYPE = "type";

    /** The message's id in msghistory. */
    public static final String DATA_ID = "dataid";

    /** The message time (ms); ranges and sorting. */
    public static final String TIME = "time";

    /** The searchable text. */
    public static final String CONTENT = "content";

    private IndexFields() {
    }
}
