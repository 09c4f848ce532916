/*
 * Decodes a service 8, command 25 response whose whole body is one long, read in parse and
 * returned by getValue.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 8, commandIds = {"25"})
public class LongValuePacket extends BaseResponse {

    public long value;

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        value = packetReader.readLong();
        return null;
    }

    public final long getValue() {
        return value;
    }
}
