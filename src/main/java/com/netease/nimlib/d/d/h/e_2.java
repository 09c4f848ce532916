package com.netease.nimlib.d.d.h;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;

@ResponseType(serviceId = 7, commandIds = "19")
public class e_2 extends BaseResponse {
    public PacketBody d;
    public ArrayList<PacketBody> c;
    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // Read order is fixed: one head record first, then a count, then that many body records.
        PacketBody head = new PacketBody();
        response.read(head);
        d = head;

        int count = PacketCodec.readSize(response);
        c = new ArrayList<>(count);

        // A count of zero leaves c as an empty list, not null.
        for (int i = 0; i < count; ++i) {
            PacketBody body = new PacketBody();
            response.read(body);
            c.add(body);
        }
        return null;
    }

    public final ArrayList<PacketBody> b() {
        return c;
    }

    public final PacketBody a() {
        return d;
    }
}
