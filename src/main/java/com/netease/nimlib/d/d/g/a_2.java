package com.netease.nimlib.d.d.g;

import com.netease.nimlib.push.packet.c.f_2;

/**
 * 两个int的响应
 */

@com.netease.nimlib.d.d.b_2(a = 2, b = "5")
public class a_2 extends com.netease.nimlib.d.d.a_2 {

    public int c;
    public int d;

    @Override
    public final f_2 a(f_2 response) throws Exception {
        // The first int read goes to c, returned by b(); the second goes to d, returned by a().
        this.c = response.e();
        this.d = response.e();
        return null;
    }

    public final int b() {
        return c;
    }

    public final int a() {
        return d;
    }
}
