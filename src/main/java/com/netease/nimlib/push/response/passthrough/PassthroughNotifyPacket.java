package com.netease.nimlib.push.response.passthrough;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 22, commandIds = "2")
public class PassthroughNotifyPacket extends BaseResponse {

    public PacketBody body;

    /**
     * The decoded record is kept in body and read back through getBody(); decoding itself returns null.
     */
    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        body = PacketCodec.readBody(response);
        return null;
    }

    public final PacketBody getBody() {
        return body;
    }
}
