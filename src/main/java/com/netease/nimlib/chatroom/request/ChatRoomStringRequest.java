/*
 * Builds a chat room request with command id 21 whose body is a single string. The value is
 * written as given with no emptiness check, unlike ChatRoomMessageRequest, which skips empty text.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class ChatRoomStringRequest extends BaseRequest {
    /**
     * 字符串内容
     */
    public String value;

    public ChatRoomStringRequest(String value) {
        this.value = value;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 21;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.put(value);
        return builder;
    }
}
