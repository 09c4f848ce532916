/*
 * Packs a name, an alias and a boolean, all given to the constructor, into a service 0x8, command
 * 0x12 request.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;

public class NameAliasBoolRequest extends BaseRequest {
    public String name;
    public String alias;
    public boolean flag;

    public NameAliasBoolRequest(String name, String alias, boolean flag) {
        this.name = name;
        this.alias = alias;
        this.flag = flag;
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putString(name);
        builder.putString(alias);
        // The flag is written with putBoolean, unlike NameAliasFlagRequest, which encodes its flag
        // as an int 1 or 0.
        builder.putBoolean(flag);
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x8;
    }

    @Override
    public byte getCommandId() {
        return 0x12;
    }
}
