/*
 * Decodes a service 8, command 126 response: a size-prefixed run of bodies followed by a long
 * timestamp.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 8, commandIds = {"126"})
public class TimestampedListPacket extends BaseResponse {

    public List<PacketBody> entries;
    public long timestamp;

    public final List<PacketBody> getEntries() {
        return entries;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        int count = PacketCodec.readSize(packetReader);
        entries = new ArrayList<>(count);

        for (int i = 0; i < count; ++i) {
            entries.add(PacketCodec.readBody(packetReader));
        }

        // The long is read only after all entries, so with a count of 2 it sits after the second
        // body. Reading it first would misalign the stream.
        timestamp = packetReader.readLong();
        return null;
    }
}
