/*
 * Keeps an on-disk Lucene full-text index of message records, plus a per-account sync version
 * stored in SharedPreferences. The constructor opens one directory, one writer, a tracking wrapper
 * and a searcher manager that all share that writer. Every write goes through trackingWriter and
 * is committed right away. Every query refreshes and acquires a searcher, then releases it in a
 * finally block. Queries come from buildQuery and are sorted newest first by createTimeSort;
 * syncRecords moves the stored version forward, deleteByType and deleteAll set it back to 0, and
 * close must be the last call.
 */
package com.netease.nimlib.lucene.index;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.netease.nimlib.SDKState;
import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.search.lexer.KeywordLexer;
import com.netease.nimlib.search.lexer.KeywordParseException;
import com.netease.nimlib.search.model.NIMIndexRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.lucene.analysis.core.WhitespaceAnalyzer;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TrackingIndexWriter;
import java.nio.file.Paths;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.NumericRangeQuery;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.ReferenceManager;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.SearcherFactory;
import org.apache.lucene.search.SearcherManager;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.grouping.GroupDocs;
import org.apache.lucene.search.grouping.GroupingSearch;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.IOUtils;

/**
 * Lucene索引类
 */
public final class LuceneIndex {

    public final String TAG = "LuceneIndex";

    public final String VERSION_KEY = "VERSION";

    /**
     * Used by queryAll as the number of groups to return when the caller passes a limit of zero or
     * less.
     */
    public final int DEFAULT_LIMIT = 1000;

    /**
     * Upper bound on hits for querySession, and the page size that querySessionPage and
     * querySessionNextPage fall back to when given zero or less.
     */
    public final int MAX_HITS = 10000;

    public final boolean disabled = false;

    public final boolean dirty = false;

    public final Context context;

    public final String indexPath;

    // lucene相关对象
    public org.apache.lucene.store.Directory directory;
    /**
     * The writer, tracking wrapper and searcher manager are set up together in the constructor and
     * torn down together in close.
     */
    public IndexWriter indexWriter;
    public TrackingIndexWriter trackingWriter;
    /**
     * Built on the writer, so searchers see the writer's changes after maybeRefresh, and deletes
     * are applied to them because the flag passed is true.
     */
    public ReferenceManager<IndexSearcher> searcherManager;

    // 构造函数
    public LuceneIndex(final Context context, final String indexPath) {
        this.context = context;
        this.indexPath = indexPath;

        // Each step needs the object made by the step before it. If any step throws, the error is
        // logged and every field not yet reached stays null.
        try {
            directory = FSDirectory.open(Paths.get(indexPath));
            indexWriter = new IndexWriter(directory, new IndexWriterConfig(new WhitespaceAnalyzer()));
            trackingWriter = new TrackingIndexWriter(indexWriter);
            searcherManager = new SearcherManager(indexWriter, true, new SearcherFactory());
            NimLog.info(TAG, "open lucene index success, path=" + this.indexPath);
        } catch (Throwable e) {
            e.printStackTrace();
            NimLog.error(TAG, "open lucene index error, e=" + e.getMessage() ,e);
        }
    }

