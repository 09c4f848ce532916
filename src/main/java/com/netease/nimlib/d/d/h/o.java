package com.netease.nimlib.d.d.h;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 7, commandIds = "15")
public class o extends BaseResponse {

    public List<PacketBody> c;
    public long d;
    public byte e;

    public final long a() {
        return d;
    }

    public final List<PacketBody> b() {
        return c;
    }

    public final byte c() {
        return e;
    }

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // A count of zero gives an empty list.
        int size = PacketCodec.readSize(response);
        c = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            c.add(PacketCodec.readBody(response));
        }
        // A long and then a byte follow the list, so they must be read after the loop, in this
        // order.
        d = response.readLong();
        e = response.readByte();
        return null;
    }
}
