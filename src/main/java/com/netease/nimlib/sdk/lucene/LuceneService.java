package com.netease.nimlib.sdk.lucene;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.List;

/**
 * Full-text search over the messages saved on this device (indexed in the background as they
 * arrive). A query is one or more words: a word matches the start of a word of the text, a run of
 * Chinese characters matches those characters in that order. Results are newest first; the Block
 * methods answer on the caller's thread, the others through an InvocationFuture.
 */
public interface LuceneService {

    /** Empties the index (it is built again from the saved messages by the next sync). */
    void clearCache();

    /** Bytes the index takes on disk. */
    long getCacheSize();

    /** One record per session that has matches: its newest match, with the session's match count. */
    InvocationFuture<List<MsgIndexRecord>> searchAllSession(String query, int count);

    List<MsgIndexRecord> searchAllSessionBlock(String query, int count);

    /** The matches in one session. */
    InvocationFuture<List<MsgIndexRecord>> searchSession(String query, SessionTypeEnum sessionType, String toAccount);

    List<MsgIndexRecord> searchSessionBlock(String query, SessionTypeEnum sessionType, String toAccount);

    int searchSessionMatchCount(String query, SessionTypeEnum sessionType, String toAccount);

    /** The count matches after lastInstance (a record of the page before). */
    InvocationFuture<List<MsgIndexRecord>> searchSessionNextPage(String query, SessionTypeEnum sessionType, String toAccount,
                                                                 MsgIndexRecord lastInstance, int count);

    List<MsgIndexRecord> searchSessionNextPageBlock(String query, SessionTypeEnum sessionType, String toAccount,
                                                    MsgIndexRecord lastInstance, int count);

    /** Page page (from 1) of count matches. */
    InvocationFuture<List<MsgIndexRecord>> searchSessionPage(String query, SessionTypeEnum sessionType, String toAccount,
                                                             int page, int count);

    List<MsgIndexRecord> searchSessionPageBlock(String query, SessionTypeEnum sessionType, String toAccount, int page,
                                                int count);

    /** The number of pages of count matches. */
    int searchSessionPageCount(String query, SessionTypeEnum sessionType, String toAccount, int count);
}
