package com.netease.nimlib.d.d.h;

@com.netease.nimlib.d.d.b_2(a = 7, b = "14")
public class j_2 extends com.netease.nimlib.d.d.a_2 {
    public com.netease.nimlib.push.packet.b.c_2 c;

    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        // c and a() stay null until this runs; the method always returns null.
        c = com.netease.nimlib.push.packet.c.d_2.a(response);
        return null;
    }

    public final com.netease.nimlib.push.packet.b.c_2 a() {
        return c;
    }
}
