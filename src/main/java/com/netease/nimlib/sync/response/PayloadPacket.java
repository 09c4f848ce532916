/*
 * Decodes a service 8, command 21 response by reading a single PacketBody through
 * PacketCodec.readBody. The read happens regardless of the response code, and the result is kept
 * in payload for getPayload.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 8, commandIds = {"21"})
public class PayloadPacket extends BaseResponse {

    public PacketBody payload;

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        payload = PacketCodec.readBody(packetReader);
        return null;
    }

    public final PacketBody getPayload() {
        return payload;
    }
}
