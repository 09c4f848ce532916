package com.netease.nimlib.d.d.h;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 7, commandIds = "1")
public class r extends BaseResponse {
    public PacketBody c;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        c = PacketCodec.readBody(response);
        return null;
    }

    public final PacketBody a() {
        return c;
    }
}
