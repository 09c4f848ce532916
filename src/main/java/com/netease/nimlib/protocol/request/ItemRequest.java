package com.netease.nimlib.protocol.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.data.PacketBody;
import com.netease.nimlib.push.packet.io.PacketBuilder;

public class ItemRequest extends BaseRequest {
    public PacketBody item;

    @Override
    public final PacketBuilder toPacket() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putBody(item);
        return builder;
    }

    public final PacketBody getItem() {
        return item;
    }

    public final void setItem(PacketBody item) {
        this.item = item;
    }

    @Override
    public byte getCategory() {
        return 0x8;
    }

    @Override
    public byte getCommand() {
        return 0x7;
    }
}
