/*
 * Drives the normal-team handlers by pushing service 21 frames through the server, then reads the
 * results back from the same team and member tables the super-team tests use. A full team sync
 * replaces the stored rows of type "team" and leaves super teams alone; an incremental sync edits
 * single rows. A member sync either refreshes the whole member list or removes single members.
 * Each successful sync stores its time tag in SyncTimeTags, and removals and updates are reported
 * as events.
 */
package com.netease.nimlib.superteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.biz.SyncTimeTags;

import java.util.List;

import org.junit.Test;

/** The normal-team handlers, on the same team and member tables. */
public class NormalTeamHandlersTest extends ImTest {

    @Test
    public void fullTeamSyncReplacesNormalTeamsAndIncrementalMarksLeftOnes() throws Exception {
        // A super-team row is seeded to show that a full sync removes only rows whose type is
        // "team".
        team("old", "team", 1, "me");
        team("s1", "super_team", 1, "me");
        // A frame with code 500 is ignored, so team "x" is never saved.
        server.push(21, 3, 500, list(frame().putBoolean(true).putLong(9L), body(1, "x", 13, 1)));
        // The frame is a full-sync flag (true), a time tag of 10, and then a list of two teams.
        server.push(21, 3, 200, list(frame().putBoolean(true).putLong(10L), body(1, "t1", 13, 1), body(1, "t2", 13, 1)));
        assertNull(SuperTeamDBHelper.queryTeam("old"));
        assertNull(SuperTeamDBHelper.queryTeam("x"));
        assertTrue(SuperTeamDBHelper.queryTeam("s1").isMyTeam());
        assertEquals("team", SuperTeamDBHelper.queryTeam("t2").getType());
        // The teamUpdate event carries the list of teams just saved.
        assertEquals(2, ((List<?>) event("teamUpdate")).size());
        assertEquals(10L, SyncTimeTags.get("team_info"));

        // With the flag false the sync is incremental: t1 with tag 13 set to 0 stops being mine,
        // and t3 with tag 8 set to 0 gets a valid flag of 0. "old" is not touched.
        server.push(21, 3, 200, list(frame().putBoolean(false).putLong(11L), body(1, "t1", 13, 0), body(1, "t3", 8, 0, 13, 1)));
        assertFalse(SuperTeamDBHelper.queryTeam("t1").isMyTeam());
        assertEquals(0, SuperTeamDBHelper.queryTeam("t3").getValidFlag());
        assertEquals(11L, SyncTimeTags.get("team_info"));

        // Command 11 carries only the list, with no flag or time tag, and the saved team still
        // gets type "team".
        server.push(21, 11, 200, list(frame(), body(1, "t4", 3, "Four")));
        assertEquals("team", SuperTeamDBHelper.queryTeam("t4").getType());
    }

    @Test
    public void memberSyncRefreshInvalidatesMissingMembersAndIncrementalRemovesLeftOnes() throws Exception {
        team("t1", "team", 2, "a", "b");
        // In a full refresh, member "b" is missing from the list, so it is set invalid; "c" is new
        // and is stored valid. The time tag is kept per team under "team_member_t1".
        server.push(21, 4, 200, list(frame().putString("t1").putBoolean(true).putLong(5L), body(3, "a", 8, 1), body(3, "c", 8, 1)));
        assertEquals(0, member("t1", "b").getValidFlag());
        assertEquals(1, member("t1", "c").getValidFlag());
        assertEquals(5L, SyncTimeTags.get("team_member_t1"));

        // In an incremental sync, "a" with tag 8 set to 0 is made invalid and reported in
        // teamMemberRemove, while "d" is added as valid.
        server.push(21, 4, 200, list(frame().putString("t1").putBoolean(false).putLong(6L), body(3, "a", 8, 0), body(3, "d", 8, 1)));
        assertEquals(0, member("t1", "a").getValidFlag());
        assertEquals(1, member("t1", "d").getValidFlag());
        assertEquals("a", ((List<TeamMember>) event("teamMemberRemove")).get(0).getAccount());
        assertEquals(6L, SyncTimeTags.get("team_member_t1"));
    }

    @Test
    public void teamReplyTellsWhetherItSucceeded() throws Exception {
        // Command 101 with an empty frame sends teamAck data true for code 200 and false for code
        // 408.
        server.push(21, 101, 200, frame());
        assertEquals(true, event("teamAck"));
        server.push(21, 101, 408, frame());
        assertEquals(false, event("teamAck"));
    }
}
