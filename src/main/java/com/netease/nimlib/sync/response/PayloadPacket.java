package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.model.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(type = 8, codes = {"21"})
public class PayloadPacket extends BaseResponse {

    public PacketBody payload;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        payload = PacketCodec.readBody(packetReader);
        return null;
    }

    public final PacketBody getPayload() {
        return payload;
    }
}
