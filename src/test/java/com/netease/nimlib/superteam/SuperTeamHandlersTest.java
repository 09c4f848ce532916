/*
 * Tests the super-team handlers in two ways. Requests go out through RequestSender and are
 * answered with server.reply; unsolicited frames arrive through server.push. Each test then checks
 * the stored team and member rows, the time tags in SyncTimeTags or SessionAckHelper, the events,
 * and the callback codes collected in replies. Rows are saved only on success, while the caller's
 * callback fires whatever the code. Some replies trigger follow-up requests, such as fetching
 * members after a team is created.
 */
package com.netease.nimlib.superteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.attachment.Attachment;
import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.SyncTimeTags;
import com.netease.nimlib.message.SessionAckHelper;
import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.superteam.packet.TeamCreatePacket;
import com.netease.nimlib.superteam.request.MarkAllReadRequest;
import com.netease.nimlib.superteam.request.QueryMembersRequest;
import com.netease.nimlib.superteam.request.SessionAckRequest;
import com.netease.nimlib.superteam.request.SuperTeamAckRequest;
import com.netease.nimlib.superteam.request.UpdateMemberFieldsRequest;

import imserver.ImServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The super-team handlers (biz family): answers and notifications through the dispatch. */
public class SuperTeamHandlersTest extends ImTest {
    /**
     * Holds one entry per callback, in the order the replies are handled.
     */
    private final List<Object> replies = new ArrayList<>();

    /**
     * Returns the request the server captured last, so the test can reply to exactly that request.
     */
    private ImServer.Sent send(BaseRequest request) {
        // A callback with a non-null result is recorded with a suffix: code 200 plus a result
        // gives "200 result".
        RequestSender.getInstance().send(request, (code, result) -> replies.add(code + (result == null ? "" : " result")));
        return server.last();
    }

    @Test
    public void createdTeamIsSavedAsMineAndItsMembersAreFetchedFromTheStart() throws Exception {
        ImServer.Sent create = send(new TeamCreatePacket(new Attachment(body(3, "Club")), "club", "intro"));
        // A 404 answer saves nothing and sends no follow-up, so only the create request was sent.
        server.reply(create, 404, frame().putBody(body(1, "t1")));
        assertNull(SuperTeamDBHelper.queryTeam("t1"));
        assertEquals(1, server.sent().size());

        create = send(new TeamCreatePacket(new Attachment(body(3, "Club")), "club", "intro"));
        // On success the team is saved with the creator "me", a valid flag of 1 even though the
        // reply has tag 8 set to 0, marked as mine, and with type "super_team".
        server.reply(create, 200, frame().putBody(body(1, "t1", 3, "Club", 8, 0)));
        SuperTeamImpl team = SuperTeamDBHelper.queryTeam("t1");
        assertEquals("me", team.getCreator());
        assertEquals(1, team.getValidFlag());
        assertTrue(team.isMyTeam());
        assertEquals("super_team", team.getType());

        // A successful create sends command 12 with the team id and a time tag of 0, so members
        // are fetched from the start.
        ImServer.Sent fetch = server.last();
        assertEquals(12, fetch.header.getCommandId());
        assertEquals("t1", fetch.body.readString());
        assertEquals(0L, fetch.body.readLong());
        server.reply(fetch, 200, frame().putLong(77L));
        assertEquals(77L, SyncTimeTags.getSuperTeamMemberTimeTag("t1"));
        server.reply(fetch, 200, frame().putLong(88L)); // answered already: no request to match
        assertEquals(77L, SyncTimeTags.getSuperTeamMemberTimeTag("t1"));
    }

    @Test
    public void readReceiptsStoreTheAckAndTeamTimeAndReplyToTheCaller() throws Exception {
        team("t1", "super_team", 2, "me", "bob");
        TeamMsgAckInfo info = new TeamMsgAckInfo("m1", "t1", Arrays.asList("me"), Arrays.asList("bob"));
        // A 500 answer leaves the team's update time at 0.
        server.reply(send(new SuperTeamAckRequest("t1", info)), 500, frame().putLong(5L));
        assertEquals(0L, SuperTeamDBHelper.queryTeam("t1").getUpdateTime());
        // On 200 the long in the reply becomes the team's update time, and superTeamMsgAck carries
        // the same info object that was sent.
        server.reply(send(new SuperTeamAckRequest("t1", info)), 200, frame().putLong(5L));
        assertEquals(5L, SuperTeamDBHelper.queryTeam("t1").getUpdateTime());
        assertEquals(info, event("superTeamMsgAck"));

        // The reply is a long followed by a body; the long becomes the update time, and the body
        // reaches the callback as its result.
        server.reply(send(new MarkAllReadRequest("t1")), 200, frame().putLong(9L).putBody(body(1, "ok")));
        assertEquals(9L, SuperTeamDBHelper.queryTeam("t1").getUpdateTime());
        server.reply(send(new MarkAllReadRequest("t1")), 813, frame());
        // The four replies in order: the ack failing with 500, the ack with 200, the mark-read
        // with its result, and then the 813 mark-read, which the caller receives as plain "200".
        assertEquals(Arrays.asList("500", "200", "200 result", "200"), replies);
    }

