/*
 * Packs a name, a member list and two strings for service 0x8, command 0x5, each filled in through
 * a setter before packRequest is called.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.List;

public final class NameMembersRequest extends BaseRequest {

    public String name;
    public List<String> members;
    public String sign;
    public String nick;

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putString(name);
        PacketCodec.putStringList(builder, members);
        // setRemark stores into sign and setTag into nick, so after the list the remark string is
        // written before the tag string.
        builder.putString(sign);
        builder.putString(nick);
        return builder;
    }

    /**
     * The setter names differ from the fields they fill; keep this mapping in mind when reading
     * packRequest.
     */
    public final void setRemark(String remark) {
        this.sign = remark;
    }

    public final void setTag(String tag) {
        this.nick = tag;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setMembers(List<String> members) {
        this.members = members;
    }

    @Override
    public final byte getServiceId() {
        return 0x8;
    }

    @Override
    public final byte getCommandId() {
        return 0x5;
    }
}
