/*
 * Builds a service 6, command 4 request whose whole payload is the alias string, written through
 * PacketBuilder's chained putString.
 */
package com.netease.nimlib.protocol.request.datasync;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class AliasRequest extends BaseRequest {

    /**
     * Set once in the constructor and read only by packRequest.
     */
    public String alias;

    public AliasRequest(String alias) {
        this.alias = alias;
    }

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 4;
    }

    @Override
    public final PacketBuilder packRequest() {
        return new PacketBuilder().putString(alias);
    }
}
