/*
 * Forwards a caller-supplied body as the payload of a service 6, command 5 request.
 */
package com.netease.nimlib.protocol.request.datasync;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class UpdateRequest extends BaseRequest {

    public PacketBody body;

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 5;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.putBody(body);
        return builder;
    }

    /**
     * Call before packRequest, because the body field starts null; the reference is kept, so later
     * changes to that body are packed too.
     */
    public final void setBody(PacketBody body) {
        this.body = body;
    }
}
