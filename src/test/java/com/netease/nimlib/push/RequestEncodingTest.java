/*
 * Encodes requests from each family and reads the bytes back field by field with PacketReader and
 * PacketCodec to check field order, widths, and which fields are left out. Where a response class
 * reads the same layout, the request body is fed to Frames.decode, so both directions are checked
 * against one byte sequence. The groups follow the services named in the section comments.
 */
package com.netease.nimlib.push;

import static com.netease.nimlib.push.Frames.body;
import static com.netease.nimlib.push.Frames.bytes;
import static com.netease.nimlib.push.Frames.decode;
import static com.netease.nimlib.push.Frames.reader;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.netease.nimlib.attachment.Attachment;
import com.netease.nimlib.chatroom.request.ChatRoomBaseRequest;
import com.netease.nimlib.chatroom.request.ChatRoomIdsRequest;
import com.netease.nimlib.chatroom.request.ChatRoomLoginRequest;
import com.netease.nimlib.chatroom.request.ChatRoomMemberUpdateRequest;
import com.netease.nimlib.chatroom.request.ChatRoomMessageRequest;
import com.netease.nimlib.chatroom.request.ChatRoomPacketRequest;
import com.netease.nimlib.chatroom.request.ChatRoomPairRequest;
import com.netease.nimlib.chatroom.request.ChatRoomTimedRequest;
import com.netease.nimlib.chatroom.request.ChatRoomUpdateRequest;
import com.netease.nimlib.chatroom.sender.ChatRoomRequestSender;
import com.netease.nimlib.protocol.SessionState;
import com.netease.nimlib.protocol.request.NameAliasExtraRequest;
import com.netease.nimlib.protocol.request.PairListCountRequest;
import com.netease.nimlib.protocol.request.PairListRequest;
import com.netease.nimlib.protocol.request.TimedFlagRequest;
import com.netease.nimlib.protocol.request.conn.AuthRequest;
import com.netease.nimlib.protocol.request.datasync.EmptyRequest;
import com.netease.nimlib.protocol.request.datasync.QueryRequest;
import com.netease.nimlib.protocol.request.datasync.SessionRequest;
import com.netease.nimlib.protocol.request.message.HeaderRequest;
import com.netease.nimlib.protocol.request.message.ListRequest;
import com.netease.nimlib.protocol.request.misc.MapRequest;
import com.netease.nimlib.protocol.request.misc.NamesRequest;
import com.netease.nimlib.protocol.request.passthrough.PassthroughRequest;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.request.SessionStatusRequest;
import com.netease.nimlib.push.response.conn.StringByteStringPacket;
import com.netease.nimlib.push.response.message.CountsTotalsPacket;
import com.netease.nimlib.push.response.message.SettingsVersionPacket;
import com.netease.nimlib.push.response.misc.NamesPacket;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import com.netease.nimlib.superteam.packet.TeamCreatePacket;
import com.netease.nimlib.superteam.packet.TeamOwnerPacket;
import com.netease.nimlib.superteam.packet.TeamQueryPacket;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** Request bodies, one group per request family; pairs are read back by their response class. */
public class RequestEncodingTest {

    // Chat room, service 13.

    @Test
    public void chatRoomIdsLeaveOutAnEmptyListAndWidenMinusOneAsALong() {
        // 8 for the long, 4 for the int and 1 for the boolean; a missing or empty id array writes
        // no list at all, not even a size.
        assertEquals(8 + 4 + 1, bytes(new ChatRoomIdsRequest(7L, 3)).length);
        assertEquals(8 + 4 + 1, bytes(new ChatRoomIdsRequest(7L, 3, true, new int[0])).length);
        // With ids, a size follows and each int is widened to an 8-byte long, so -1 reads back as
        // -1L.
        PacketReader r = reader(new ChatRoomIdsRequest(7L, 3, true, new int[] {-1, 5}));
        assertEquals(7L, r.readLong());
        assertEquals(3, r.readInt());
        assertTrue(r.readBoolean());
        assertEquals(2, PacketCodec.readSize(r));
        assertEquals(-1L, r.readLong());
        assertEquals(5L, r.readLong());
        // Nothing may trail the last id.
        assertEquals(0, r.available());
    }

