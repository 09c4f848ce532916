/*
 * Sends a single int, fixed at construction, as the entire payload of a service 3, command 14
 * request.
 */
package com.netease.nimlib.protocol.request.misc;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class IntRequest extends BaseRequest {

    public int value;

    public IntRequest(int value) {
        this.value = value;
    }

    @Override
    public final byte getServiceId() {
        return 3;
    }

    @Override
    public final byte getCommandId() {
        return 14;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // Written positionally with no tag or length prefix, so the payload is just this one
        // value.
        builder.putInt(value);
        return builder;
    }
}
