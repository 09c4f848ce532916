/*
 * Checks that each response decoder reads a frame's bytes in the order the builder wrote them, and
 * that it turns them into the packet's fields. Frames.decode takes a service, a command, a
 * response code and a builder, and returns the decoded packet typed by the assignment. Each test
 * writes fields in the exact sequence its decoder reads them: a count, then records, then trailing
 * values. For service 8, the code and the command decide which parts are read at all. Some tests
 * check that a failed code still leaves isSuccess true.
 */
package com.netease.nimlib.push;

import static com.netease.nimlib.push.Frames.body;
import static com.netease.nimlib.push.Frames.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.event.EventItem;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.response.datasync.ListPacket;
import com.netease.nimlib.push.response.event.EventListResponse;
import com.netease.nimlib.push.response.message.SortedListPacket;
import com.netease.nimlib.push.response.message.UrlListPacket;
import com.netease.nimlib.push.response.misc.IntPairPacket;
import com.netease.nimlib.push.response.talk.FileInfoPacket;
import com.netease.nimlib.push.response.talk.HeadListPacket;
import com.netease.nimlib.push.response.talk.SessionTimePacket;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sync.response.DetailPacket;
import com.netease.nimlib.sync.response.ExtendedAckPacket;
import com.netease.nimlib.sync.response.ExtendedPacket;
import com.netease.nimlib.sync.response.ExtendedResponsePacket;
import com.netease.nimlib.sync.response.ItemListPacket;
import com.netease.nimlib.sync.response.SessionInfoPacket;
import com.netease.nimlib.sync.response.TeamMsgAckListPacket;
import com.netease.nimlib.sync.response.TeamMsgAckPacket;
import com.netease.nimlib.sync.response.TimedTagsPacket;

import java.util.Arrays;

import org.junit.Test;

/** Response families decoded from frames written with the builder. */
public class ResponseDecodingTest {

    /**
     * Writes the count first, then each body, matching how list responses are laid out. For
     * example, bodies(a, b) writes 2, a, b.
     */
    private static PacketBuilder bodies(PacketBody... items) {
        PacketBuilder builder = new PacketBuilder().putSize(items.length);
        for (PacketBody item : items) {
            builder.putBody(item);
        }
        return builder;
    }

    /**
     * Appends a string list after whatever the builder already holds, so it can form the tail of a
     * frame; calls can be nested to add several lists in order.
     */
    private static PacketBuilder strings(PacketBuilder builder, String... values) {
        PacketCodec.putStringList(builder, Arrays.asList(values));
        return builder;
    }

    // Push, service 14.

    @Test
    public void eventListReadsItsEventsOnlyWhenBytesRemain() throws Exception {
        // With no bytes left, the event list stays null rather than becoming an empty list.
        EventListResponse empty = decode(14, 9, 200, new PacketBuilder());
        assertNull(empty.getEvents());
        EventListResponse events = decode(14, 9, 200, bodies(body(1, "a"), body(1, "b")));
        assertEquals(2, events.getEvents().size());
        // Index 1 is the second body written, so the read order follows the write order.
        assertEquals("b", ((EventItem) events.getEvents().get(1)).body.getString(1));
    }

    // Services 4, 6 and 7 (with 2 and 22).

    @Test
    public void sortedListIsAscendingByTagSevenEvenForFarApartValues() throws Exception {
        // Long.MAX_VALUE minus Long.MIN_VALUE overflows a long, so these values tell a true
        // comparison apart from one that subtracts; the written order is deliberately not
        // ascending.
        PacketBuilder list = bodies(body(7, Long.MAX_VALUE), body(7, Long.MIN_VALUE), body(7, 0));
        SortedListPacket sorted = decode(4, 9, 200, list);
        assertEquals(Long.MIN_VALUE, sorted.getSortedList().get(0).getLong(7));
        assertEquals(0L, sorted.getSortedList().get(1).getLong(7));
        assertEquals(Long.MAX_VALUE, sorted.getSortedList().get(2).getLong(7));
        // Service 8 command 4 gives a packet that also exposes getSortedList; the bodies are
        // written 2 then 1, and the first one read back is 1.
        ExtendedResponsePacket inherited = decode(8, 4, 200, bodies(body(7, 2), body(7, 1)));
        assertEquals(1L, inherited.getSortedList().get(0).getLong(7));
    }

