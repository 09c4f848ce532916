package com.netease.nimlib.protocol.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.data.PacketBody;
import com.netease.nimlib.push.packet.io.PacketBuilder;
import com.netease.nimlib.push.packet.io.PacketCodec;

import java.util.List;

public final class ItemTextListRequest extends BaseRequest {
    public PacketBody item;
    public List<String> names;
    public String text;

    @Override
    public final PacketBuilder toPacket() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putBody(item);
        PacketCodec.putStringList(builder, names);
        builder.writeString(text);
        return builder;
    }

    public final List<String> getNames() {
        return names;
    }

    public final void setItem(PacketBody item) {
        this.item = item;
    }

    public final void setNames(List<String> names) {
        this.names = names;
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public final byte getCategory() {
        return 0x8;
    }

    @Override
    public final byte getCommand() {
        return 0x1;
    }
}