    @Test
    public void chatRoomByteFieldsTakeOneByte() {
        // The byte field takes one byte, giving 1 + 8 + 4 = 13 bytes with the value 4 first.
        byte[] timed = bytes(new ChatRoomTimedRequest((byte) 4, 1L, 2));
        assertEquals(1 + 8 + 4, timed.length);
        assertEquals(4, timed[0]);
        // The first byte reads 2 and both bodies follow; the null second body still goes out, as
        // an empty body.
        PacketReader r = reader(new ChatRoomPairRequest(body(1, "a"), null));
        assertEquals(2, r.readByte());
        assertEquals("a", PacketCodec.readBody(r).getString(1));
        assertTrue(PacketCodec.readBody(r).entries().isEmpty());
        assertEquals(0, r.available());
    }

    @Test
    public void chatRoomNullStringsGoOutEmptyAndTheOptionalTextIsLeftOut() {
        // A null first string is written as "", and an int 0 sits between the flag and the text.
        PacketReader r = reader(new ChatRoomBaseRequest(null, 2, true, "x"));
        assertEquals("", r.readString());
        assertEquals(2, r.readInt());
        assertTrue(r.readBoolean());
        assertEquals(0, r.readInt());
        assertEquals("x", r.readString());

        PacketHeader header = new PacketHeader((byte) 1, (byte) 2, (short) 3);
        // With null text only the header and the one-byte flag are written; the text is omitted
        // entirely.
        assertEquals(PacketHeader.LENGTH + 1, bytes(new ChatRoomMessageRequest(header, true, null)).length);
        r = reader(new ChatRoomMessageRequest(header, true, "hi"));
        PacketHeader read = new PacketHeader();
        r.read(read);
        assertEquals(3, read.getSerial());
        assertTrue(r.readBoolean());
        assertEquals("hi", r.readString());
    }

    @Test
    public void chatRoomProfilesPutKeysWithoutNullChecks() {
        ChatRoomUpdateInfo info = new ChatRoomUpdateInfo();
        info.setAnnouncement("news");
        info.setQueueLevel(1);
        // An unset string under tag 3 still goes out as "", while tag 12 is missing until an
        // extension map is set.
        PacketBody profile = PacketCodec.readBody(reader(new ChatRoomUpdateRequest(info, false, null)));
        assertEquals("", profile.getString(3));
        assertEquals("news", profile.getString(4));
        assertEquals(1, profile.getInteger(16));
        assertNull(profile.getString(12));
        Map<String, Object> extension = Collections.singletonMap("k", 1);
        info.setExtension(extension);
        // The extension map is written as JSON text under tag 12.
        assertEquals("{\"k\":1}", PacketCodec.readBody(reader(new ChatRoomUpdateRequest(info, false, null))).getString(12));

        ChatRoomMemberUpdate update = new ChatRoomMemberUpdate();
        update.setNeedSave(true);
        // The body comes first with an unset tag 7 as "", then the false flag, the text, and
        // needSave last.
        PacketReader r = reader(new ChatRoomMemberUpdateRequest(update, false, "t"));
        assertEquals("", PacketCodec.readBody(r).getString(7));
        assertFalse(r.readBoolean());
        assertEquals("t", r.readString());
        assertTrue(r.readBoolean());
    }

    @Test
    public void chatRoomLoginAddsKeyFiveToTheSharedBodyAndQueuesItsFrame() throws Exception {
        ChatRoomLoginRequest login = new ChatRoomLoginRequest("amy", new ChatRoomPacketRequest(body(1, "room")), null);
        // execute queues the frame in the sender under "amy"; poll removes it, so the second poll
        // below returns null.
        assertTrue(login.execute());
        byte[] frame = ChatRoomRequestSender.INSTANCE.poll("amy");
        PacketReader r = new PacketReader(frame);
        // The length prefix excludes its own 4 bytes.
        assertEquals(frame.length - 4, r.readInt());
        PacketHeader header = new PacketHeader();
        r.read(header);
        assertEquals(13, header.getServiceId());
        assertEquals(6, header.getCommandId());
        PacketBody body = PacketCodec.readBody(r);
        assertEquals("room", body.getString(1));
        // Tag 5 = 1 is added by the login request on top of the body it wraps.
        assertEquals(1, body.getInteger(5));
        assertNull(ChatRoomRequestSender.INSTANCE.poll("amy"));
    }

