package com.netease.nimlib.d.d.h;

import java.util.ArrayList;
import java.util.List;

@com.netease.nimlib.d.d.b_2(a = 7, b = "15")
public class o extends com.netease.nimlib.d.d.a_2 {

    public List<com.netease.nimlib.push.packet.b.c_2> c;
    public long d;
    public byte e;

    public final long a() {
        return d;
    }

    public final List<com.netease.nimlib.push.packet.b.c_2> b() {
        return c;
    }

    public final byte c() {
        return e;
    }

    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        // A count of zero gives an empty list.
        int size = com.netease.nimlib.push.packet.c.d_2.c(response);
        c = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            c.add(com.netease.nimlib.push.packet.c.d_2.a(response));
        }
        // A long and then a byte follow the list, so they must be read after the loop, in this
        // order.
        d = response.g();
        e = response.c();
        return null;
    }
}
