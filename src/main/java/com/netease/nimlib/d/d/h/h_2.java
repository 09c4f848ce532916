package com.netease.nimlib.d.d.h;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 7, commandIds = "12")
public class h_2 extends BaseResponse {

    public String c;
    public String d;
    public long e;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // Tag 2 goes to c via a(), tag 11 to d via b(), and tag 7 as a long to e via c().
        PacketBody body = PacketCodec.readBody(response);
        c = body.getString(2);
        d = body.getString(11);
        e = body.getLong(7);
        return null;
    }

    public final String b() {
        return d;
    }

    public final long c() {
        return e;
    }

    public final String a() {
        return c;
    }
}
