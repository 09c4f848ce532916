/*
 * Builds a chat room request with command id 8 whose body is a type byte, a long timestamp and an
 * int count, in that order.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class ChatRoomTimedRequest extends BaseRequest {

    public byte type;
    public long timestamp;
    public int count;

    public ChatRoomTimedRequest(byte type, long timestamp, int count) {
        this.type = type;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 8;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // Each value is written as given, with no range check. The written widths follow the field
        // types: byte, long and int.
        builder.put(type);
        builder.put(timestamp);
        builder.put(count);
        return builder;
    }
}