    @Test
    public void listsReadTheirCountThenRecordsThenTrailingFields() throws Exception {
        // One record holds the url in tag 2 and the expiry in tag 7; the trailing long -1 is read
        // after the list as the timestamp.
        UrlListPacket urls = decode(4, 12, 200, bodies(body(2, "http://u", 7, 99)).putLong(-1L));
        assertEquals("http://u", urls.getUrls().get(0).url);
        assertEquals(99L, urls.getUrls().get(0).expireTime);
        assertEquals(-1L, urls.getTimestamp());

        ListPacket list = decode(6, 1, 200, bodies(body(1, "x")));
        assertEquals("x", list.getList().get(0).getString(1));

        // The head body comes before the count, and a count of 0 gives an empty list rather than
        // null.
        PacketBuilder headAndList = new PacketBuilder().putBody(body(1, "head"));
        HeadListPacket records = decode(7, 19, 200, headAndList.putSize(0));
        assertEquals("head", records.getHead().getString(1));
        assertTrue(records.getList().isEmpty());
    }

    @Test
    public void sessionFileAndIntDecodersMapBytesAndTags() throws Exception {
        // The frame is a session type byte, then a string id, then a long time; byte 1 maps to
        // SessionTypeEnum.Team.
        SessionTimePacket session = decode(7, 116, 200, new PacketBuilder().putByte((byte) 1).putString("t1").putLong(5L));
        assertEquals(SessionTypeEnum.Team, session.getSessionType());
        assertEquals("t1", session.getSessionId());
        assertEquals(5L, session.getTime());
        // Byte 2 maps to SessionTypeEnum.None in this decoder.
        assertEquals(SessionTypeEnum.None,
            ((SessionTimePacket) decode(7, 116, 200, new PacketBuilder().putByte((byte) 2).putString("").putLong(0))).getSessionType());

        // Tag 2 holds the size as the string "1500", which is read back as the long 1500; the next
        // decode omits tag 2 and gets 0.
        FileInfoPacket file = decode(7, 20, 200, new PacketBuilder().putBody(body(1, "name", 2, "1500")));
        assertEquals("name", file.getName());
        assertEquals(1500L, file.getSize());
        assertEquals(0L, ((FileInfoPacket) decode(7, 20, 200, new PacketBuilder().putBody(body(1, "n")))).getSize());

        // Two ints, read back in the order they were written.
        IntPairPacket ints = decode(2, 5, 200, new PacketBuilder().putInt(1).putInt(2));
        assertEquals(1, ints.getFirst());
        assertEquals(2, ints.getSecond());
    }

    // Sync, service 8: decoding depends on the code and the command.

    @Test
    public void itemListReadsOnOkOr810AndTagsOnlyForCommandOne() throws Exception {
        // A body followed by the string list ["t"]; the same builder is decoded again below with
        // code 500.
        PacketBuilder reply = strings(new PacketBuilder().putBody(body(1, "info")), "t");
        ItemListPacket ok = decode(8, 1, 200, reply);
        assertEquals("info", ok.getInfo().getString(1));
        assertEquals(Arrays.asList("t"), ok.getTags());

        // Command 101 with code 810 still reads the info body, but tags are read only for command
        // 1, so they stay null.
        ItemListPacket other = decode(8, 101, 810, new PacketBuilder().putBody(body(1, "info")));
        assertEquals("info", other.getInfo().getString(1));
        assertNull(other.getTags());

        // With code 500 nothing is read, yet the packet reports success.
        ItemListPacket failed = decode(8, 1, 500, reply);
        assertNull(failed.getInfo());
        assertNull(failed.getTags());
        assertTrue(failed.isSuccess());
    }

