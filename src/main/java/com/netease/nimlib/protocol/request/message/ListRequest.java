/*
 * Encodes a service 4, command 5 request as a type byte, a flag byte, then a size-prefixed
 * sequence of long ids.
 */
package com.netease.nimlib.protocol.request.message;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

import java.util.List;

public final class ListRequest extends BaseRequest {

    public byte type;

    public byte flag;

    public List<Long> ids;

    @Override
    public final byte getServiceId() {
        return 4;
    }

    @Override
    public final byte getCommandId() {
        return 5;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.putByte(type);
        builder.putByte(flag);
        // The count comes before the entries so a reader knows how many longs follow; ids must be
        // set first, as a null list throws NullPointerException here.
        builder.putSize(ids.size());
        for (Long v : ids) {
            builder.putLong(v);
        }
        return builder;
    }

    public final void setFlag(byte flag) {
        this.flag = flag;
    }

    public final void setType(byte type) {
        this.type = type;
    }

    public final void setIds(List<Long> ids) {
        this.ids = ids;
    }

}
