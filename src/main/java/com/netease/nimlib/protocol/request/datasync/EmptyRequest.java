/*
 * Identifies a service 6, command 23 request that has no payload: packRequest returns null instead
 * of a builder.
 */
package com.netease.nimlib.protocol.request.datasync;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class EmptyRequest extends BaseRequest {

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 23;
    }

    @Override
    public final PacketBuilder packRequest() {
        return null;
    }
}
