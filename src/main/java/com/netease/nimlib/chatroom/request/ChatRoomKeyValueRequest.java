/*
 * Builds a chat room request with command id 17 whose body is two strings, key then value. There
 * are no checks, so whatever the caller passes goes straight to the builder.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class ChatRoomKeyValueRequest extends BaseRequest {

    public String key;
    public String value;

    public ChatRoomKeyValueRequest(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 17;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.put(key);
        builder.put(value);
        return builder;
    }
}
