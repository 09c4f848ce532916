/*
 * Builds a chat room member update request. The constructor copies nick, avatar and serialized
 * extension from a ChatRoomMemberUpdate into a keyed PacketBody. packRequest then writes that
 * body, the flag, the text and needSave, in that order.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.message.ExtensionUtil;
import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;

public final class ChatRoomMemberUpdateRequest extends BaseRequest {
    /**
     * 请求的修改
     */
    public PacketBody profile;
    public boolean flag;
    public String text;
    /**
     * 是否要存储
     */
    public boolean needSave;

    /**
     * @param update 需要更新的聊天室成员信息
     */
    public ChatRoomMemberUpdateRequest(ChatRoomMemberUpdate update, boolean flag, String text) {
        PacketBody profile = new PacketBody();
        // update is dereferenced here, so it must not be null. Keys 5, 6 and 7 are put every time,
        // unlike ChatRoomUpdateRequest, which adds its extension key only when one is set.
        profile.put(5, update.getNick());
        profile.put(6, update.getAvatar());
        profile.put(7, ExtensionUtil.serialize(update.getExtension())); // 扩展信息
        this.profile = profile;
        this.flag = flag;
        this.text = text;
        // needSave and the profile keys are read once, at construction. Later changes to update do
        // not reach this request.
        this.needSave = update.isNeedSave();
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 15;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.put(profile);
        builder.put(flag);
        builder.put(text);
        builder.put(needSave);
        return builder;
    }
}
