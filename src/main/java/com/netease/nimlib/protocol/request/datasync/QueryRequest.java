/*
 * Prepares a tagged body at construction for a service 6, command 18 request and also keeps the
 * account in a field readable through getAccount.
 */
package com.netease.nimlib.protocol.request.datasync;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class QueryRequest extends BaseRequest {

    public PacketBody body;
    public String account;

    public QueryRequest(String account, long version) {
        body = new PacketBody();
        body.putString(1, account);
        // The version goes under tag 3 only when positive; zero or negative omits the tag, so
        // version 0 sends just the account under tag 1.
        if (version > 0) {
            body.putLong(3, version);
        }
        this.account = account;
    }

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 18;
    }

    @Override
    public final PacketBuilder packRequest() {
        return new PacketBuilder().putBody(body);
    }

    public final String getAccount() {
        return account;
    }
}
