/*
 * Implements the public search API over LuceneIndexMsgManager. Each list search has an async form
 * that submits its Block counterpart to getDispatcher(), and a Block form that does the work on
 * the calling thread. Block forms return null, and the count methods return 0, when
 * LuceneIndex.isSdkSupported is false or the query is empty; otherwise the index records go
 * through SearchKeyUtils.toMsgIndexRecords together with the query.
 */
package com.netease.nimlib.lucene.service;

import android.text.TextUtils;

import com.netease.nimlib.service.BaseService;
import com.netease.nimlib.lucene.index.IndexFileUtils;
import com.netease.nimlib.lucene.index.LuceneIndex;
import com.netease.nimlib.lucene.index.IndexPaths;
import com.netease.nimlib.lucene.index.LuceneIndexMsgManager;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.search.util.SearchKeyUtils;
import com.netease.nimlib.search.model.NIMIndexRecord;

import java.io.File;
import java.util.List;

public class LuceneServiceImpl extends BaseService implements LuceneService {

    @Override
    public void clearCache() {
        // On an unsupported SDK nothing is queued and no manager is created; otherwise getInstance
        // may create one just to queue the delete.
        if (!LuceneIndex.isSdkSupported()) {
            return;
        }
        // This only queues the delete on the manager's thread, so the index may still hold data
        // when this returns.
        LuceneIndexMsgManager.getInstance().requestDeleteAll();
    }

    @Override
    public long getCacheSize() {
        if (!LuceneIndex.isSdkSupported()) {
            return 0;
        }
        // Reads the directory size straight from disk without touching the manager, so it does not
        // create one.
        File indexDir = new File(IndexPaths.getIndexPath());
        return IndexFileUtils.sizeOf(indexDir);
    }

    @Override
    public InvocationFuture<List<MsgIndexRecord>> searchAllSession(final String query, final int count) {
        // The checks run inside the Block call, so an empty query is only rejected when the
        // dispatcher runs it.
        return getDispatcher().submit(() -> searchAllSessionBlock(query, count));
    }

    @Override
    public List<MsgIndexRecord> searchAllSessionBlock(final String query, final int count) {
        if (!LuceneIndex.isSdkSupported()) {
            return null;
        }
        // An empty or null query returns null before the index is touched.
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        List<NIMIndexRecord> results = LuceneIndexMsgManager.getInstance().searchAllSessions(query, count);
        return SearchKeyUtils.toMsgIndexRecords(results, query);
    }

    @Override
    public InvocationFuture<List<MsgIndexRecord>> searchSession(final String query, final SessionTypeEnum sessionType, final String toAccount) {
        return getDispatcher().submit(() -> searchSessionBlock(query, sessionType, toAccount));
    }

    @Override
    public List<MsgIndexRecord> searchSessionBlock(final String query, final SessionTypeEnum sessionType, final String toAccount) {
        if (!LuceneIndex.isSdkSupported()) {
            return null;
        }
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        List<NIMIndexRecord> results = LuceneIndexMsgManager.getInstance().searchSession(query, sessionType, toAccount);
        return SearchKeyUtils.toMsgIndexRecords(results, query);
    }

    @Override
    public int searchSessionMatchCount(String query, SessionTypeEnum sessionType, String toAccount) {
        // Counts report 0, not null, for the same cases the list searches reject.
        if (!LuceneIndex.isSdkSupported()) {
            return 0;
        }
        if (TextUtils.isEmpty(query)) {
            return 0;
        }
        return LuceneIndexMsgManager.getInstance().countSessionMatches(query, sessionType, toAccount);
    }

    @Override
    public InvocationFuture<List<MsgIndexRecord>> searchSessionNextPage(final String query, final SessionTypeEnum sessionType, final String toAccount, final MsgIndexRecord lastInstance, final int count) {
        return getDispatcher().submit(() -> searchSessionNextPageBlock(query, sessionType, toAccount, lastInstance, count));
    }

    @Override
    public List<MsgIndexRecord> searchSessionNextPageBlock(final String query, final SessionTypeEnum sessionType, final String toAccount, final MsgIndexRecord lastInstance, final int count) {
        if (!LuceneIndex.isSdkSupported()) {
            return null;
        }
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        // A null lastInstance gives a null lastRecord, which the manager passes through to the
        // index.
        NIMIndexRecord lastRecord = null;
        if (lastInstance != null) {
            lastRecord = lastInstance.getRecord();
        }
        List<NIMIndexRecord> results = LuceneIndexMsgManager.getInstance().searchSessionNextPage(query, sessionType, toAccount, lastRecord, count);
        return SearchKeyUtils.toMsgIndexRecords(results, query);
    }

    @Override
    public InvocationFuture<List<MsgIndexRecord>> searchSessionPage(final String query, final SessionTypeEnum sessionType, final String toAccount, final int page, final int count) {
        return getDispatcher().submit(() -> searchSessionPageBlock(query, sessionType, toAccount, page, count));
    }

    @Override
    public List<MsgIndexRecord> searchSessionPageBlock(final String query, final SessionTypeEnum sessionType, final String toAccount, final int page, final int count) {
        // page and count go to the index as given; their meaning is set by querySessionPage.
        if (!LuceneIndex.isSdkSupported()) {
            return null;
        }
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        List<NIMIndexRecord> results = LuceneIndexMsgManager.getInstance().searchSessionPage(query, sessionType, toAccount, page, count);
        return SearchKeyUtils.toMsgIndexRecords(results, query);
    }

    @Override
    public int searchSessionPageCount(String query, SessionTypeEnum sessionType, String toAccount, int count) {
        if (!LuceneIndex.isSdkSupported()) {
            return 0;
        }
        if (TextUtils.isEmpty(query)) {
            return 0;
        }
        // count is the page size the index uses to work out how many pages the matches fill.
        return LuceneIndexMsgManager.getInstance().countSessionPage(query, sessionType, toAccount, count);
    }
}
