/*
 * Sends one string, set through setValue, as the whole payload of a service 0x8, command 0xC
 * request.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class StringRequest extends BaseRequest {
    public String value;

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        // A value that was never set stays null and is passed to putString as null.
        builder.putString(value);
        return builder;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public final byte getServiceId() {
        return 0x8;
    }

    @Override
    public final byte getCommandId() {
        return 0xC;
    }
}
