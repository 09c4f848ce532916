package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.model.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(codes = {"9"}, type = 8)
public class SingleItemPacket extends BaseResponse {

    public PacketBody item;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        item = PacketCodec.readBody(packetReader);
        return null;
    }

    public final PacketBody getItem() {
        return item;
    }
}
