package com.netease.nimlib.d.d.h;

@com.netease.nimlib.d.d.b_2(a = 7, b = "9")
public class d_2 extends com.netease.nimlib.d.d.a_2 {
    /**
     * Reads nothing from the response and keeps no decoded state.
     */
    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        return null;
    }
}
