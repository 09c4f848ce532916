/*
 * Builds a chat room request with command id 20 whose body is two strings, first then second,
 * followed by a boolean flag. All three fields are public and are written as they stand when
 * packRequest runs, so assignments made after construction are included.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class ChatRoomQueueRequest extends BaseRequest {
    public String first;
    public String second;
    public boolean flag;

    public ChatRoomQueueRequest(String first, String second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 20;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.put(first);
        builder.put(second);
        builder.put(flag);
        return builder;
    }
}
