/*
 * Builds a chat room request with command id 22 and an empty body. packRequest returns a new
 * builder with nothing written in it, not null.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class ChatRoomEmptyRequest extends BaseRequest {

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 22;
    }

    @Override
    public final PacketBuilder packRequest() {
        return new PacketBuilder();
    }
}
