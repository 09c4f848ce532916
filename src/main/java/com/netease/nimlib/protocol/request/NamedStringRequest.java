package com.netease.nimlib.protocol.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.io.PacketBuilder;

public class NamedStringRequest extends BaseRequest {

    public String value;

    @Override
    public final PacketBuilder toPacket() {
        return new PacketBuilder().putString(value);
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public byte getCategory() {
        return 0x8;
    }

    @Override
    public byte getCommand() {
        return 0x9;
    }
}
