/*
 * Wraps a PacketBody built elsewhere and packs it, for service 12, command 3, as the only content
 * of a new PacketBuilder.
 */
package com.netease.nimlib.protocol.request.conn;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class BodyRequest extends BaseRequest {

    /**
     * Supplied by the caller and written as is; this class adds no tags of its own.
     */
    public PacketBody body;

    public BodyRequest(PacketBody body) {
        this.body = body;
    }

    @Override
    public final byte getServiceId() {
        return 12;
    }

    @Override
    public final byte getCommandId() {
        return 3;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.putBody(getBody());
        return builder;
    }

    public final PacketBody getBody() {
        return body;
    }
}
