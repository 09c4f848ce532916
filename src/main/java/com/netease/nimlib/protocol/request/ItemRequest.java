/*
 * Sends one PacketBody as the whole payload of a service 0x8, command 0x7 request; setItem stores
 * the body and packRequest writes it unchanged.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public class ItemRequest extends BaseRequest {
    public PacketBody item;

    @Override
    public final PacketBuilder packRequest() {
        // packRequest is final, so subclasses can change only the ids, not the payload.
        final PacketBuilder builder = new PacketBuilder();
        builder.putBody(item);
        return builder;
    }

    public final PacketBody getItem() {
        return item;
    }

    public final void setItem(PacketBody item) {
        this.item = item;
    }

    @Override
    public byte getServiceId() {
        return 0x8;
    }

    @Override
    public byte getCommandId() {
        return 0x7;
    }
}
