/*
 * Follows the same payload rules as NameAliasExtraAltRequest but with other command ids: under
 * service 0x8 the flag picks command 14 (true) or 15 (false) and decides whether extra follows
 * name and alias.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;

public class NameAliasExtraRequest extends BaseRequest {

    public String name;
    public String alias;
    public String extra;
    public boolean flag;

    public NameAliasExtraRequest(String name, String alias, String extra, boolean flag) {
        this.name = name;
        this.alias = alias;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putString(name);
        builder.putString(alias);

        // Only the flag-false request, command 15, carries extra as a third string.
        if (!flag) {
            builder.putString(extra);
        }

        return builder;
    }

    @Override
    public byte getCommandId() {
        return flag ? (byte) 14 : (byte) 15;
    }

    @Override
    public byte getServiceId() {
        return 0x8;
    }
}