    // Push, service 3.

    @Test
    public void sessionStatusTagsAreReadBackBySettingsVersion() throws Exception {
        // Only three settings are set; the decode below must keep them and leave open false.
        SessionState state = new SessionState();
        state.setDetailed(true);
        state.setStartHour(22);
        state.setEndMinute(30);
        // The request body followed by -1 decodes as 4/7, showing the reply reads the same tags
        // plus a trailing version.
        PacketBuilder reply = new PacketBuilder().putBody(PacketCodec.readBody(reader(new SessionStatusRequest(state))));
        SettingsVersionPacket packet = decode(4, 7, 200, reply.putLong(-1L));
        assertTrue(packet.getSettings().isDetailed());
        assertFalse(packet.getSettings().isOpen());
        assertEquals(22, packet.getSettings().getStartHour());
        assertEquals(30, packet.getSettings().getEndMinute());
        assertEquals(-1L, packet.getVersion());
    }

    // Category 8 and super team, service 21.

    @Test
    public void pairListCountTakesANullListLikeItsTwin() {
        // With a null list both requests write zero bytes.
        assertArrayEquals(bytes(new PairListRequest(null)), bytes(new PairListCountRequest(null)));
        assertEquals(0, bytes(new PairListCountRequest(null)).length);
        // Each pair goes out as a body with the string under tag 0 and the long under tag 1, after
        // a size.
        PacketReader r = reader(new PairListCountRequest(Arrays.asList(new Pair<>("a", -1L))));
        assertEquals(1, PacketCodec.readSize(r));
        PacketBody item = PacketCodec.readBody(r);
        assertEquals("a", item.getString(0));
        assertEquals(-1L, item.getLong(1));
    }

    @Test
    public void flagsPickTheCommandAndTheOptionalFields() {
        NameAliasExtraRequest on = new NameAliasExtraRequest("n", "a", "x", true);
        assertEquals(14, on.getCommandId());
        // The true flag selects command 14 and writes only the first two one-character strings, 10
        // bytes, leaving out the third.
        assertEquals(2 * 4 + 2, bytes(on).length);
        PacketReader r = reader(new NameAliasExtraRequest("n", "a", "x", false));
        r.readString();
        r.readString();
        assertEquals("x", r.readString());
        // TimedFlagRequest with true leaves tag 2 out; with false it writes 1 there.
        assertNull(PacketCodec.readBody(reader(new TimedFlagRequest("s", 5L, true))).getString(2));
        assertEquals(1, PacketCodec.readBody(reader(new TimedFlagRequest("s", 5L, false))).getInteger(2));
    }

    @Test
    public void superTeamPacketsKeepTheirParentsBodyUnderService21() {
        TeamOwnerPacket owner = new TeamOwnerPacket("t", "a", "m", true);
        // Service and command are both 21, yet the body is byte for byte that of the parent
        // request built from the same arguments.
        assertEquals(21, owner.getServiceId());
        assertEquals(21, owner.getCommandId());
        assertArrayEquals(bytes(new NameAliasExtraRequest("t", "a", "m", true)), bytes(owner));
        TeamQueryPacket query = new TeamQueryPacket();
        assertEquals(2, query.getCommandId());
        // The query packet uses command 2 and sends an empty body.
        assertEquals(0, bytes(query).length);
        // The attachment body comes first, then an empty string, then the two texts in order.
        PacketReader r = reader(new TeamCreatePacket(new Attachment(body(3, "name")), "py", "intro"));
        assertEquals("name", PacketCodec.readBody(r).getString(3));
        assertEquals("", r.readString());
        assertEquals("py", r.readString());
        assertEquals("intro", r.readString());
    }

    // Connection (12), message (4), misc (2, 5), data sync (6), passthrough (22).

