/*
 * Builds one registry that maps each (service id, command id) pair to the response class that
 * decodes it, and each response class to the handler that consumes it, along with static helpers
 * that frame requests and unframe received bytes. Outgoing, encode puts the request's ids and a
 * caller-chosen serial into a header, and frame prepends a length to the header and body bytes.
 * Incoming, dispatch splits a frame into header and body reader, decode builds the registered
 * class by reflection and parses the body, and the handler found by the response's exact class
 * gets the result. The serial is then passed to RequestSender to finish the matching request. Both
 * maps are filled in the constructor before the instance is published.
 */
package com.netease.nimlib.push;

import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.team.TeamIdListResponse;
import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.superteam.handler.SessionAckResponseHandler;
import com.netease.nimlib.superteam.handler.SessionSyncHandler;
import com.netease.nimlib.superteam.handler.SuperTeamMemberSyncHandler;
import com.netease.nimlib.superteam.handler.SuperTeamMsgAckHandler;
import com.netease.nimlib.superteam.handler.SuperTeamQueryMembersHandler;
import com.netease.nimlib.superteam.handler.TeamAckHandler;
import com.netease.nimlib.superteam.handler.TeamAttributeHandler;
import com.netease.nimlib.superteam.handler.TeamCreateHandler;
import com.netease.nimlib.superteam.handler.TeamIdListHandler;
import com.netease.nimlib.superteam.handler.TeamInfoHandler;
import com.netease.nimlib.superteam.handler.TeamInfoUpdateHandler;
import com.netease.nimlib.superteam.handler.TeamMemberQueryHandler;
import com.netease.nimlib.superteam.handler.TeamMemberSyncHandler;
import com.netease.nimlib.superteam.handler.TeamNotifyHandler;
import com.netease.nimlib.superteam.handler.TeamStatusHandler;
import com.netease.nimlib.superteam.handler.TeamUpdateHandler;
import com.netease.nimlib.superteam.packet.TeamPacketBase;
import com.netease.nimlib.superteam.response.GetMemberResponse;
import com.netease.nimlib.superteam.response.LoginSyncSessionResponse;
import com.netease.nimlib.superteam.response.QueryMembersResponse;
import com.netease.nimlib.superteam.response.SessionAckNotify;
import com.netease.nimlib.superteam.response.SessionAckResponse;
import com.netease.nimlib.superteam.response.SuperTeamCreateResponse;
import com.netease.nimlib.superteam.response.SuperTeamMemberSyncResponse;
import com.netease.nimlib.superteam.response.TeamAckResponse;
import com.netease.nimlib.superteam.response.TeamInfoResponse;
import com.netease.nimlib.superteam.response.TeamMemberSyncResponse;
import com.netease.nimlib.superteam.response.TeamNotifyResponse;
import com.netease.nimlib.superteam.response.TeamStatusResponse;
import com.netease.nimlib.superteam.response.TeamUpdateResponse;
import com.netease.nimlib.superteam.response.UpdateMemberFieldsResponse;
import com.netease.nimlib.superteam.response.UpdateTeamResponse;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns requests into frames and received frames into responses.
 * <p>
 * A frame is an int length (of what follows), the header (PacketHeader.LENGTH bytes) and the
 * body. A request's frame carries its ids and the bytes of packRequest(); a null builder gives an
 * empty body. A received frame is decoded by the response class registered for its (service id,
 * command id) through {@link ResponseType}; an unknown pair gives null. dispatch(frame) then hands
 * the response to the handler registered for its class.
 */
public final class PacketDispatcher {

