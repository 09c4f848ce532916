package com.netease.nimlib.d.d.f;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 22, commandIds = "2")
public class b_2 extends BaseResponse {

    public PacketBody c;

    /**
     * The decoded record is kept in c and read back through a(); decoding itself returns null.
     */
    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        c = PacketCodec.readBody(response);
        return null;
    }

    public final PacketBody a() {
        return c;
    }
}
