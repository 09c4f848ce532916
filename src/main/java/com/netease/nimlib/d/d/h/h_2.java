package com.netease.nimlib.d.d.h;

@com.netease.nimlib.d.d.b_2(a = 7, b = "12")
public class h_2 extends com.netease.nimlib.d.d.a_2 {

    public String c;
    public String d;
    public long e;

    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        // Tag 2 goes to c via a(), tag 11 to d via b(), and tag 7 as a long to e via c().
        com.netease.nimlib.push.packet.b.c_2 body = com.netease.nimlib.push.packet.c.d_2.a(response);
        c = body.c(2);
        d = body.c(11);
        e = body.e(7);
        return null;
    }

    public final String b() {
        return d;
    }

    public final long c() {
        return e;
    }

    public final String a() {
        return c;
    }
}
