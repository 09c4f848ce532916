package com.netease.nimlib.d.d.h;

import java.util.ArrayList;

@com.netease.nimlib.d.d.b_2(a = 7, b = "19")
public class e_2 extends com.netease.nimlib.d.d.a_2 {
    public com.netease.nimlib.push.packet.b.c_2 d;
    public ArrayList<com.netease.nimlib.push.packet.b.c_2> c;
    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        // Read order is fixed: one head record first, then a count, then that many body records.
        com.netease.nimlib.push.packet.b.c_2 head = new com.netease.nimlib.push.packet.b.c_2();
        response.a(head);
        d = head;

        int count = com.netease.nimlib.push.packet.c.d_2.c(response);
        c = new ArrayList<>(count);

        // A count of zero leaves c as an empty list, not null.
        for (int i = 0; i < count; ++i) {
            com.netease.nimlib.push.packet.b.c_2 body = new com.netease.nimlib.push.packet.b.c_2();
            response.a(body);
            c.add(body);
        }
        return null;
    }

    public final ArrayList<com.netease.nimlib.push.packet.b.c_2> b() {
        return c;
    }

    public final com.netease.nimlib.push.packet.b.c_2 a() {
        return d;
    }
}
