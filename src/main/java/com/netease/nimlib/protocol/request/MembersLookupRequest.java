/*
 * Packs a name string followed by a list of member strings into a service 0x8, command 0x6
 * request; both fields are set through setters and read back through the getters.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.List;

public class MembersLookupRequest extends BaseRequest {
    public String name;
    public List<String> members;

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putString(name);
        // PacketCodec.putStringList writes the list after the name, so the name always comes first
        // in the payload.
        PacketCodec.putStringList(builder, members);
        return builder;
    }

    public final String getName() {
        return name;
    }

    public final List<String> getMembers() {
        return members;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setMembers(List<String> members) {
        this.members = members;
    }

    @Override
    public byte getServiceId() {
        return 0x8;
    }

    @Override
    public byte getCommandId() {
        return 0x6;
    }
}
