/*
 * Decodes a service 8, command 28 response as a size-prefixed list of bodies, keeping only the
 * string under tag 1 of each in a set.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.HashSet;
import java.util.Set;

@ResponseType(serviceId = 8, commandIds = {"28"})
public class StringSetPacket extends BaseResponse {

    public Set<String> values;

    public final Set<String> getValues() {
        return values;
    }

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        int count = PacketCodec.readSize(packetReader);
        // Because values is a HashSet, duplicate strings collapse and order is lost. For example,
        // three bodies carrying two distinct strings leave a set of size 2.
        values = new HashSet<>(count);

        for (int i = 0; i < count; ++i) {
            PacketBody value = PacketCodec.readBody(packetReader);
            values.add(value.getString(1));
        }
        return null;
    }
}