    @Test
    public void timedTagsReadTheListOnlyForCommandFive() throws Exception {
        // Command 5 reads the long timestamp and then the string list.
        TimedTagsPacket five = decode(8, 5, 200, strings(new PacketBuilder().putLong(-1L), "a", "b"));
        assertEquals(-1L, five.getTimestamp());
        assertEquals(Arrays.asList("a", "b"), five.getTags());
        // Command 6 reads only the long, so the tags stay null.
        TimedTagsPacket six = decode(8, 6, 200, new PacketBuilder().putLong(3L));
        assertNull(six.getTags());

        // Code 813 counts as success for command 5 and not for command 6; the command-5 frame
        // carries an empty list (size 0) after the long.
        assertTrue(((TimedTagsPacket) decode(8, 5, 813, new PacketBuilder().putLong(0).putSize(0))).isSuccess());
        assertFalse(((TimedTagsPacket) decode(8, 6, 813, new PacketBuilder().putLong(0))).isSuccess());
    }

    @Test
    public void detailIsReadOnlyFor808OrOkYetAlwaysSucceeds() throws Exception {
        PacketBuilder detail = new PacketBuilder().putBody(body(1, "d"));
        // Code 808 is accepted for reading the detail, just as 200 is.
        assertEquals("d", ((DetailPacket) decode(8, 13, 808, detail)).getDetail().getString(1));
        DetailPacket failed = decode(8, 13, 500, detail);
        assertNull(failed.getDetail());
        assertTrue(failed.isSuccess());
    }

    @Test
    public void teamAcksTurnFieldsIntoAckInfo() throws Exception {
        // Tag 0 holds the message id 42, which comes back as the string "42"; tags 100 and 101
        // hold JSON arrays of the acked and unacked accounts.
        PacketBody ack = body(0, 42, 102, "team", 100, "[\"a\"]", 101, "[\"b\",\"c\"]");
        TeamMsgAckListPacket list = decode(8, 29, 200, bodies(ack));
        assertEquals("42", list.getAckInfos().get(0).getMsgId());
        assertEquals("team", list.getAckInfos().get(0).getTeamId());
        // The JSON array in tag 101 is parsed into the list ["b", "c"].
        assertEquals(Arrays.asList("b", "c"), list.getAckInfos().get(0).getUnAckAccountList());

        // The frame is a body with the id in tag 0 and the title in tag 104, then the acked list
        // ["x"] from the inner call, then the unacked list ["y", "z"].
        PacketBuilder single = strings(strings(new PacketBuilder().putBody(body(0, 7, 104, "title")), "x"), "y", "z");
        TeamMsgAckPacket packet = decode(8, 30, 200, single);
        assertEquals("title", packet.getTitle());
        assertEquals(Arrays.asList("x"), packet.getAckInfo().getAckAccountList());
        assertEquals(Arrays.asList("y", "z"), packet.getAckInfo().getUnAckAccountList());
    }

    @Test
    public void sessionInfoAndExtendedPacketsReadInOrder() throws Exception {
        // The frame is the session id, a count of 1 with one member body, then a long timestamp
        // and a boolean flag, in that order.
        PacketBuilder info = new PacketBuilder().putString("s").putSize(1).putBody(body(1, "m"));
        SessionInfoPacket session = decode(8, 111, 200, info.putLong(8L).putBoolean(true));
        assertEquals("s", session.getSessionId());
        assertEquals("m", session.getMembers().get(0).getString(1));
        assertEquals(8L, session.getTimestamp());
        assertTrue(session.isEnabled());

        // Command 23 reads one body, and its tag 2 is read back.
        ExtendedPacket extended = decode(8, 23, 200, new PacketBuilder().putBody(body(2, "v")));
        assertEquals("v", extended.getBody().getString(2));
        // Command 2 with an empty frame leaves the body null.
        ExtendedAckPacket ack = decode(8, 2, 200, new PacketBuilder());
        assertNull(ack.getBody());
    }
}