    // lucene是否支持的API 14
    public static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Trims the keyword, then ANDs together a filter on the message type, an optional filter on
     * the exact id, and one required clause per lexer token. Example: tokens ("he", false) and
     * ("hi you", true) give a prefix query for "he" on CONTENT, plus a phrase of the characters of
     * "hi you". A null id searches all ids. A null keyword throws at trim. A parse failure
     * propagates as KeywordParseException.
     */
    public static BooleanQuery buildQuery(String keyword, String id) throws KeywordParseException {
        keyword = keyword.trim();

        final BooleanQuery.Builder query = new BooleanQuery.Builder();

        // FILTER clauses narrow the matches without adding to the score; scores are not needed
        // because results are sorted by time.
        if (id != null) {
            query.add(new TermQuery(new Term(IndexFields.ID, id)), BooleanClause.Occur.FILTER);
        }

        query.add(new TermQuery(new Term(IndexFields.TYPE, String.valueOf(NIMIndexRecord.TYPE_MESSAGE))), BooleanClause.Occur.FILTER);

        // 每一项为(词, 是否按短语匹配)
        final List<Pair<String, Boolean>> lexicalTree = KeywordLexer.Holder.INSTANCE.parse(keyword);

        Pair<String, Boolean> tree;

        for (int i = 0, size = lexicalTree.size(); i < size; i++) {
            tree = lexicalTree.get(i);

            if (tree.second) {
                query.add(buildPhraseQuery(tree.first), BooleanClause.Occur.MUST);
            } else {
                // Plain tokens match any CONTENT term that starts with them.
                query.add(new PrefixQuery(new Term(IndexFields.CONTENT, tree.first)), BooleanClause.Occur.MUST);
            }
        }

        return query.build();
    }

    /**
     * Called from the finally block of every write, so whatever was added or deleted before an
     * exception is still committed. Its own failures are only logged.
     */
    private void commitWriter() {
        try {
            indexWriter.commit();
        } catch (IOException e) {
            e.printStackTrace();
            NimLog.error(TAG, "IndexWriter commit IOException, e=" + e.getMessage(), e);
        } catch (Throwable e) {
            e.printStackTrace();
            NimLog.error(TAG, "IndexWriter commit error, e=" + e.getMessage(), e);
        }
    }

    /**
     * Refreshes before acquiring, so a query sees writes made since the last search. Returns null
     * on failure; callers return early in that case and never release a null searcher.
     */
    private IndexSearcher acquireSearcher() {
        IndexSearcher indexSearcher = null;

        try {
            searcherManager.maybeRefresh();
            indexSearcher = searcherManager.acquire();
        } catch (Throwable e) {
            NimLog.error(TAG, "getSearcher error, e=" + e.getMessage(), e);
        }

        if (indexSearcher == null) {
            NimLog.warn(TAG, "getSearcher return null");
        }

        return indexSearcher;
    }

    /**
     * The preferences file name is built from the upper-cased account, with the text "null" when
     * there is no account. The stored version is therefore kept per account.
     */
    private SharedPreferences getPrefs() {
        String account = SDKState.getAccount() != null ? SDKState.getAccount() : "null";
        return context.getSharedPreferences("LUCENE_" + account.toUpperCase() + "_65536", Context.MODE_PRIVATE);
    }

    // 删除
    public boolean deleteByType() {
        boolean succ = false;

        try {
            trackingWriter.deleteDocuments(new Term(IndexFields.TYPE, String.valueOf(NIMIndexRecord.TYPE_MESSAGE)));

            // The version is reset only if the delete call did not throw. The commit in finally
            // still runs either way.
            saveVersion(0);
            succ = true;
        } catch (Throwable e) {
            NimLog.error(TAG, "delete (type) error, e=" + e.getMessage(), e);
        } finally {
            commitWriter();
        }

        if (succ) {
            NimLog.debug(TAG, "delete (type) success");
        }

        return succ;
    }

    /**
     * Deletes only documents whose DATA_ID equals the decimal text of dataId and whose type is
     * message. The stored version is left unchanged.
     */
    public boolean deleteByDataId(long dataId) {
        boolean succ = false;

        try {
            final TermQuery dataIdFilter = new TermQuery(new Term(IndexFields.DATA_ID, Long.valueOf(dataId).toString()));

            final TermQuery typeFilter = new TermQuery(new Term(IndexFields.TYPE, String.valueOf(NIMIndexRecord.TYPE_MESSAGE)));

            final BooleanQuery.Builder mergedQuery = new BooleanQuery.Builder();

            mergedQuery.add(dataIdFilter, BooleanClause.Occur.MUST);
            mergedQuery.add(typeFilter, BooleanClause.Occur.MUST);

            trackingWriter.deleteDocuments(mergedQuery.build());

            succ = true;
        } catch (Throwable e) {
            NimLog.error(TAG, "delete (type,dataid) error, e=" + e.getMessage(), e);
        } finally {
            commitWriter();
        }

        if (succ) {
            NimLog.debug(TAG, "delete (type,dataid) success");
        }

        return succ;
    }

