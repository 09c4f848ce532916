/*
 * Parses a service 8, command 7 response into a string followed by a long. The two reads consume
 * the reader in sequence, so their order must match the wire layout.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 8, commandIds = {"7"})
public class ContentPacket extends BaseResponse {

    public String content;
    public long timestamp;

    public final String getContent() {
        return content;
    }

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        content = packetReader.readString();
        timestamp = packetReader.readLong();
        return null;
    }
}
