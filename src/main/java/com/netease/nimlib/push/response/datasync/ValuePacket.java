/*
 * Decodes the service 6, command 23 response, whose payload is one long read straight from the
 * reader into value.
 */
package com.netease.nimlib.push.response.datasync;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 6, commandIds = "23")
public class ValuePacket extends BaseResponse {

    /**
     * 0 until parse has run.
     */
    public long value;

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        value = reader.readLong();
        return null;
    }

    public final long getValue() {
        return value;
    }
}
