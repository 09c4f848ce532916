/*
 * Builds a chat room request with command id 2 whose body is a type byte followed by two
 * PacketBody values, first then second.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.body.PacketBody;

public final class ChatRoomPairRequest extends BaseRequest {
    /**
     * type is not a constructor argument. It starts at 2 and is written first, so to use another
     * value it must be assigned before packRequest.
     */
    public byte type = 2;
    public PacketBody first, second;

    public ChatRoomPairRequest(PacketBody first, PacketBody second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 2;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.put(type);
        builder.put(first);
        builder.put(second);
        return builder;
    }
}
