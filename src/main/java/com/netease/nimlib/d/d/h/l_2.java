package com.netease.nimlib.d.d.h;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;

@ResponseType(serviceId = 7, commandIds = "8")
public class l_2 extends BaseResponse {
    public ArrayList<PacketBody> c;

    public final ArrayList<PacketBody> a() {
        return c;
    }

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // A count comes first, then that many records, each read into a new body; zero gives an
        // empty list.
        int cnt = PacketCodec.readSize(response);
        c = new ArrayList<>(cnt);
        for (int i = 0; i < cnt; ++i) {
            PacketBody body = new PacketBody();
            response.read(body);
            c.add(body);
        }
        return null;
    }
}
