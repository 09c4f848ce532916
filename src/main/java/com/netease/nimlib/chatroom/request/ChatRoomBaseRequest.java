/*
 * Builds a chat room request whose body is a name, a level, an enabled flag, a mode and an extra
 * string. They are written in that fixed order.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class ChatRoomBaseRequest extends BaseRequest {
    public String name;
    public int level;
    public boolean enabled;
    /**
     * 该参数固定为0
     */
    public int mode;
    public String extra;

    public ChatRoomBaseRequest(String name, int level, boolean enabled, String extra) {
        this.name = name;
        this.level = level;
        this.enabled = enabled;
        // mode is not a constructor argument, so it always starts at 0. Because the field is
        // public, it can still be reassigned before packRequest runs.
        this.mode = 0;
        this.extra = extra;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 11;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.put(name);
        builder.put(level);
        builder.put(enabled);
        // Reordering these puts changes the layout of the packed body.
        builder.put(mode);
        builder.put(extra);

        return builder;
    }
}