    /** Every response class in the SDK; each declares its pairs with {@link ResponseType}. */
    private static final Class<?>[] RESPONSES = {
        com.netease.nimlib.push.response.conn.EntryPacket.class,
        com.netease.nimlib.push.response.conn.ItemListPacket.class,
        com.netease.nimlib.push.response.conn.NicknamePacket.class,
        com.netease.nimlib.push.response.conn.StringByteStringPacket.class,
        com.netease.nimlib.push.response.datasync.ContentPacket.class,
        com.netease.nimlib.push.response.datasync.DetailPacket.class,
        com.netease.nimlib.push.response.datasync.EmptyAckPacket.class,
        com.netease.nimlib.push.response.datasync.LabelPacket.class,
        com.netease.nimlib.push.response.datasync.ListPacket.class,
        com.netease.nimlib.push.response.datasync.NoopPacket.class,
        com.netease.nimlib.push.response.datasync.SummaryPacket.class,
        com.netease.nimlib.push.response.datasync.TextTimePacket.class,
        com.netease.nimlib.push.response.datasync.ValuePacket.class,
        com.netease.nimlib.push.response.message.CountsTotalsPacket.class,
        com.netease.nimlib.push.response.message.EntryListPacket.class,
        com.netease.nimlib.push.response.message.MemberListPacket.class,
        com.netease.nimlib.push.response.message.PayloadSequencePacket.class,
        com.netease.nimlib.push.response.message.RecordListPacket.class,
        com.netease.nimlib.push.response.message.SettingsVersionPacket.class,
        com.netease.nimlib.push.response.message.SortedListPacket.class,
        com.netease.nimlib.push.response.message.UrlListPacket.class,
        com.netease.nimlib.push.response.misc.IntPairPacket.class,
        com.netease.nimlib.push.response.misc.NamesPacket.class,
        com.netease.nimlib.push.response.passthrough.PassthroughNotifyPacket.class,
        com.netease.nimlib.push.response.passthrough.PassthroughReplyPacket.class,
        com.netease.nimlib.push.response.talk.AckPacket.class,
        com.netease.nimlib.push.response.talk.BlankAckPacket.class,
        com.netease.nimlib.push.response.talk.BodyListPacket.class,
        com.netease.nimlib.push.response.talk.DataPacket.class,
        com.netease.nimlib.push.response.talk.EmptyReplyPacket.class,
        com.netease.nimlib.push.response.talk.ExtendedPropertyPacket.class,
        com.netease.nimlib.push.response.talk.FileInfoNotifyPacket.class,
        com.netease.nimlib.push.response.talk.FileInfoPacket.class,
        com.netease.nimlib.push.response.talk.HeadListPacket.class,
        com.netease.nimlib.push.response.talk.InfoPacket.class,
        com.netease.nimlib.push.response.talk.NoContentPacket.class,
        com.netease.nimlib.push.response.talk.PropertyListPacket.class,
        com.netease.nimlib.push.response.talk.PropertyPacket.class,
        com.netease.nimlib.push.response.talk.RecordPacket.class,
        com.netease.nimlib.push.response.talk.SessionTimePacket.class,
        com.netease.nimlib.push.response.talk.TextExtraTimePacket.class,
        com.netease.nimlib.push.response.talk.TimePacket.class,
        com.netease.nimlib.push.response.talk.TimestampedListFlagPacket.class,
        TeamPacketBase.class,
        SuperTeamCreateResponse.class,
        TeamIdListResponse.class,
        GetMemberResponse.class,
        LoginSyncSessionResponse.class,
        QueryMembersResponse.class,
        SessionAckNotify.class,
        SessionAckResponse.class,
        SuperTeamMemberSyncResponse.class,
        TeamAckResponse.class,
        TeamInfoResponse.class,
        TeamMemberSyncResponse.class,
        TeamNotifyResponse.class,
        TeamStatusResponse.class,
        TeamUpdateResponse.class,
        UpdateMemberFieldsResponse.class,
        UpdateTeamResponse.class,
        com.netease.nimlib.sync.response.ContentPacket.class,
        com.netease.nimlib.sync.response.DetailPacket.class,
        com.netease.nimlib.sync.response.ExtendedAckPacket.class,
        com.netease.nimlib.sync.response.ExtendedPacket.class,
        com.netease.nimlib.sync.response.ExtendedReplyPacket.class,
        com.netease.nimlib.sync.response.ExtendedResponsePacket.class,
        com.netease.nimlib.sync.response.HeaderPacket.class,
        com.netease.nimlib.sync.response.ItemArrayPacket.class,
        com.netease.nimlib.sync.response.ItemListPacket.class,
        com.netease.nimlib.sync.response.LongValuePacket.class,
        com.netease.nimlib.sync.response.PayloadPacket.class,
        com.netease.nimlib.sync.response.SessionInfoPacket.class,
        com.netease.nimlib.sync.response.SingleDetailPacket.class,
        com.netease.nimlib.sync.response.SingleItemPacket.class,
        com.netease.nimlib.sync.response.StringSetPacket.class,
        com.netease.nimlib.sync.response.TeamMsgAckBatchPacket.class,
        com.netease.nimlib.sync.response.TeamMsgAckListPacket.class,
        com.netease.nimlib.sync.response.TeamMsgAckPacket.class,
        com.netease.nimlib.sync.response.TimedTagsPacket.class,
        com.netease.nimlib.sync.response.TimestampedEntriesPacket.class,
        com.netease.nimlib.sync.response.TimestampedListPacket.class,
        com.netease.nimlib.push.response.event.BodyNotifyResponse.class,
        com.netease.nimlib.push.response.event.BodyResponse.class,
        com.netease.nimlib.push.response.event.EventListResponse.class,
        com.netease.nimlib.push.response.event.EventSubscribeResponse.class,
        com.netease.nimlib.push.response.event.StringListResponse.class,
    };

