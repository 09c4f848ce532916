package com.netease.nimlib.d.d.g;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

/**
 * 两个int的响应
 */

@ResponseType(serviceId = 2, commandIds = "5")
public class a_2 extends BaseResponse {

    public int c;
    public int d;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // The first int read goes to c, returned by b(); the second goes to d, returned by a().
        this.c = response.readInt();
        this.d = response.readInt();
        return null;
    }

    public final int b() {
        return c;
    }

    public final int a() {
        return d;
    }
}
