/*
 * Serializes a String-to-Long map for service 5, command 2 as a count followed by key and value
 * pairs.
 */
package com.netease.nimlib.protocol.request.misc;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

import java.util.Map;

public final class MapRequest extends BaseRequest {

    public Map<String, Long> map;

    public MapRequest(Map<String, Long> map) {
        this.map = map;
    }

    @Override
    public final byte getServiceId() {
        return 5;
    }

    @Override
    public final byte getCommandId() {
        return 2;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.putSize(map.size());
        // Entries follow the map's own iteration order; each key is written before its long value,
        // and a null value would throw NullPointerException when unboxed.
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            builder.putString(entry.getKey());
            builder.putLong(entry.getValue());
        }
        return builder;
    }
}
