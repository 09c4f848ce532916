/*
 * Pushes service 21 command 1 notifications carrying a team message and checks what the handler
 * does with each one. It stores the message, sends follow-up requests and events, and applies any
 * attached notification to the team and member rows. The notify helper builds the message body,
 * and a rising time field gives each message its own time and server id. Invites into unknown
 * teams create the team, and kicks, leaves, dismissals, renames and role changes each change
 * stored rows.
 */
package com.netease.nimlib.superteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.message.IMMessageImpl;
import com.netease.nimlib.message.MessageDBHelper;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import imserver.ImServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** TeamNotifyHandler: a pushed message stored, acked and announced, its notification applied. */
public class TeamNotifyHandlerTest extends ImTest {
    /**
     * Increased before each push, so the first message has time 1 and server id "s1".
     */
    private long time;

    private void notify(int code, String from, String payload, int type, String data) throws Exception {
        // A negative type means a plain message with an empty attachment and tag 4 set to 0.
        // Otherwise tag 4 is 5 and the attachment is {"id":type,"data":data}; for example, type 33
        // gives {"id":33,"data":...}.
        String attach = type < 0 ? "" : "{\"id\":" + type + ",\"data\":" + data + "}";
        server.push(21, 1, code, frame().putBody(body(1, 3, 2, "t1", 3, from, 4, type < 0 ? 0 : 5, 5, "hi", 6, payload,
            7, ++time, 8, "s" + time, 9, attach)));
    }

    private static List<IMMessageImpl> stored() {
        // Covers the whole time range, so every stored message is returned.
        return MessageDBHelper.queryMessages(0, Long.MAX_VALUE);
    }

    @Test
    public void inviteIntoANewTeamSavesItsInfoAndMembersAndHoldsTheMessage() throws Exception {
        // Type 32 invites "me" and "bob" into an unknown team. The tinfo object supplies the id,
        // the name and the member count of 3, and the sender becomes bob's inviter.
        notify(200, "alice", "", 32, "{\"targets\":[\"me\",\"bob\"],\"tinfo\":{\"1\":\"t1\",\"3\":\"Club\",\"9\":3}}");
        SuperTeamImpl team = SuperTeamDBHelper.queryTeam("t1");
        assertEquals("Club", team.getName());
        assertEquals(3, team.getMemberCount());
        assertTrue(team.isMyTeam());
        assertEquals("alice", member("t1", "bob").getInviter());

        // The first request sent is command 36 with the list ["s1"], the message's server id; the
        // second is command 12, which fetches members.
        List<ImServer.Sent> sent = server.sent();
        assertEquals(36, sent.get(0).header.getCommandId());
        assertEquals(Arrays.asList("s1"), com.netease.nimlib.push.packet.codec.PacketCodec.readStringList(sent.get(0).body));
        assertEquals(12, sent.get(1).header.getCommandId());
        // The message is stored as pending, and neither messageReceived nor superTeamChanged is
        // sent.
        assertEquals(MessageDBHelper.STATUS_PENDING, stored().get(0).getStatus());
        assertNull(event("messageReceived"));
        assertNull(event("superTeamChanged"));
    }

    @Test
    public void messageInAKnownTeamIsStoredAndAnnouncedWithTheFirstPayload() throws Exception {
        team("t1", "super_team", 1, "me");
        // Both a failed code and an empty sender are dropped: nothing is stored and no request is
        // sent.
        notify(500, "alice", "x", -1, null);
        notify(200, "", "x", -1, null);
        assertTrue(stored().isEmpty());
        assertTrue(server.sent().isEmpty());

        // The stored message is unread, and the payload "p1" is carried on the event.
        notify(200, "alice", "p1", -1, null);
        IMMessageImpl message = stored().get(0);
        assertEquals("hi", message.getContent());
        assertEquals(MessageDBHelper.STATUS_UNREAD, message.getStatus());
        assertEquals("p1", events.get(0).payload);
        assertEquals(message.getMessageId(), ((List<IMMessageImpl>) event("messageReceived")).get(0).getMessageId());
    }

