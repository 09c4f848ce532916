/*
 * Owns the message search index for the account from SDKState and a single HandlerThread that
 * applies changes to it. Writes arrive as request calls that queue messages, and MessageHandler
 * runs them one at a time in queue order, so syncs and deletes never overlap. Searches call the
 * index directly on the caller's thread. scheduleSync drives incremental indexing: syncFromDb
 * reads the newest message id from the database and feeds the index the gap since its stored
 * version. getInstance creates the shared instance lazily, and destroy stops the thread and closes
 * the index.
 */
package com.netease.nimlib.lucene.index;

import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.netease.nimlib.SDKState;
import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.search.util.SearchKeyUtils;
import com.netease.nimlib.search.model.NIMIndexRecord;

import java.util.List;

/**
 * 使用 lucene 搜索，采用异步增量索引消息方式
 */
public final class LuceneIndexMsgManager {

    private final static String TAG = "LuceneIndexMsgManager";

    /**
     * Built in the constructor at the path of the account active at that moment, so an instance
     * keeps that account until destroy and a fresh getInstance.
     */
    public LuceneIndex index;

    /**
     * Lazily created by getInstance and cleared by destroy, both synchronized on the class.
     */
    public static LuceneIndexMsgManager instance;

    public MessageHandler handler;

    /** 增量检测并重建索引 **/
    private final static int MSG_DELTA_CHECK_CREATE_INDEX = 1;
    /** 根据 seqId 删除消息 **/
    private final static int MSG_DELETE_MSG = 2;
    /** 删除一个会话 **/
    private final static int MSG_DELETE_SESSION = 3;
    /** 按消息类型删除 **/
    private final static int MSG_DELETE_TYPE_TEXT = 4;
    /** 删除所有消息 **/
    private final static int MSG_DELETE_ALL = 5;
    /** 删除某会话下的某个时间区间的所有消息 **/
    private final static int MSG_DELETE_SESSION_RANGE = 6;

    public LuceneIndexMsgManager() {
        this.index = new LuceneIndex(SDKState.getContext(), IndexPaths.getIndexPath());
        initHandler();
    }

    public synchronized static LuceneIndexMsgManager getInstance() {
        if (instance == null) {
            instance = new LuceneIndexMsgManager();
            NimLog.info(TAG, "create LuceneIndexMsgManager instance");
        }
        return instance;
    }

    public synchronized static void destroy() {
        if (instance != null) {
            // The handler is shut down first so queued work is dropped before the index it would
            // use is closed.
            instance.releaseHandler();
            instance.index.close();
            instance = null;
            NimLog.info(TAG, "destroy LuceneIndexMsgManager instance");
        }
    }

    private synchronized void initHandler() {
        // Guard so a second call does not start another thread.
        if (handler != null) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new MessageHandler(handlerThread.getLooper());
    }

    private synchronized void releaseHandler() {
        if (handler == null) {
            return;
        }
        // Drops every pending message, including a delayed sync, then quits the looper, which ends
        // the HandlerThread.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        handler = null;
    }

    /** 异步增量索引同步，合并相同请求后延迟1秒执行 **/
    public final void scheduleSync() {
        // Like the request methods, this reads handler directly and relies on the instance not
        // having been destroyed.
        Handler h = handler;
        // Each call cancels the pending sync and restarts the 1000 ms delay; calls at 0, 400 and
        // 900 ms give a single sync at 1900 ms.
        h.removeMessages(MSG_DELTA_CHECK_CREATE_INDEX);
        h.sendMessageDelayed(h.obtainMessage(MSG_DELTA_CHECK_CREATE_INDEX), 1000);
    }

