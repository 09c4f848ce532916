/*
 * Builds a chat room profile update request. The constructor copies fields from a
 * ChatRoomUpdateInfo into a keyed PacketBody, and packRequest writes that body, then the flag,
 * then the text.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.message.ExtensionUtil;
import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;

public final class ChatRoomUpdateRequest extends BaseRequest {
    /**
     * 请求修改的聊天室属性：名称、通告、广播地址、队列等级、扩展
     */
    public PacketBody profile;
    public boolean flag;
    public String text;

    /**
     * @param update 需要更新的聊天室信息
     */
    public ChatRoomUpdateRequest(ChatRoomUpdateInfo update, boolean flag, String text) {
        PacketBody profile = new PacketBody();
        // update must not be null. The name, announcement, getBroadcastUrl value and queue level
        // go under keys 3, 4, 5 and 16 every time.
        profile.put(3, update.getName());
        profile.put(4, update.getAnnouncement());
        profile.put(5, update.getBroadcastUrl());
        profile.put(16, update.getQueueLevel());
        if (update.getExtension() != null) { //修改聊天室扩展字段
            // Key 12 is present only for a non-null extension. An update without one carries just
            // the four keys above.
            profile.put(12, ExtensionUtil.serialize(update.getExtension())); // 扩展信息
        }
        this.profile = profile;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 14;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.put(profile);
        builder.put(flag);
        builder.put(text);
        return builder;
    }
}
