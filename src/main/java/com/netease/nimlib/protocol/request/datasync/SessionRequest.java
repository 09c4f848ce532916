/*
 * Builds a service 6, command 1 request from a positional timeout int, defaulting to 30, followed
 * by a tagged body.
 */
package com.netease.nimlib.protocol.request.datasync;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class SessionRequest extends BaseRequest {

    public String account;
    public long time;
    public int timeout = 30;

    public SessionRequest(String account, long time) {
        this.account = account;
        this.time = time;
    }

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 1;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        PacketBody body = new PacketBody();
        // Time goes under tag 7 only when positive; with time 0 the body holds just the account
        // under tag 8.
        if (time > 0) {
            body.putLong(7, time);
        }
        body.putString(8, account);
        // The timeout int precedes the body in the output, whatever order the body was filled in.
        builder.putInt(timeout);
        builder.putBody(body);
        return builder;
    }

    public final String getAccount() {
        return account;
    }
}
