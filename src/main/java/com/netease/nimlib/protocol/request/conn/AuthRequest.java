/*
 * Serializes a request for service 12, command 1 by writing the account string, the type byte and
 * the token string, in that order, into a fresh PacketBuilder.
 */
package com.netease.nimlib.protocol.request.conn;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class AuthRequest extends BaseRequest {

    public String account;
    public byte type;
    public String token;

    public AuthRequest(String account, byte type, String token) {
        this.account = account;
        this.type = type;
        this.token = token;
    }

    @Override
    public final byte getServiceId() {
        return 12;
    }

    @Override
    public final byte getCommandId() {
        return 1;
    }

    @Override
    public final PacketBuilder packRequest() {
        // The three values are written positionally with no tags, so their order defines the
        // layout a reader must follow.
        PacketBuilder builder = new PacketBuilder();
        builder.putString(getAccount());
        builder.putByte(getType());
        builder.putString(token);
        return builder;
    }

    public final String getAccount() {
        return account;
    }

    public final byte getType() {
        return type;
    }
}