    @Test
    public void kickingMeQuitsTheTeamAndKickingOthersLowersTheCount() throws Exception {
        team("t1", "super_team", 4, "me", "bob", "carl", "dan");
        // Kicking two of the four members lowers the count to 2 and invalidates them; no
        // superTeamChanged is sent, and the notification is stored as read.
        notify(200, "alice", "", 33, "{\"targets\":[\"bob\",\"carl\"]}");
        assertEquals(2, SuperTeamDBHelper.queryTeam("t1").getMemberCount());
        assertEquals(0, member("t1", "bob").getValidFlag());
        assertNull(event("superTeamChanged"));
        assertEquals(MessageDBHelper.STATUS_READ, stored().get(0).getStatus());

        // Kicking "me" sends superTeamChanged with the team no longer mine but still valid, and
        // the remaining member "dan" is invalidated too.
        notify(200, "alice", "", 33, "{\"targets\":[\"me\"]}");
        SuperTeamImpl team = (SuperTeamImpl) event("superTeamChanged");
        assertFalse(team.isMyTeam());
        assertEquals(1, team.getValidFlag());
        assertEquals(0, member("t1", "dan").getValidFlag());
    }

    @Test
    public void dismissLeaveAndAcceptChangeTheTeamRow() throws Exception {
        team("t1", "super_team", 3, "me", "bob");
        // Type 36 from "bob" takes him out: the count drops from 3 to 2 and the team's update time
        // becomes the message time.
        notify(200, "bob", "", 36, "{}");
        assertEquals(2, SuperTeamDBHelper.queryTeam("t1").getMemberCount());
        assertEquals(0, member("t1", "bob").getValidFlag());
        assertEquals(time, SuperTeamDBHelper.queryTeam("t1").getUpdateTime());

        // Type 42 adds "alice", bringing the count back to 3, and the stored inviter for alice is
        // "alice".
        notify(200, "carl", "", 42, "{\"targets\":[\"alice\"]}");
        assertEquals(3, SuperTeamDBHelper.queryTeam("t1").getMemberCount());
        assertEquals("alice", member("t1", "alice").getInviter());

        // Type 40 renames the team from tinfo tag 3 without sending superTeamChanged.
        notify(200, "alice", "", 40, "{\"tinfo\":{\"3\":\"New\"}}");
        assertEquals("New", SuperTeamDBHelper.queryTeam("t1").getName());
        assertNull(event("superTeamChanged"));

        // Type 35 sends superTeamChanged with a valid flag of 0.
        notify(200, "alice", "", 35, "{}");
        assertEquals(0, ((SuperTeamImpl) event("superTeamChanged")).getValidFlag());
    }

    @Test
    public void managerOwnerAndMuteNotificationsChangeMemberRows() throws Exception {
        team("t1", "super_team", 3, "me", "bob", "carl");
        // Type 38 makes bob a Manager; "nobody" is not a member, so no row is created for them.
        notify(200, "me", "", 38, "{\"targets\":[\"bob\",\"nobody\"]}");
        assertEquals(TeamMemberType.Manager, member("t1", "bob").getType());
        assertNull(member("t1", "nobody"));
        notify(200, "me", "", 39, "{\"targets\":[\"bob\"]}");
        assertEquals(TeamMemberType.Normal, member("t1", "bob").getType());

        // Type 37 makes carl the Owner and records carl as the team's creator.
        notify(200, "me", "", 37, "{\"targets\":[\"carl\"]}");
        assertEquals(TeamMemberType.Owner, member("t1", "carl").getType());
        assertEquals("carl", SuperTeamDBHelper.queryTeam("t1").getCreator());

        // Type 34 with mute true mutes only the targets.
        notify(200, "carl", "", 34, "{\"targets\":[\"bob\"],\"mute\":true}");
        assertTrue(member("t1", "bob").isMute());
        assertFalse(member("t1", "me").isMute());
    }
}
