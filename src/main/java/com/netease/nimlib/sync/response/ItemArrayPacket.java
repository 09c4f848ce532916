/*
 * Decodes a service 8, command 24 response as a size-prefixed run of PacketBody records, kept in
 * wire order in items.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;

@ResponseType(serviceId = 8, commandIds = {"24"})
public class ItemArrayPacket extends BaseResponse {

    public ArrayList<PacketBody> items;

    public final ArrayList<PacketBody> getItems() {
        return items;
    }

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        // The count both sizes the list and bounds the loop. A count of 3 reads three bodies, and
        // a count of 0 yields an empty, non-null list.
        int count = PacketCodec.readSize(packetReader);
        items = new ArrayList<>(count);

        for (int i = 0; i < count; ++i) {
            // Each item is filled through packetReader.read rather than PacketCodec.readBody.
            PacketBody item = new PacketBody();
            packetReader.read(item);
            items.add(item);
        }
        return null;
    }
}