    /**
     * Removes all message documents under one id. It uses an exact term match, with no analysis of
     * the id.
     */
    public boolean deleteById(String id) {
        boolean succ = false;

        try {
            final TermQuery idFilter = new TermQuery(new Term(IndexFields.ID, id));

            final TermQuery typeFilter = new TermQuery(new Term(IndexFields.TYPE, String.valueOf(NIMIndexRecord.TYPE_MESSAGE)));

            final BooleanQuery.Builder mergedQuery = new BooleanQuery.Builder();

            mergedQuery.add(idFilter, BooleanClause.Occur.MUST);
            mergedQuery.add(typeFilter, BooleanClause.Occur.MUST);

            trackingWriter.deleteDocuments(mergedQuery.build());

            succ = true;
        } catch (Throwable e) {
            NimLog.error(TAG, "delete (type,id) error, e=" + e.getMessage(), e);
        } finally {
            commitWriter();
        }

        if (succ) {
            NimLog.debug(TAG, "delete (type,id) success");
        }

        return succ;
    }

    /**
     * Deletes the id's message documents whose TIME lies strictly between start and end. Both
     * bounds are exclusive, so start=100 and end=200 keeps the documents at 100 and 200.
     */
    public boolean deleteByIdRange(String id, long start, long end) {
        boolean succ = false;

        try {
            final TermQuery idFilter = new TermQuery(new Term(IndexFields.ID, id));

            final TermQuery typeFilter = new TermQuery(new Term(IndexFields.TYPE, String.valueOf(NIMIndexRecord.TYPE_MESSAGE)));

            final NumericRangeQuery<Long> timeFilter = NumericRangeQuery.newLongRange(IndexFields.TIME, start, end, false, false);

            final BooleanQuery.Builder mergedQuery = new BooleanQuery.Builder();

            mergedQuery.add(idFilter, BooleanClause.Occur.MUST);
            mergedQuery.add(typeFilter, BooleanClause.Occur.MUST);
            mergedQuery.add(timeFilter, BooleanClause.Occur.MUST);

            trackingWriter.deleteDocuments(mergedQuery.build());

            succ = true;
        } catch (Throwable e) {
            NimLog.error(TAG, "delete (type,id) error, e=" + e.getMessage(), e);
        } finally {
            commitWriter();
        }

        if (succ) {
            NimLog.debug(TAG, "delete (type,id) success");
        }

        return succ;
    }

    /**
     * Clears every document of any type, then resets the stored version to 0.
     */
    public boolean deleteAll() {
        boolean succ = false;

        try {
            trackingWriter.deleteAll();

            saveVersion(0);
            succ = true;
        } catch (Throwable e) {
            NimLog.error(TAG, "delete all error, e=" + e.getMessage(), e);
        } finally {
            commitWriter();
        }

        if (succ) {
            NimLog.debug(TAG, "delete all success");
        }

        return succ;
    }

    /**
     * A null or empty collection counts as success without a commit. Records that are null or have
     * empty content are skipped silently. If one record fails, those added before it are still
     * committed, but false is returned.
     */
    private boolean addRecords(Collection<NIMIndexRecord> records) {
        if (records == null || records.isEmpty()) {
            return true;
        }

        boolean succ = false;

        try {
            for (NIMIndexRecord record : records) {
                if ((record != null && !TextUtils.isEmpty(record.content))) {
                    trackingWriter.addDocument(IndexRecordConverter.toDocument(record));
                }
            }

            succ = true;
        } catch (Throwable e) {
            NimLog.error(TAG, "insert index error, e=" + e.getMessage(), e);
        } finally {
            commitWriter();
        }

        return succ;
    }

