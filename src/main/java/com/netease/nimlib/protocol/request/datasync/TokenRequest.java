/*
 * Sends a token for service 6, command 22 inside a tagged body built fresh on each packRequest
 * call.
 */
package com.netease.nimlib.protocol.request.datasync;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class TokenRequest extends BaseRequest {

    public String token;

    public TokenRequest(String token) {
        this.token = token;
    }

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 22;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        PacketBody body = new PacketBody();
        // Unlike the other bodies here, the token uses tag 0, and it is the body's only entry.
        body.putString(0, token);
        builder.putBody(body);
        return builder;
    }
}