    private static final PacketDispatcher INSTANCE = new PacketDispatcher();

    /**
     * Keys come from key(serviceId, commandId), so each one fits in 16 bits.
     */
    private final Map<Integer, Class<? extends BaseResponse>> responses = new HashMap<>();
    /**
     * Lookups use response.getClass(), the exact runtime class. A subclass of a mapped class finds
     * no handler unless it is put here under its own class.
     */
    private final Map<Class<? extends BaseResponse>, ResponseHandler> handlers = new HashMap<>();

    private PacketDispatcher() {
        for (Class<?> type : RESPONSES) {
            // asSubclass throws ClassCastException for an entry that does not extend BaseResponse.
            // register throws when the @ResponseType annotation is missing.
            register(type.asSubclass(BaseResponse.class));
        }
        // Both session responses go to this one handler object, so whatever state it keeps is
        // shared between the two.
        SessionSyncHandler sessionSync = new SessionSyncHandler();
        handlers.put(SessionAckNotify.class, sessionSync);
        handlers.put(LoginSyncSessionResponse.class, sessionSync);
        handlers.put(SessionAckResponse.class, new SessionAckResponseHandler());
        handlers.put(SuperTeamMemberSyncResponse.class, new SuperTeamMemberSyncHandler());
        handlers.put(TeamAckResponse.class, new SuperTeamMsgAckHandler());
        handlers.put(UpdateMemberFieldsResponse.class, new TeamAttributeHandler());
        handlers.put(SuperTeamCreateResponse.class, new TeamCreateHandler());
        handlers.put(TeamIdListResponse.class, new TeamIdListHandler());
        handlers.put(UpdateTeamResponse.class, new TeamInfoUpdateHandler());
        handlers.put(GetMemberResponse.class, new TeamMemberQueryHandler());
        handlers.put(QueryMembersResponse.class, new SuperTeamQueryMembersHandler());
        handlers.put(TeamNotifyResponse.class, new TeamNotifyHandler());
        handlers.put(TeamStatusResponse.class, new TeamStatusHandler());
        // normal teams
        handlers.put(TeamPacketBase.class, new TeamAckHandler());
        handlers.put(TeamInfoResponse.class, new TeamInfoHandler());
        handlers.put(TeamMemberSyncResponse.class, new TeamMemberSyncHandler());
        handlers.put(TeamUpdateResponse.class, new TeamUpdateHandler());
    }

    public static PacketDispatcher getInstance() {
        return INSTANCE;
    }

    private static int key(int serviceId, int commandId) {
        // Masking with 0xff makes a negative header byte equal its unsigned decimal form in the
        // annotation. For example, service 4 with command (byte) -116 becomes 4 << 8 | 140 = 1164,
        // the same key as commandIds "140". Service 4 with command 12 gives 1036.
        return (serviceId & 0xff) << 8 | (commandId & 0xff);
    }

    /** Maps every pair of the class's {@link ResponseType}; a pair taken by another class throws. */
    public synchronized void register(Class<? extends BaseResponse> type) {
        // This works only because ResponseType has RUNTIME retention.
        ResponseType mapping = type.getAnnotation(ResponseType.class);
        if (mapping == null) {
            throw new IllegalArgumentException(type.getName() + " has no @ResponseType");
        }
        for (String commandId : mapping.commandIds()) {
            // Each command id is trimmed and parsed as decimal. Text that is not a number throws
            // NumberFormatException, and the pairs of this class mapped before it stay mapped.
            int key = key(mapping.serviceId(), Integer.parseInt(commandId.trim()));
            // putIfAbsent keeps the first mapping. Registering the same class again, or listing a
            // command twice, changes nothing.
            Class<? extends BaseResponse> previous = responses.putIfAbsent(key, type);
            if (previous != null && previous != type) {
                throw new IllegalStateException(mapping.serviceId() + "/" + commandId + " is taken by "
                    + previous.getName() + ", not " + type.getName());
            }
        }
    }