    // 存储版本号到本地
    private void saveVersion(long version) {
        SharedPreferences sp = getPrefs();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(VERSION_KEY, version);
        editor.apply();
    }

    // 获取本地存储的版本号
    public long getVersion() {
        return getPrefs().getLong(VERSION_KEY, 0);
    }

    /**
     * The version is saved only after every record was added without an exception. An empty or
     * null list returns true and leaves the stored version as it was.
     */
    public boolean syncRecords(long version, List<NIMIndexRecord> records) {
        if (records == null || records.isEmpty()) {
            return true;
        }

        boolean succ = addRecords(records);

        if (succ) {
            saveVersion(version);
        } else {
            NimLog.warn(TAG, "sync to seqId " + version + " failed");
        }

        return succ;
    }

    // 查询
    public synchronized List<NIMIndexRecord> queryAll(String keyword, int limit) {
        if (limit <= 0) {
            limit = DEFAULT_LIMIT;
        }

        final Sort sort = createTimeSort();

        final GroupingSearch search = new GroupingSearch(IndexFields.ID);

        search.setGroupSort(sort);
        search.setSortWithinGroup(sort);
        // A limit of 1 keeps only the first document of each group under the descending time sort,
        // which is its newest match.
        search.setGroupDocsLimit(1);
        search.setFillSortFields(true);
        // Allows up to 16 MB of cached hits, with scores cached too, so the grouping search does
        // not have to run the query a second time.
        search.setCachingInMB(16.0, true);
        search.setIncludeScores(false);
        search.setIncludeMaxScore(false);

        final List<NIMIndexRecord> records = new ArrayList<NIMIndexRecord>();

        final IndexSearcher searcher = acquireSearcher();
        if (searcher == null) {
            return records;
        }

        try {
            NimLog.info(TAG, "queryAll keyword=" + keyword);
            final BooleanQuery query = buildQuery(keyword, null);

            for (GroupDocs docs : search.search(searcher, query, 0, limit).groups) {
                for (ScoreDoc doc : docs.scoreDocs) {
                    records.add(IndexRecordConverter.toRecord(searcher.doc(doc.doc), docs.totalHits));
                }
            }
        } catch (KeywordParseException e) {
            NimLog.error(TAG, "queryAll parse error, keyword=" + keyword
                    + ", e=" + e.getMessage(), e);
        } catch (IOException e) {
            NimLog.error(TAG, "queryAll error, keyword=" + keyword + ", e=" + e.getMessage(), e);
        } finally {
            try {
                searcherManager.release(searcher);
            } catch (IOException e) {
                NimLog.error(TAG, "searchManager release error, e=" + e.getMessage(), e);
            }
        }

        return records;
    }

    /**
     * Returns up to MAX_HITS matches for one id (or all ids when id is null), newest first. It
     * returns null if no searcher could be acquired or the query failed, unlike queryAll, which
     * returns an empty list.
     */
    public synchronized List<NIMIndexRecord> querySession(String keyword, String id) {
        List<NIMIndexRecord> records = null;

        final IndexSearcher searcher = acquireSearcher();
        if (searcher == null) {
            return records;
        }

        try {
            NimLog.info(TAG, "querySession keyword=" + keyword);
            final BooleanQuery query = buildQuery(keyword, id);
            final TopDocs hits = searcher.search(query, MAX_HITS, createTimeSort(), false, false);
            // The capacity is the total match count, which can exceed the MAX_HITS entries
            // actually filled.
            records = new ArrayList<NIMIndexRecord>(hits.totalHits);
            for (ScoreDoc doc : hits.scoreDocs) {
                records.add(IndexRecordConverter.toRecord(searcher.doc(doc.doc), doc));
            }
        } catch (KeywordParseException e) {
            NimLog.error(TAG, "querySession parse error", e);
        } catch (IOException e) {
            NimLog.error(TAG, "querySession error", e);
        } finally {
            try {
                searcherManager.release(searcher);
            } catch (IOException e) {
                NimLog.error(TAG, "searchManager release error, e=" + e.getMessage(), e);
            }
        }

        return records;
    }

