/*
 * Builds a chat room request with command id 16 whose body is a list of tag strings.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import java.util.List;

public final class ChatRoomTagsRequest extends BaseRequest {
    public List<String> tags;

    public ChatRoomTagsRequest(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 16;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // The encoding of the list is left to PacketCodec.putStringList. The constructor keeps the
        // caller's list reference, so changes made to it before packing are included.
        PacketCodec.putStringList(builder, tags);
        return builder;
    }
}
