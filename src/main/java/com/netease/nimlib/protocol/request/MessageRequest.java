/*
 * Holds two long ids, a time, a message string, an int mode and a boolean, all set once in the
 * constructor, and packs them for service 0x8, command 0x18.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class MessageRequest extends BaseRequest {

    public long fromId;
    public long toId;
    public long time;
    public String message;
    public int mode;
    public boolean enabled;

    public MessageRequest(long fromId, long toId, long time, String message, int mode, boolean enabled) {
        this.fromId = fromId;
        this.toId = toId;
        this.time = time;
        this.message = message;
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        // Fields go out in constructor order: fromId, toId and time as longs, then message, then
        // mode as an int and enabled as a boolean; any change here changes the packet layout.
        builder.putLong(fromId);
        builder.putLong(toId);
        builder.putLong(time);
        builder.putString(message);
        builder.putInt(mode);
        builder.putBoolean(enabled);
        return builder;
    }

    @Override
    public final byte getServiceId() {
        return 0x8;
    }

    @Override
    public final byte getCommandId() {
        return 0x18;
    }
}