    /**
     * Pages are 1-based: a pageIndex of zero or less becomes 1. For a later page it first fetches
     * all earlier hits to find the last one, then searches after it. Example: pageIndex 3 and
     * pageSize 20 fetch the top 40 hits and continue after hit 40.
     */
    public synchronized List<NIMIndexRecord> querySessionPage(String keyword, String id, int pageIndex, int pageSize) {
        if (pageIndex <= 0) {
            pageIndex = 1;
        }

        if (pageSize <= 0) {
            pageSize = MAX_HITS;
        }

        List<NIMIndexRecord> records = null;

        final Sort sort = createTimeSort();

        final IndexSearcher searcher = acquireSearcher();
        if (searcher == null) {
            return records;
        }

        try {
            NimLog.info(TAG, "querySessionPage keyword=" + keyword + ", pageIndex=" + pageIndex + ", pageSize=" + pageSize);

            final BooleanQuery query = buildQuery(keyword, id);

            ScoreDoc scoreDoc = null;

            if (pageIndex != 1) {
                // 定位到上一页的最后一条记录
                final int totalHitCount = (pageIndex - 1) * pageSize;
                final TopDocs topDocs = searcher.search(query, totalHitCount, sort, false, false);
                // If fewer hits exist than the earlier pages would hold, it anchors on the last
                // real hit. Example: with 30 matches and 40 requested, it anchors on hit 30, so
                // page 3 comes back empty. With no matches the anchor stays null.
                final int realHitCount = totalHitCount > topDocs.totalHits ? topDocs.totalHits : totalHitCount;
                scoreDoc = realHitCount > 0 ? topDocs.scoreDocs[realHitCount - 1] : null;
            }

            records = toRecords(searcher.searchAfter(scoreDoc, query, pageSize, sort, false, false), searcher);
        } catch (KeywordParseException e) {
            NimLog.error(TAG, "querySessionPage parse error", e);
        } catch (IOException e) {
            NimLog.error(TAG, "querySessionPage error", e);
        } finally {
            try {
                searcherManager.release(searcher);
            } catch (IOException e) {
                NimLog.error(TAG, "searchManager release error, e=" + e.getMessage(), e);
            }
        }

        return records;
    }

    /**
     * Continues after the ScoreDoc held in record.doc, so the caller must pass a record produced
     * by an earlier search of the same query and sort. A null record, or a null doc, starts from
     * the first hit.
     */
    public synchronized List<NIMIndexRecord> querySessionNextPage(String keyword, String id, NIMIndexRecord record,
                                                                  int pageSize) {
        if (pageSize <= 0) {
            pageSize = MAX_HITS;
        }

        List<NIMIndexRecord> records = null;

        final Sort sort = createTimeSort();

        ScoreDoc scoreDoc = null;
        if (record != null && record.doc != null) {
            scoreDoc = (ScoreDoc) record.doc;
        }

        final IndexSearcher searcher = acquireSearcher();
        if (searcher == null) {
            return records;
        }

        try {
            NimLog.info(TAG, "querySessionNextPage keyword=" + keyword);
            final BooleanQuery query = buildQuery(keyword, id);
            final TopDocs hits = searcher.searchAfter(scoreDoc, query, pageSize, sort, false, false);
            records = toRecords(hits, searcher);
        } catch (KeywordParseException e) {
            e.printStackTrace();
            NimLog.error(TAG, "querySessionNextPage parse error", e);
        } catch (IOException e) {
            e.printStackTrace();
            NimLog.error(TAG, "querySessionNextPage error", e);
        } finally {
            try {
                searcherManager.release(searcher);
            } catch (IOException e) {
                NimLog.error(TAG, "searchManager release error, e=" + e.getMessage(), e);
            }
        }

        return records;
    }

