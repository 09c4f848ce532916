package com.netease.nimlib.d.d.h;

/**
 * Both listed b values share this one decoder, and p reuses it by subclassing.
 */
@com.netease.nimlib.d.d.b_2(a = 7, b = {
    "2"
    , "101"
})
public class q_2 extends com.netease.nimlib.d.d.a_2 {
    public com.netease.nimlib.push.packet.b.c_2 c;

    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        c = com.netease.nimlib.push.packet.c.d_2.a(response);
        return null;
    }

    public final com.netease.nimlib.push.packet.b.c_2 a() {
        return c;
    }
}
