/*
 * Builds a request that sends a chat room message made of a PacketHeader of message properties, a
 * flag and an optional text.
 */
package com.netease.nimlib.chatroom.request;

import android.text.TextUtils;
import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.PacketHeader;

/**
 * 发送聊天室消息
 */
public final class ChatRoomMessageRequest extends BaseRequest {
    /**
     * 消息属性
     */
    public PacketHeader header;
    public boolean flag;
    /**
     * 为空时不写入
     */
    public String text;

    public ChatRoomMessageRequest(PacketHeader header, boolean flag, String text) {
        this.header = header;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 26;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.put(header);
        builder.put(flag);
        // TextUtils.isEmpty is true for both null and "", so in either case only header and flag
        // are written. With text "hi", the body has three fields.
        if (!TextUtils.isEmpty(text)) {
            builder.put(text);
        }
        return builder;
    }
}
