/*
 * Sends one PacketBody, stored through setItem, as the whole payload of a service 0x8 request
 * whose command id is picked by the boolean given to the constructor.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class FlagItemRequest extends BaseRequest {

    public PacketBody item;

    public boolean flag;

    public FlagItemRequest(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        builder.putBody(item);
        return builder;
    }

    @Override
    public final byte getCommandId() {
        // True gives 0x13 and false gives 0x14; the payload is the same for both.
        return flag ? (byte) 0x13 : (byte) 0x14;
    }

    public final void setItem(PacketBody item) {
        this.item = item;
    }

    @Override
    public final byte getServiceId() {
        return 0x8;
    }
}
