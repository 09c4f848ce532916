/*
 * Packs a service 12, command 2 request as a positional account string followed by a tagged body
 * that carries the enabled flag.
 */
package com.netease.nimlib.protocol.request.conn;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class SwitchRequest extends BaseRequest {

    public String account;
    public boolean enabled;

    public SwitchRequest(String account, boolean enabled) {
        this.account = account;
        this.enabled = enabled;
    }

    @Override
    public final byte getServiceId() {
        return 12;
    }

    @Override
    public final byte getCommandId() {
        return 2;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // The account is written before the body, outside any tag.
        builder.putString(getAccount());
        // The flag travels under tag 1 as an int, so enabled=true is written as 1 and false as 0.
        PacketBody body = new PacketBody();
        body.putInt(1, isEnabled() ? 1 : 0);
        builder.putBody(body);
        return builder;
    }

    public final String getAccount() {
        return account;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
