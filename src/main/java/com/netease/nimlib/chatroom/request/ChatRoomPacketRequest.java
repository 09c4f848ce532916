/*
 * Wraps a prebuilt PacketBody as a chat room request with command id 6. The body is written as the
 * whole request.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.body.PacketBody;

public final class ChatRoomPacketRequest extends BaseRequest {
    public PacketBody packet;

    public ChatRoomPacketRequest(PacketBody packet) {
        this.packet = packet;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 6;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.put(packet);
        return builder;
    }

    /**
     * Returns the held object itself, not a copy. Changes made through it, such as the key
     * ChatRoomLoginRequest puts before sending, show up when packRequest runs.
     */
    public final PacketBody getPacket() {
        return packet;
    }
}