    @Test
    public void memberFieldsAndQueriedMembersAreSavedOnSuccessAndRepliedAlways() throws Exception {
        team("t1", "super_team", 2, "me", "bob");
        // On a 414 answer the requested nick is not applied.
        server.reply(send(new UpdateMemberFieldsRequest("t1", "bob", body(5, "Bobby"))), 414, frame());
        assertNull(member("t1", "bob").getNick());
        // Tag 5 is the nick and tag 11 set to 1 makes the member muted; the long in the reply
        // becomes the team's update time.
        server.reply(send(new UpdateMemberFieldsRequest("t1", "bob", body(5, "Bobby", 11, 1))), 200, frame().putLong(3L));
        assertEquals("Bobby", member("t1", "bob").getNick());
        assertTrue(member("t1", "bob").isMute());
        assertEquals(3L, SuperTeamDBHelper.queryTeam("t1").getUpdateTime());

        // An empty 200 answer stores "carl" as a Normal member and keeps the nick already saved
        // for "bob".
        server.reply(send(new QueryMembersRequest("t1", Arrays.asList("bob", "carl"))), 200, frame());
        assertEquals(TeamMemberType.Normal, member("t1", "carl").getType());
        assertEquals("Bobby", member("t1", "bob").getNick());
        assertEquals(Arrays.asList("414", "200", "200"), replies);
    }

    @Test
    public void teamInfoAnswersSaveTheTeamAndKeepMyFlag() throws Exception {
        team("t1", "super_team", 2, "me");
        // Command 13 saves the team as mine.
        server.push(21, 13, 200, frame().putBody(body(1, "t2", 3, "Two")));
        assertTrue(SuperTeamDBHelper.queryTeam("t2").isMyTeam());
        // Command 14 renames t1 and keeps its "mine" flag, while the unknown t3 is saved as not
        // mine.
        server.push(21, 14, 200, frame().putBody(body(1, "t1", 3, "Renamed")));
        server.push(21, 14, 200, frame().putBody(body(1, "t3", 3, "Other")));
        assertEquals("Renamed", SuperTeamDBHelper.queryTeam("t1").getName());
        assertTrue(SuperTeamDBHelper.queryTeam("t1").isMyTeam());
        assertFalse(SuperTeamDBHelper.queryTeam("t3").isMyTeam());
        server.push(21, 14, 500, frame());
        // Only the three successful pushes sent superTeamUpdate; the 500 push sent none.
        assertEquals(3, count("superTeamUpdate"));
    }

    @Test
    public void memberSyncSavesMembersAndTheTagOnlyOnSuccess() throws Exception {
        // The team id is in tag 1, the account in tag 3, and tag 4 set to 2 stores the member as
        // Manager.
        PacketBody ann = body(1, "t1", 3, "ann", 4, 2);
        server.push(21, 34, 500, list(frame().putLong(7L), ann));
        assertNull(member("t1", "ann"));
        server.push(21, 34, 200, list(frame().putLong(7L), ann, body(1, "t2", 3, "me")));
        assertEquals(TeamMemberType.Manager, member("t1", "ann").getType());
        assertEquals(7L, SyncTimeTags.get("my_super_team_member"));
        // An empty member list still moves the time tag forward, from 7 to 8.
        server.push(21, 34, 200, frame().putLong(8L).putSize(0));
        assertEquals(8L, SyncTimeTags.get("my_super_team_member"));

        // Command 35 is a time tag of 6, a count of 1 and one long, and the time tag is stored.
        server.push(21, 35, 200, frame().putLong(6L).putSize(1).putLong(100L));
        assertEquals(6L, SyncTimeTags.get("super_team_id_list"));
    }

    @Test
    public void sessionAcksStoreTheTimeAndTellOnlyOfChanges() throws Exception {
        // The reply to the request stores 50 as the ack time.
        server.reply(send(new SessionAckRequest("t1", 50L)), 200, frame());
        assertEquals(50L, SessionAckHelper.getAckTime("t1", SessionTypeEnum.SUPER_TEAM));

        // 40 is below the stored 50 and does not change it, 60 raises it, and the repeated 60
        // changes nothing, so only one event is sent.
        server.push(21, 32, 200, frame().putString("t1").putLong(40L));
        server.push(21, 32, 200, frame().putString("t1").putLong(60L));
        server.push(21, 32, 200, frame().putString("t1").putLong(60L));
        assertEquals(1, events.size());
        assertEquals(60L, SessionAckHelper.getAckTime("t1", SessionTypeEnum.SUPER_TEAM));

        // The frame is a time tag of 90, then a count of 2, then id and time pairs. Both entries
        // change the stored values (t2 had none), which adds two events, for three in total.
        server.push(21, 33, 200, frame().putLong(90L).putSize(2).putString("t1").putLong(70L).putString("t2").putLong(5L));
        assertEquals(70L, SessionAckHelper.getAckTime("t1", SessionTypeEnum.SUPER_TEAM));
        assertEquals(5L, SessionAckHelper.getAckTime("t2", SessionTypeEnum.SUPER_TEAM));
        assertEquals(90L, SyncTimeTags.get("super_team_session"));
        assertEquals(3, events.size());
    }
}
