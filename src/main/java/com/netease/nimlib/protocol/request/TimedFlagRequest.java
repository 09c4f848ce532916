package com.netease.nimlib.protocol.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.data.PacketBody;
import com.netease.nimlib.push.packet.io.PacketBuilder;

public final class TimedFlagRequest extends BaseRequest {

    public PacketBody item;

    public TimedFlagRequest(String str, Long ts, boolean flag) {
        item = new PacketBody();
        item.setString(0, str);
        item.setLong(1, ts.longValue());
        // tag 2 is only written when the flag is off
        if (!flag) {
            item.setInt(2, 1);
        }
    }

    @Override
    public final PacketBuilder toPacket() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putBody(item);
        return builder;
    }

    @Override
    public final byte getCategory() {
        return 0x8;
    }

    @Override
    public final byte getCommand() {
        return 0x1E;
    }
}
