/*
 * Packs a name string and a long value, set through setName and setValue, for service 0x8, command
 * 0xB.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;

public class NamedLongRequest extends BaseRequest {

    public String name;
    public long value;

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putString(name);
        // value stays 0 when setValue is never called, and 0 is then sent like any other long.
        builder.putLong(value);
        return builder;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setValue(long value) {
        this.value = value;
    }

    @Override
    public byte getServiceId() {
        return 0x8;
    }

    @Override
    public byte getCommandId() {
        return 0xB;
    }
}