    @Test
    public void authIsReadBackByStringByteString() throws Exception {
        PacketBuilder reply = new PacketBuilder();
        // One byte sequence serves both as the 12/101 reply and as the expected AuthRequest body.
        reply.putString("amy").putByte((byte) 3).putString("tok");
        StringByteStringPacket packet = decode(12, 101, 200, reply);
        assertArrayEquals(reply.toByteArray(), bytes(new AuthRequest("amy", (byte) 3, "tok")));
        assertEquals("amy", packet.getName());
        assertEquals(3, packet.getFlag());
        assertEquals("tok", packet.tag);
    }

    @Test
    public void messageRequestsWriteLongsHeadersAndLists() {
        HeaderRequest headerRequest = new HeaderRequest();
        headerRequest.setId(-1L);
        // The id long is written before the header.
        headerRequest.setHeader(new PacketHeader((byte) 4, (byte) 3, (short) 77));
        PacketReader r = reader(headerRequest);
        assertEquals(-1L, r.readLong());
        PacketHeader header = new PacketHeader();
        r.read(header);
        assertEquals(77, header.getSerial());

        ListRequest list = new ListRequest();
        list.setType((byte) 1);
        list.setFlag((byte) 0);
        list.setIds(Arrays.asList(-1L));
        // Type byte, flag byte, a 4-byte list size and one long: 1 + 1 + 4 + 8 = 14.
        assertEquals(1 + 1 + 4 + 8, bytes(list).length);
    }

    @Test
    public void mapsAndNameListsAreReadBackByTheirDecoders() throws Exception {
        Map<String, Long> counts = new LinkedHashMap<>();
        counts.put("a", -1L);
        byte[] map = bytes(new MapRequest(counts));
        byte[] pairs = bytes(new com.netease.nimlib.protocol.request.misc.PairListRequest(
            Arrays.asList(new Pair<>("b", 2L))));
        // The map body, the pair list and an elapsed long are joined and decoded straight from a
        // header and reader, with no frame around them.
        byte[] body = ByteBuffer.allocate(map.length + pairs.length + 8).put(map).put(pairs).putLong(9L).array();
        CountsTotalsPacket packet = (CountsTotalsPacket) PacketDispatcher.getInstance()
            .decode(new PacketHeader((byte) 4, (byte) 14, (short) 0), new PacketReader(body));
        assertEquals(Long.valueOf(-1L), packet.getCounts().get("a"));
        assertEquals(Long.valueOf(2L), packet.getTotals().get("b"));
        assertEquals(9L, packet.getElapsed());

        PacketBuilder names = new PacketBuilder();
        PacketCodec.putStringList(names, Arrays.asList("tag"));
        // NamesRequest writes the same bytes as a one-item string list, which 2/8 decodes back to
        // that list.
        assertArrayEquals(names.toByteArray(), bytes(new NamesRequest("tag")));
        NamesPacket decoded = decode(2, 8, 200, names);
        assertEquals(Arrays.asList("tag"), decoded.getNames());
    }

    @Test
    public void dataSyncAndPassthroughLeaveOutUnsetFields() {
        // A zero count leaves tag 3 out; 5 is written there as a long.
        assertNull(PacketCodec.readBody(reader(new QueryRequest("amy", 0))).getString(3));
        assertEquals(5L, PacketCodec.readBody(reader(new QueryRequest("amy", 5))).getLong(3));
        PacketReader r = reader(new SessionRequest("amy", 0));
        // An int 30 precedes the body; tag 7 is absent for 0, and the account goes under tag 8.
        assertEquals(30, r.readInt());
        PacketBody session = PacketCodec.readBody(r);
        assertNull(session.getString(7));
        assertEquals("amy", session.getString(8));
        // This request has no body at all: packRequest returns null.
        assertNull(new EmptyRequest().packRequest());

        PacketBody body = PacketCodec.readBody(reader(new PassthroughRequest(
            new PassthroughProxyData(null, "/p", 0, "", "b"))));
        // Only keys 2, 3 and 5 are written, in that order, and the 0 argument still appears under
        // tag 3.
        assertEquals(Arrays.asList(2, 3, 5), Arrays.asList(body.entries().keySet().toArray()));
        assertEquals(0, body.getInteger(3));
    }
}
