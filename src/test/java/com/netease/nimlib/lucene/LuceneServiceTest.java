/*
 * Exercises the message search service under Robolectric. Each test saves messages through
 * MessageDBHelper, advances the main looper so the scheduled sync can run, and then drains the
 * index manager's handler looper before querying. Blocking searches are checked directly.
 * Future-based searches go through await, which pumps the main looper until the callback fires.
 * The index manager singleton is destroyed before and after each test so no index or sync state
 * carries from one test into the next.
 */
package com.netease.nimlib.lucene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.SDKState;
import com.netease.nimlib.lucene.index.LuceneIndex;
import com.netease.nimlib.lucene.index.IndexPaths;
import com.netease.nimlib.lucene.index.LuceneIndexMsgManager;
import com.netease.nimlib.lucene.service.LuceneServiceImpl;
import com.netease.nimlib.message.IMMessageImpl;
import com.netease.nimlib.message.MessageDBHelper;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Messages saved in msghistory, synced into the index, searched through the service. */
@RunWith(RobolectricTestRunner.class)
public class LuceneServiceTest {
    private static final SessionTypeEnum P2P = SessionTypeEnum.P2P;
    private final LuceneServiceImpl service = new LuceneServiceImpl();

    @Before
    public void login() {
        // Destroyed before init so a manager left over from an earlier test does not keep the
        // index open when this test's account is set.
        LuceneIndexMsgManager.destroy();
        SDKState.init(RuntimeEnvironment.getApplication());
        SDKState.setAccount("me");
    }

    @After
    public void logout() {
        LuceneIndexMsgManager.destroy();
    }

    private static IMMessageImpl message(SessionTypeEnum type, String session, long time, String text) {
        IMMessageImpl message = new IMMessageImpl();
        message.setSessionType(type);
        message.setSessionId(session);
        message.setTime(time);
        message.setContent(text);
        return message;
    }

    /** Saves the messages as the receiver does, then lets the scheduled sync run. */
    private static void save(IMMessageImpl... messages) {
        MessageDBHelper.saveMessages(Arrays.asList(messages));
        // Advancing the main looper's clock by one second runs tasks posted with a delay up to
        // that, then the index thread is drained so the work they queued there finishes before the
        // caller searches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleIndexThread();
    }

    private static void idleIndexThread() {
        // Index work posted to the manager's handler runs only when its looper is idled, so every
        // request in these tests is followed by this call before results are checked.
        shadowOf(LuceneIndexMsgManager.getInstance().handler.getLooper()).idle();
    }

    private static List<String> texts(List<MsgIndexRecord> records) {
        List<String> texts = new ArrayList<>();
        for (MsgIndexRecord record : records) {
            texts.add(record.getText());
        }
        return texts;
    }

