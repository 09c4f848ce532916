/*
 * Decodes the service 4, command 6 response as a size-prefixed list of tagged PacketBody entries,
 * kept in arrival order in entries for getEntries.
 */
package com.netease.nimlib.push.response.message;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 4, commandIds = "6")
public class EntryListPacket extends BaseResponse {

    public List<PacketBody> entries;

    public final List<PacketBody> getEntries() {
        return entries;
    }

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        // The list is sized to the count up front; with a count of 0 it is empty and nothing more
        // is read.
        int count = PacketCodec.readSize(reader);
        entries = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            entries.add(PacketCodec.readBody(reader));
        }
        return null;
    }
}
