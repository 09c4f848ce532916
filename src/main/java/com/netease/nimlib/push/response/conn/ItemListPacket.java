/*
 * Decodes the response for service 12, commands 5 and 6: a size-prefixed run of tagged PacketBody
 * items followed by a long timestamp, both stored on fields that the getters return after parse.
 */
package com.netease.nimlib.push.response.conn;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 12, commandIds = {"5", "6"})
public class ItemListPacket extends BaseResponse {

    public List<PacketBody> items;
    public long timestamp;

    public final List<PacketBody> getItems() {
        return items;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        // With a count of 0 the list stays empty, and the next bytes are read straight as the
        // timestamp.
        int count = PacketCodec.readSize(reader);
        items = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            items.add(PacketCodec.readBody(reader));
        }
        timestamp = reader.readLong();
        return null;
    }
}
