/*
 * Packs a name, an alias and a flag, all set in the constructor and exposed through getters, into
 * a service 0x8, command 0x19 request.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class NameAliasFlagRequest extends BaseRequest {

    public String name;
    public String alias;
    public boolean flag;

    public NameAliasFlagRequest(String name, String alias, boolean flag) {
        this.name = name;
        this.alias = alias;

        this.flag = flag;
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putString(name);
        builder.putString(alias);
        // The flag goes out as an int, 1 for true and 0 for false, not through putBoolean;
        // switching to putBoolean would change the field type in the payload.
        builder.putInt(flag ? 1 : 0);
        return builder;
    }

    public final String getName() {
        return name;
    }

    public final String getAlias() {
        return alias;
    }

    public final boolean getFlag() {
        return flag;
    }

    @Override
    public final byte getServiceId() {
        return 0x8;
    }

    @Override
    public final byte getCommandId() {
        return 0x19;
    }
}
