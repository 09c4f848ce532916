package com.netease.nimlib.protocol.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.io.PacketBuilder;

public class NameCountRequest extends BaseRequest {

    public String name;
    public int count;

    public NameCountRequest(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final PacketBuilder toPacket() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putString(name);
        builder.putInt(count);
        return builder;
    }

    @Override
    public byte getCategory() {
        return 0x8;
    }

    @Override
    public byte getCommand() {
        return 0x20;
    }
}
