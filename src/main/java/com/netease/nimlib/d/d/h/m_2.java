package com.netease.nimlib.d.d.h;

@com.netease.nimlib.d.d.b_2(a = 7, b = "11")
public class m_2 extends com.netease.nimlib.d.d.a_2 {

    public long c;

    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        // Only tag 7 of the decoded record is kept, as a long.
        c = com.netease.nimlib.push.packet.c.d_2.a(response).e(7);
        return null;
    }

    public final long a() {
        return c;
    }
}
