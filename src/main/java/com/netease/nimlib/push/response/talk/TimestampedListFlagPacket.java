/*
 * Decodes service 7, command 15 responses as a count-prefixed list of records into entries,
 * followed by a long timestamp and a single flag byte, which the getters return unchanged.
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 7, commandIds = "15")
public class TimestampedListFlagPacket extends BaseResponse {

    public List<PacketBody> entries;
    public long timestamp;
    public byte flag;

    public final long getTimestamp() {
        return timestamp;
    }

    public final List<PacketBody> getEntries() {
        return entries;
    }

    public final byte getFlag() {
        return flag;
    }

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        int size = PacketCodec.readSize(response);
        entries = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            entries.add(PacketCodec.readBody(response));
        }
        // Timestamp and flag follow the last record, so they are read only after the loop has
        // consumed exactly size records; with size 2, two records are read, then the timestamp,
        // then the flag.
        timestamp = response.readLong();
        flag = response.readByte();
        return null;
    }
}
