/*
 * Encodes a service 6, command 17 request whose tagged body is filled at construction, so
 * packRequest only wraps the prepared body.
 */
package com.netease.nimlib.protocol.request.datasync;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class ConfigRequest extends BaseRequest {

    public PacketBody body;

    public ConfigRequest(int type, String event, String json) {
        // Tags 1, 2 and 3 hold the type, event and json values; all three are always put, whatever
        // their values.
        body = new PacketBody();
        body.putInt(1, type);
        body.putString(2, event);
        body.putString(3, json);
    }

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 17;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.putBody(body);
        return builder;
    }
}
