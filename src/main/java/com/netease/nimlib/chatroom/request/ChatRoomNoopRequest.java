/*
 * Builds a chat room request with command id 13 and no body. packRequest returns null, unlike
 * ChatRoomEmptyRequest, which returns an empty builder.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class ChatRoomNoopRequest extends BaseRequest {

    public ChatRoomNoopRequest() {
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 13;
    }

    @Override
    public final PacketBuilder packRequest() {
        return null;
    }
}
