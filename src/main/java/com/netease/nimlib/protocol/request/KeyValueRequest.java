/*
 * Carries a key string and a value string, both fixed at construction, for service 0x8, command
 * 0xD.
 */
package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;

public class KeyValueRequest extends BaseRequest {

    public String key;
    public String value;

    public KeyValueRequest(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();
        // The key is written before the value; that order is the packet layout, so swapping the
        // calls swaps the fields.
        builder.putString(key);
        builder.putString(value);
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x8;
    }

    @Override
    public byte getCommandId() {
        return 0xD;
    }
}
