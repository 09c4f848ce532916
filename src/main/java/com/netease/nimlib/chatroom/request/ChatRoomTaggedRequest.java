/*
 * Builds a chat room request with command id 19 whose body is an account string, a long seq, a
 * flag and a note string, in that order.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class ChatRoomTaggedRequest extends BaseRequest {
    public String account;
    public long seq;
    public boolean flag;
    public String note;

    public ChatRoomTaggedRequest(String account, long seq, boolean flag, String note) {
        this.account = account;
        this.seq = seq;
        this.flag = flag;
        this.note = note;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 19;
    }

    @Override
    public final PacketBuilder packRequest() {
        // Every field is written, including a null or empty note. Reordering these puts changes
        // the layout of the packed body.
        PacketBuilder builder = new PacketBuilder();
        builder.put(account);
        builder.put(seq);
        builder.put(flag);
        builder.put(note);
        return builder;
    }
}
