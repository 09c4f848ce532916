/*
 * Sends the name string as the only payload of a service 6, command 15 request.
 */
package com.netease.nimlib.protocol.request.datasync;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class CountRequest extends BaseRequest {

    public int count;
    /**
     * No constructor sets it, so callers assign it directly before packing.
     */
    public String name;

    @Override
    public final byte getServiceId() {
        return 6;
    }

    @Override
    public final byte getCommandId() {
        return 15;
    }

    @Override
    public final PacketBuilder packRequest() {
        return new PacketBuilder().putString(name);
    }

    public final int getCount() {
        return count;
    }
}
