/*
 * Packs a name followed by a string list for service 0x8; the constructor's boolean does not enter
 * the payload and only chooses command 0x10 (true) or 0x11 (false).
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.List;

public class NamedListRequest extends BaseRequest {

    public String name;
    public List<String> list;
    public boolean flag;

    public NamedListRequest(String name, List<String> list, boolean flag) {
        this.name = name;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putString(name);
        // Both command ids share exactly this payload, so the two commands differ only in their
        // id.
        PacketCodec.putStringList(builder, list);
        return builder;
    }

    @Override
    public byte getCommandId() {
        if (flag) {
            return 0x10;
        } else {
            return 0x11;
        }
    }

    @Override
    public byte getServiceId() {
        return 0x8;
    }
}