    /**
     * Counts the matches for a keyword and id. It returns 0 both when nothing matches and when the
     * searcher or query fails.
     */
    public synchronized int queryMatchCount(String keyword, String id) {
        int matchCount = 0;

        final IndexSearcher searcher = acquireSearcher();
        if (searcher == null) {
            return matchCount;
        }

        try {
            final BooleanQuery query = buildQuery(keyword, id);
            // Asks for Integer.MAX_VALUE hits, so totalHits covers every match.
            final TopDocs hits = searcher.search(query, Integer.MAX_VALUE);
            matchCount = hits.totalHits;
            Log.i(TAG, "total match count=" + hits.totalHits);
        } catch (KeywordParseException e) {
            e.printStackTrace();
            NimLog.error(TAG, "querySessionMatchCount parse error", e);
        } catch (IOException e) {
            NimLog.error(TAG, "querySessionMatchCount error", e);
        } finally {
            try {
                searcherManager.release(searcher);
            } catch (IOException e) {
                NimLog.error(TAG, "searchManager release error, e=" + e.getMessage(), e);
            }
        }

        return matchCount;
    }

    /**
     * Rounds up the match count divided by pageSize, for example 45 matches at 20 per page give 2
     * + 1 = 3 pages. A pageSize of zero or less becomes Integer.MAX_VALUE, which gives 1 page
     * whenever there is any match. The call to queryMatchCount re-enters the same monitor.
     */
    public synchronized int getPageCount(String keyword, String id, int pageSize) {
        if (pageSize <= 0) {
            pageSize = Integer.MAX_VALUE;
        }

        final int matchCount = queryMatchCount(keyword, id);

        return matchCount % pageSize == 0 ? matchCount / pageSize : matchCount / pageSize + 1;
    }

    /**
     * Turns each hit into a record, keeping its ScoreDoc so it can later anchor
     * querySessionNextPage. Null hits give null, and no hits give an empty list.
     */
    public static List<NIMIndexRecord> toRecords(TopDocs hits, IndexSearcher searcher) throws IOException {
        if (hits == null) {
            return null;
        }

        final List<NIMIndexRecord> records = new ArrayList<NIMIndexRecord>(hits.scoreDocs.length);

        for (ScoreDoc doc : hits.scoreDocs) {
            records.add(IndexRecordConverter.toRecord(searcher.doc(doc.doc), doc));
        }

        return records;
    }

    /**
     * 关闭索引
     */
    public void close() {
        // Commits before closing the writer, so pending adds and deletes are kept.
        try {
            indexWriter.commit();
            indexWriter.close();
            searcherManager.close();
            directory.close();
            NimLog.info(TAG, "close lucene index success");
        } catch (Throwable e) {
            e.printStackTrace();
            NimLog.error(TAG, "close lucene index error, e=" + e.getMessage(), e);
        } finally {
            // whatever failed above, the writer's lock, the readers and the directory are let go
            IOUtils.closeWhileHandlingException(indexWriter, searcherManager, directory);
        }
    }

    /**
     * Builds one term per char of the input with slop 0, so the chars must appear next to each
     * other and in order. Example: "abc" matches the CONTENT terms "a", "b", "c" at consecutive
     * positions.
     */
    public static PhraseQuery buildPhraseQuery(String input) {
        final PhraseQuery.Builder phraseQuery = new PhraseQuery.Builder();

        phraseQuery.setSlop(0);

        for (int i = 0, size = input.length(); i < size; i++) {
            phraseQuery.add(new Term(IndexFields.CONTENT, "" + input.charAt(i)));
        }

        return phraseQuery.build();
    }

    /**
     * Sorts on the TIME field as a long, in reverse order, so the newest documents come first.
     * Every query method and the grouping in queryAll use this same order.
     */
    public static Sort createTimeSort() {
        return new Sort(new SortField(IndexFields.TIME, SortField.Type.LONG, true));
    }
}
