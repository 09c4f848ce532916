/*
 * Sends one string, set through setValue, as the whole payload of a service 0x8, command 0x8
 * request; the class and its id getters can be overridden, but packRequest cannot.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;

public class SimpleStringRequest extends BaseRequest {
    public String value;

    @Override
    public final PacketBuilder packRequest() {
        return new PacketBuilder().putString(value);
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public byte getServiceId() {
        return 0x8;
    }

    @Override
    public byte getCommandId() {
        return 0x8;
    }
}
