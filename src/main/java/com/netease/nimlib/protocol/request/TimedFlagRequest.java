/*
 * Builds a single PacketBody at construction from a string, a timestamp and a flag, and sends it
 * as the service 0x8, command 0x1E payload.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class TimedFlagRequest extends BaseRequest {

    public PacketBody item;

    public TimedFlagRequest(String str, Long ts, boolean flag) {
        item = new PacketBody();
        item.putString(0, str);
        // ts is a boxed Long, so a null value throws NullPointerException here before the body is
        // complete.
        item.putLong(1, ts.longValue());
        // tag 2 is only written when the flag is off
        if (!flag) {
            item.putInt(2, 1);
        }
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putBody(item);
        return builder;
    }

    @Override
    public final byte getServiceId() {
        return 0x8;
    }

    @Override
    public final byte getCommandId() {
        return 0x1E;
    }
}
