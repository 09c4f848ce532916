package com.netease.nimlib.search.util;

import com.netease.nimlib.message.IMMessageImpl;
import com.netease.nimlib.message.MessageDBHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.search.model.NIMIndexRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys and records of the message index: a session's key is its type and id ("P2P|alice"), and
 * the records of a sync chunk are the messages saved in msghistory.
 */
public final class SearchKeyUtils {

    private static final char SEPARATOR = '|';

    private SearchKeyUtils() {
    }

    public static String buildSessionKey(SessionTypeEnum type, String account) {
        return type.name() + SEPARATOR + account;
    }

    /** The records of the messages with start < messageid <= end. */
    public static List<NIMIndexRecord> buildRecordRange(long start, long end) {
        final List<NIMIndexRecord> records = new ArrayList<>();
        for (IMMessageImpl message : MessageDBHelper.queryMessages(start, end)) {
            final NIMIndexRecord record = new NIMIndexRecord();
            record.type = NIMIndexRecord.TYPE_MESSAGE;
            record.id = buildSessionKey(message.getSessionType(), message.getSessionId());
            record.dataid = message.getMessageId();
            record.time = message.getTime();
            record.content = message.getContent();
            records.add(record);
        }
        return records;
    }

    /** The results for the caller, each with its session; none for no records. */
    public static List<MsgIndexRecord> toMsgIndexRecords(List<NIMIndexRecord> records, String query) {
        final List<MsgIndexRecord> results = new ArrayList<>();
        if (records == null) {
            return results;
        }
        for (NIMIndexRecord record : records) {
            final int cut = record.id.indexOf(SEPARATOR);
            results.add(new MsgIndexRecord(record, query, SessionTypeEnum.valueOf(record.id.substring(0, cut)),
                record.id.substring(cut + 1)));
        }
        return results;
    }
}
