/*
 * Decodes service 7, command 6 responses as a count followed by that many records, each read in
 * order by PacketCodec and stored in bodies.
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 7, commandIds = "6")
public class BodyListPacket extends BaseResponse {

    public List<PacketBody> bodies;

    public final List<PacketBody> getBodies() {
        return bodies;
    }

    @Override
    public final PacketReader parse(PacketReader response)
        throws Exception {
        int size = PacketCodec.readSize(response);
        // A count of zero yields an empty list; bodies is null only until parse has run.
        bodies = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            bodies.add(PacketCodec.readBody(response));
        }
        return null;
    }
}
