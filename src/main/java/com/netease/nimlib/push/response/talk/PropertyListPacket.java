/*
 * Decodes a reply tagged service 7, command 8 into a list of records, each filled in place by the
 * reader, and exposes that list through getProperties().
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;

@ResponseType(serviceId = 7, commandIds = "8")
public class PropertyListPacket extends BaseResponse {
    public ArrayList<PacketBody> properties;

    /**
     * Returns the live list, null until parse runs, so changes made by callers show in the field.
     */
    public final ArrayList<PacketBody> getProperties() {
        return properties;
    }

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // A count comes first, then that many records, each read into a new body; zero gives an
        // empty list.
        int count = PacketCodec.readSize(response);
        // Sized to the count up front; with a count of 3 the loop reads three records and the list
        // ends with three entries.
        properties = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            PacketBody body = new PacketBody();
            response.read(body);
            properties.add(body);
        }
        return null;
    }
}