    /** 请求删除某会话下某个时间区间的消息 **/
    public final void requestDeleteSessionRange(SessionTypeEnum type, String to, long start, long end) {
        Pair<Long, Long> range = new Pair<>(start, end);
        // The handler expects obj as a Pair of session key and a Pair of start and end, and this
        // shape must match the cast in the MSG_DELETE_SESSION_RANGE case.
        handler.obtainMessage(MSG_DELETE_SESSION_RANGE, new Pair<>(SearchKeyUtils.buildSessionKey(type, to), range)).sendToTarget();
    }

    /** 请求删除某条消息 **/
    public final void requestDeleteBySeqId(long seqId) {
        // seqId is boxed to Long here and unboxed by the handler.
        handler.obtainMessage(MSG_DELETE_MSG, seqId).sendToTarget();
    }

    /** 请求删除某个会话 **/
    public final void requestDeleteSession(SessionTypeEnum type, String account) {
        handler.obtainMessage(MSG_DELETE_SESSION, SearchKeyUtils.buildSessionKey(type, account)).sendToTarget();
    }

    /** 请求按消息类型删除 **/
    public final void requestDeleteMsgType() {
        handler.obtainMessage(MSG_DELETE_TYPE_TEXT).sendToTarget();
    }

    /** 请求删除所有消息 **/
    public final void requestDeleteAll() {
        handler.obtainMessage(MSG_DELETE_ALL).sendToTarget();
    }

    /** 删除某条消息 **/
    public static boolean deleteBySeqId(LuceneIndexMsgManager manager, long seqId) {
        // The static delete helpers run on the handler thread, forward to the index and return its
        // result, which the handler only logs.
        return manager.index.deleteByDataId(seqId);
    }

    /** 根据会话 key 删除某会话 **/
    public static boolean deleteSession(LuceneIndexMsgManager manager, String sessionKey) {
        return manager.index.deleteById(sessionKey);
    }

    /** 删除某会话下某个时间区间的消息 **/
    public static boolean deleteSessionRange(LuceneIndexMsgManager manager, String sessionKey, long start, long end) {
        return manager.index.deleteByIdRange(sessionKey, start, end);
    }

    /** 按消息类型删除 **/
    public static boolean deleteMsgType(LuceneIndexMsgManager manager) {
        return manager.index.deleteByType();
    }

    /** 删除所有消息 **/
    public static boolean deleteAll(LuceneIndexMsgManager manager) {
        return manager.index.deleteAll();
    }

    /**
     * Newest row of msghistory by messageid, which is the highest id the index can be synced up
     * to.
     */
    private final static String SQL_GET_LAST_REC_ID = "SELECT messageid FROM msghistory order by messageid desc LIMIT 1 OFFSET 0";

    /** 从数据库同步索引到最新一条消息 **/
    public static void syncFromDb(LuceneIndexMsgManager manager) {
        try {
            long lastId = -1;
            Cursor cursor = DatabaseManager.getInstance().getDatabase().rawQuery(SQL_GET_LAST_REC_ID);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    lastId = cursor.getLong(0);
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
            if (lastId == -1) {
                return;
            }

            // 分段同步，每段最多 maxInsertUnit 条
            final int maxInsertUnit = 1000;

            // getVersion is compared with message ids as the index's sync position; -1 ends the
            // sync without doing any work.
            long indexV = manager.index.getVersion();
            if (indexV == -1) {
                return;
            }
            NimLog.info(TAG, "try sync from " + indexV + " to " + lastId);
            long start = indexV;
            // Walks in chunks of at most 1000 ids: from 2500 to 4200 it syncs 2500 to 3500, then
            // 3500 to 4200, passing each chunk's end to syncRecords. Nothing runs when the index
            // is already at or past lastId.
            while (start < lastId) {
                long end = start + maxInsertUnit;
                if (end > lastId) {
                    end = lastId;
                }
                // A failed chunk stops the loop, so later chunks are left for a later sync.
                if (!manager.index.syncRecords(end, SearchKeyUtils.buildRecordRange(start, end))) {
                    return;
                }
                NimLog.info(TAG, "done sync unit from " + start + " to " + end);
                start = end;
            }
        } catch (Exception e) {
            e.printStackTrace();
            NimLog.error(TAG, "do sync error", e);
            return;
        }
    }

