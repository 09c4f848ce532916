/*
 * Builds a service 0x8, command 0x1 request whose payload is a PacketBody followed by a string
 * list and a text string, each filled in through its setter before packing.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.List;

public final class ItemTextListRequest extends BaseRequest {
    public PacketBody item;
    public List<String> names;
    public String text;

    @Override
    public final PacketBuilder packRequest() {
        // The put order (body, then names, then text) fixes the field order in the packet, and
        // reordering these calls changes the layout.
        final PacketBuilder builder = new PacketBuilder();
        builder.putBody(item);
        PacketCodec.putStringList(builder, names);
        builder.putString(text);
        return builder;
    }

    public final List<String> getNames() {
        return names;
    }

    public final void setItem(PacketBody item) {
        this.item = item;
    }

    public final void setNames(List<String> names) {
        this.names = names;
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public final byte getServiceId() {
        return 0x8;
    }

    @Override
    public final byte getCommandId() {
        return 0x1;
    }
}
