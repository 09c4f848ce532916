package com.netease.nimlib.d.d.h;

import java.util.ArrayList;
import java.util.List;

@com.netease.nimlib.d.d.b_2(a = 4, b = "12")
public class n extends com.netease.nimlib.d.d.a_2 {

    public List<com.netease.nimlib.p.d_2> c;
    public long d;

    public final List<com.netease.nimlib.p.d_2> a() {
        return c;
    }

    public final long b() {
        return d;
    }

    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        int size = com.netease.nimlib.push.packet.c.d_2.c(response);
        c = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            com.netease.nimlib.push.packet.b.c_2 body = com.netease.nimlib.push.packet.c.d_2.a(response);
            String url = body.c(2);
            long expireTime = body.e(7);
            // The middle argument is always 0L; only tag 2 and tag 7 come from each record.
            c.add(new com.netease.nimlib.p.d_2(url, 0L, expireTime));
        }
        // The trailing long follows all records, so it must be read after the loop.
        d = response.g();
        return null;
    }
}