    /** What the future hands to its callback on the main thread. */
    private static List<MsgIndexRecord> await(InvocationFuture<List<MsgIndexRecord>> future) throws Exception {
        // Slot 0 holds the code and slot 1 the result; a one-element-per-value array is used
        // because the lambda can only write through an effectively final reference, and a null
        // code means the callback has not run yet.
        Object[] got = new Object[2];
        future.setCallback((code, result) -> {
            got[0] = code;
            got[1] = result;
        });
        // Up to 500 rounds of 10 ms, about five seconds; sleeping gives the worker time and idling
        // the main looper delivers the callback. If it never fires, got[0] stays null and the
        // assert below fails.
        for (int i = 0; i < 500 && got[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(200, got[0]);
        @SuppressWarnings("unchecked")
        List<MsgIndexRecord> records = (List<MsgIndexRecord>) got[1];
        return records;
    }

    @Test
    public void savedMessagesAreFoundByPrefixAndPhrasePerSession() throws Exception {
        // Two sessions of different types plus an empty-text message, so matches must stay within
        // the queried session.
        save(message(P2P, "alice", 1, "hello world"), message(P2P, "alice", 2, "我们明天见"),
            message(SessionTypeEnum.Team, "t1", 3, "help 明天"), message(P2P, "alice", 4, ""));

        // Query words are matched as word prefixes in any order: "hel" and "wor hel" both find
        // "hello world", while "ello" starts no word and finds nothing.
        assertEquals(Arrays.asList("hello world"), texts(service.searchSessionBlock("hel", P2P, "alice")));
        assertEquals(Arrays.asList("hello world"), texts(service.searchSessionBlock("wor hel", P2P, "alice")));
        // Chinese text matches contiguous runs: "明天" and "们明" both occur in "我们明天见", but the
        // reversed "天明" does not.
        assertEquals(Arrays.asList("我们明天见"), texts(service.searchSessionBlock("明天", P2P, "alice")));
        assertEquals(Arrays.asList("我们明天见"), texts(service.searchSessionBlock("们明", P2P, "alice")));
        assertEquals(0, service.searchSessionBlock("天明", P2P, "alice").size());
        assertEquals(0, service.searchSessionBlock("ello", P2P, "alice").size());
        // Team session t1 also contains "明天", but only its own message comes back, carrying its
        // session id and type.
        List<MsgIndexRecord> team = await(service.searchSession("明天", SessionTypeEnum.Team, "t1"));
        assertEquals(Arrays.asList("help 明天"), texts(team));
        assertEquals("t1", team.get(0).getSessionId());
        assertEquals(SessionTypeEnum.Team, team.get(0).getSessionType());
        assertTrue(service.getCacheSize() > 0);
    }

    @Test
    public void syncTakesNewMessagesInChunksOnce() {
        // 1001 messages that all match "note", so the count below shows whether any were dropped
        // or taken twice as the sync works through them.
        IMMessageImpl[] batch = new IMMessageImpl[1001];
        for (int i = 0; i < batch.length; i++) {
            batch[i] = message(P2P, "bob", i, "note " + i);
        }
        save(batch);
        assertEquals(1001, service.searchSessionMatchCount("note", P2P, "bob"));

        // The count rising by exactly one shows that the first batch was not indexed a second
        // time.
        save(message(P2P, "bob", 2000, "note last"));
        assertEquals(1002, service.searchSessionMatchCount("note", P2P, "bob"));
        // Tokens run from 0 to 1000 plus "last", and only "1000" starts with "1000", so the count
        // is 1.
        assertEquals(1, service.searchSessionMatchCount("1000", P2P, "bob"));
    }

    @Test
    public void allSessionsGiveTheNewestMatchOfEachSession() throws Exception {
        save(message(P2P, "alice", 1, "hello"), message(SessionTypeEnum.Team, "t1", 3, "hello team"),
            message(P2P, "alice", 5, "help me"), message(P2P, "carol", 9, "bye"));

        // One record per matching session, newest match first: alice's newest match is "help me"
        // at time 5 with 2 matches in total, t1 has "hello team" at time 3 with 1, and carol's
        // "bye" does not match.
        List<MsgIndexRecord> records = await(service.searchAllSession("hel", 10));

        assertEquals(Arrays.asList("help me", "hello team"), texts(records));
        assertEquals("alice", records.get(0).getSessionId());
        assertEquals(2, records.get(0).getCount());
        assertEquals(1, records.get(1).getCount());
        assertEquals(1, service.searchAllSessionBlock("hel", 1).size());
    }

    @Test
    public void pagesContinueOneAnotherAndAreCounted() throws Exception {
        for (int i = 1; i <= 5; i++) {
            save(message(P2P, "dave", i, "page " + i));
        }
        save(message(P2P, "erin", 10, "page other"));

        // Pages are numbered from 1 and hold the newest messages first; with size 2, dave's five
        // messages split 5,4 / 3,2 / 1, and erin's message never appears.
        List<MsgIndexRecord> first = service.searchSessionPageBlock("page", P2P, "dave", 1, 2);
        assertEquals(Arrays.asList("page 5", "page 4"), texts(first));
        assertEquals(Arrays.asList("page 3", "page 2"), texts(await(service.searchSessionPage("page", P2P, "dave", 2, 2))));
        assertEquals(Arrays.asList("page 1"), texts(service.searchSessionPageBlock("page", P2P, "dave", 3, 2)));
        // Continuing after the last record of page one, "page 4", gives the same records as page
        // 2; the page count is 5 messages over size 2, rounded up to 3.
        assertEquals(Arrays.asList("page 3", "page 2"),
            texts(await(service.searchSessionNextPage("page", P2P, "dave", first.get(1), 2))));
        assertEquals(5, service.searchSessionMatchCount("page", P2P, "dave"));
        assertEquals(3, service.searchSessionPageCount("page", P2P, "dave", 2));
    }

    @Test
    public void eachDeleteRemovesWhatItSays() {
        IMMessageImpl first = message(P2P, "alice", 100, "alpha one");
        save(first, message(P2P, "alice", 200, "alpha two"), message(P2P, "alice", 300, "alpha three"),
            message(P2P, "bob", 100, "alpha bob"));
        LuceneIndexMsgManager manager = LuceneIndexMsgManager.getInstance();

        // Only the message with this id is removed; the other two alice messages stay in the
        // index.
        manager.requestDeleteBySeqId(first.getMessageId());
        idleIndexThread();
        assertEquals(Arrays.asList("alpha three", "alpha two"), texts(service.searchSessionBlock("alpha", P2P, "alice")));

        // Times 250 to 350 cover only the message at 300, "alpha three".
        manager.requestDeleteSessionRange(P2P, "alice", 250, 350);
        idleIndexThread();
        assertEquals(Arrays.asList("alpha two"), texts(service.searchSessionBlock("alpha", P2P, "alice")));

        // After bob's session goes, the all-session search lists only alice's newest remaining
        // match.
        manager.requestDeleteSession(P2P, "bob");
        idleIndexThread();
        assertEquals(Arrays.asList("alpha two"), texts(service.searchAllSessionBlock("alpha", 0)));

        manager.requestDeleteMsgType();
        idleIndexThread();
        assertEquals(0, service.searchAllSessionBlock("alpha", 0).size());

        // the version went back to 0: the next sync takes every saved message in again
        save(message(P2P, "bob", 400, "beta"));
        // Deletes touched only the index, and all three alice rows still sit in msghistory, so the
        // full resync restores all three.
        assertEquals(3, service.searchSessionMatchCount("alpha", P2P, "alice"));

        // After the cache is cleared, neither the resynced "alpha" messages nor the new "beta" one
        // can be found.
        service.clearCache();
        idleIndexThread();
        assertEquals(0, service.searchAllSessionBlock("alpha", 0).size());
        assertEquals(0, service.searchAllSessionBlock("beta", 0).size());
    }

    @Test
    public void anIndexLockedByAnotherWriterFindsNothingAndClosesQuietly() {
        // A second index opened on the same path holds the writer lock, so the service's searches
        // must return empty results instead of throwing; closing it in finally frees the path for
        // later tests.
        LuceneIndex holder = new LuceneIndex(RuntimeEnvironment.getApplication(), IndexPaths.getIndexPath());
        try {
            assertEquals(0, service.searchAllSessionBlock("hel", 10).size());
            assertEquals(0, service.searchSessionBlock("hel", P2P, "alice").size());
            assertEquals(0, service.searchSessionMatchCount("hel", P2P, "alice"));
            assertEquals(0, service.searchSessionPageBlock("hel", P2P, "alice", 1, 10).size());
        } finally {
            holder.close();
        }
    }

    @Test
    public void anEmptyQueryFindsNothing() {
        save(message(P2P, "alice", 1, "hello"));

        // An empty query gives null while a whitespace-only query gives an empty list, so callers
        // of searchSessionBlock must handle both.
        assertNull(service.searchSessionBlock("", P2P, "alice"));
        assertEquals(0, service.searchSessionBlock("   ", P2P, "alice").size());
        assertEquals(0, service.searchAllSessionBlock(" ", 10).size());
        assertEquals(0, service.searchSessionMatchCount("  ", P2P, "alice"));
        assertEquals(0, service.searchSessionPageCount("", P2P, "alice", 10));
    }
}
