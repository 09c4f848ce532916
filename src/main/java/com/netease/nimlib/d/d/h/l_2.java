package com.netease.nimlib.d.d.h;

import java.util.ArrayList;

@com.netease.nimlib.d.d.b_2(a = 7, b = "8")
public class l_2 extends com.netease.nimlib.d.d.a_2 {
    public ArrayList<com.netease.nimlib.push.packet.b.c_2> c;

    public final ArrayList<com.netease.nimlib.push.packet.b.c_2> a() {
        return c;
    }

    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        // A count comes first, then that many records, each read into a new body; zero gives an
        // empty list.
        int cnt = com.netease.nimlib.push.packet.c.d_2.c(response);
        c = new ArrayList<>(cnt);
        for (int i = 0; i < cnt; ++i) {
            com.netease.nimlib.push.packet.b.c_2 body = new com.netease.nimlib.push.packet.b.c_2();
            response.a(body);
            c.add(body);
        }
        return null;
    }
}
