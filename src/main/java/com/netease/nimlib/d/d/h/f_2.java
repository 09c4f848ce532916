package com.netease.nimlib.d.d.h;

import android.text.TextUtils;

@com.netease.nimlib.d.d.b_2(a = 7, b = "20")
public class f_2 extends com.netease.nimlib.d.d.a_2 {

    public String c;
    public long d;
    public String e;
    public String f;

    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        // Tags 1 to 4 feed the getters a(), b(), c() and d() in that order.
        com.netease.nimlib.push.packet.b.c_2 body = new com.netease.nimlib.push.packet.b.c_2();
        response.a(body);

        c = body.c(1);

        String s = body.c(2);
        // A null or empty tag 2 gives 0 and "1500" gives 1500; non-numeric text throws
        // NumberFormatException.
        d = TextUtils.isEmpty(s) ? 0 : Long.parseLong(s);

        e = body.c(3);

        f = body.c(4);
        return null;
    }

    public final long b() {
        return d;
    }

    public final String c() {
        return e;
    }

    public final String d() {
        return f;
    }

    public final String a() {
        return c;
    }
}
