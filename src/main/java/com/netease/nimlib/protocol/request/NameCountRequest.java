/*
 * Packs a name string followed by an int count, both fixed at construction, for service 0x8,
 * command 0x20.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;

public class NameCountRequest extends BaseRequest {

    public String name;
    public int count;

    public NameCountRequest(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putString(name);
        // count is written as given with no range check, so zero or negative values pass through
        // unchanged.
        builder.putInt(count);
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x8;
    }

    @Override
    public byte getCommandId() {
        return 0x20;
    }
}