    /** The class that decodes the pair, or null. */
    public synchronized Class<? extends BaseResponse> responseType(int serviceId, int commandId) {
        // Synchronized with register, so a lookup never sees the map halfway through an update.
        return responses.get(key(serviceId, commandId));
    }

    public static byte[] encode(BaseRequest request, short serial) {
        // Code and status are left at 0 in an outgoing header. The serial is what dispatch later
        // hands to RequestSender.complete.
        PacketHeader header = new PacketHeader(request.getServiceId(), request.getCommandId(), serial);
        return frame(header, request.packRequest());
    }

    public static byte[] frame(PacketHeader header, PacketBuilder body) {
        // putHeader writes 1 + 1 + 2 + 2 + 2 = 8 bytes, which matches PacketHeader.LENGTH as
        // readFrame expects.
        byte[] head = new PacketBuilder().putHeader(header).toByteArray();
        // A request whose packRequest returns null gets a frame with a header and no body.
        byte[] bytes = body == null ? new byte[0] : body.toByteArray();
        // The leading int counts the header and body but not its own 4 bytes. For example, an
        // 8-byte header and a 12-byte body give a 24-byte array that starts with 20.
        return ByteBuffer.allocate(4 + head.length + bytes.length)
            .putInt(head.length + bytes.length).put(head).put(bytes).array();
    }

    /** Reads a whole frame's header into the given one; a reader over the frame's body. */
    public static PacketReader readFrame(byte[] frame, PacketHeader header) {
        PacketReader reader = new PacketReader(frame);
        // The declared length is trusted rather than the array size. Bytes past it are never seen
        // by the response.
        int length = reader.readInt();
        reader.read(header);
        // The body starts after the 4-byte length and 8-byte header. For example, length 20 gives
        // a reader over 12 bytes from offset 12. A length below 8, or one that runs past the
        // array, makes ByteBuffer.wrap throw IndexOutOfBoundsException.
        return new PacketReader(frame, 4 + PacketHeader.LENGTH, length - PacketHeader.LENGTH);
    }

    /** Decodes a whole frame; null when no class is registered for its pair. */
    public BaseResponse decode(byte[] frame) throws Exception {
        // readFrame fills this fresh header in place before decode reads its ids.
        PacketHeader header = new PacketHeader();
        return decode(header, readFrame(frame, header));
    }

    /** Decodes a body with the class registered for the header's pair; null when there is none. */
    public BaseResponse decode(PacketHeader header, PacketReader body) throws Exception {
        // The header ids are signed bytes, and key masks them the same way register did.
        Class<? extends BaseResponse> type = responseType(header.getServiceId(), header.getCommandId());
        if (type == null) {
            return null;
        }
        // Each response class needs a no-argument constructor it can reach. Reflection errors
        // propagate to the caller, as declared by throws Exception.
        BaseResponse response = type.getDeclaredConstructor().newInstance();
        // The header is attached before parse runs, so parsing code can already read it.
        response.setHeader(header);
        // parse's return value is not used here. Only the fields it sets on the response matter.
        response.parse(body);
        return response;
    }

    /**
     * A received frame: its response goes to the handler of its class (none for an unknown pair or
     * an unhandled class). Afterwards the request it answers (same serial) is done.
     */
    public void dispatch(byte[] frame) throws Exception {
        PacketHeader header = new PacketHeader();
        // This sits outside the try. A frame whose length or header cannot be read throws before
        // any serial is completed.
        PacketReader body = readFrame(frame, header);
        try {
            BaseResponse response = decode(header, body);
            // A null response from an unknown pair, or a class with no entry in handlers, skips
            // handling without an error.
            ResponseHandler handler = response == null ? null : handlers.get(response.getClass());
            if (handler != null) {
                handler.handleResponse(response);
            }
        } finally {
            // Runs even when decoding or the handler throws. That exception still propagates after
            // the request with this serial is completed.
            RequestSender.getInstance().complete(header.getSerial());
        }
    }
}
