package com.netease.nimlib.d.d.h;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

/**
 * Both listed command ids share this one decoder, and p reuses it by subclassing.
 */
@ResponseType(serviceId = 7, commandIds = {
    "2"
    , "101"
})
public class q_2 extends BaseResponse {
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
