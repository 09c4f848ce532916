package com.netease.nimlib.d.d.h;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 7, commandIds = "14")
public class j_2 extends BaseResponse {
    public PacketBody c;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // c and a() stay null until this runs; the method always returns null.
        c = PacketCodec.readBody(response);
        return null;
    }

    public final PacketBody a() {
        return c;
    }
}
