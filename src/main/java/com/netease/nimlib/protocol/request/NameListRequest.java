/*
 * Packs a name and a list of strings, both given to the constructor, for service 0x8, command
 * 0x21; only the name has a getter.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.List;

public final class NameListRequest extends BaseRequest {

    public String name;
    public List<String> data;

    public NameListRequest(String name, List<String> data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putString(name);
        // PacketCodec.putStringList writes the list after the name; the constructor keeps the
        // caller's list by reference, so changes made to it before packing are sent.
        PacketCodec.putStringList(builder, data);
        return builder;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final byte getServiceId() {
        return 0x8;
    }

    @Override
    public final byte getCommandId() {
        return 0x21;
    }
}