    /** 搜索某会话 **/
    public final List<NIMIndexRecord> searchSession(String key, SessionTypeEnum type, String account) {
        // Runs on the caller's thread, not the handler's; the session key is built from type and
        // account in the same way as in the delete requests.
        String sessionKey = SearchKeyUtils.buildSessionKey(type, account);
        return index.querySession(key, sessionKey);
    }

    /** 搜索某会话，并分页 **/
    public final List<NIMIndexRecord> searchSessionPage(String key, SessionTypeEnum type, String account, int page, int count) {
        String sessionKey = SearchKeyUtils.buildSessionKey(type, account);
        return index.querySessionPage(key, sessionKey, page, count);
    }

    public final int countSessionMatches(String key, SessionTypeEnum type, String account) {
        String sessionKey = SearchKeyUtils.buildSessionKey(type, account);
        return index.queryMatchCount(key, sessionKey);
    }

    /**
     * lastRecord is passed through unchanged and may be null when the service has no previous
     * record.
     */
    public final List<NIMIndexRecord> searchSessionNextPage(String key, SessionTypeEnum type, String account, NIMIndexRecord lastRecord, int count) {
        String sessionKey = SearchKeyUtils.buildSessionKey(type, account);
        return index.querySessionNextPage(key, sessionKey, lastRecord, count);
    }

    /** 统计某会话的分页数量，page大小为 count **/
    public final int countSessionPage(String key, SessionTypeEnum type, String account, int count) {
        String sessionKey = SearchKeyUtils.buildSessionKey(type, account);
        return index.getPageCount(key, sessionKey, count);
    }

    /** 搜索所有会话 **/
    public final List<NIMIndexRecord> searchAllSessions(String key, int count) {
        return index.queryAll(key, count);
    }

    /**
     * Inner class so it can hand the enclosing manager to the static helpers; it runs on the
     * HandlerThread looper.
     */
    public final class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELTA_CHECK_CREATE_INDEX:
                    syncFromDb(LuceneIndexMsgManager.this);
                    break;
                case MSG_DELETE_MSG: {
                    long seqId = (Long) msg.obj;
                    boolean result = deleteBySeqId(LuceneIndexMsgManager.this, seqId);
                    NimLog.info(TAG, "delete seqId " + seqId + ", result=" + result);
                    break;
                }
                case MSG_DELETE_SESSION: {
                    String sessionKey = (String) msg.obj;
                    boolean result = deleteSession(LuceneIndexMsgManager.this, sessionKey);
                    NimLog.info(TAG, "delete session " + sessionKey + ", result=" + result);
                    break;
                }
                case MSG_DELETE_TYPE_TEXT: {
                    boolean result = deleteMsgType(LuceneIndexMsgManager.this);
                    NimLog.info(TAG, "delete msg type, result=" + result);
                    break;
                }
                case MSG_DELETE_ALL: {
                    boolean result = deleteAll(LuceneIndexMsgManager.this);
                    NimLog.info(TAG, "delete all, result=" + result);
                    break;
                }
                case MSG_DELETE_SESSION_RANGE: {
                    // Unchecked cast that relies on the Pair shape built in
                    // requestDeleteSessionRange.
                    Pair<String, Pair<Long, Long>> data = (Pair) msg.obj;
                    String sessionKey = data.first;
                    Pair<Long, Long> range = data.second;
                    boolean result = deleteSessionRange(LuceneIndexMsgManager.this, sessionKey, range.first, range.second);
                    NimLog.info(TAG, "delete session range" + sessionKey + " startTime=" + range.first + " endTime=" + range.second + ", result=" + result);
                    break;
                }
                // Unknown codes are ignored.
                default:
                    break;
            }
        }
    }
}
