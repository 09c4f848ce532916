package com.netease.nimlib.d.d.f;

import com.netease.nimlib.push.packet.b.c_2;
import com.netease.nimlib.push.packet.c.d_2;
import com.netease.nimlib.push.packet.c.f_2;

/**
 * The decoded record is kept in c and read back through a(); decoding itself returns null.
 */
@com.netease.nimlib.d.d.b_2(a = 22, b = "1")
public class a_2 extends com.netease.nimlib.d.d.a_2 {

    public c_2 c;

    @Override
    public final f_2 a(f_2 response) throws Exception {
        c = d_2.a(response);
        return null;
    }

    public final c_2 a() {
        return c;
    }
}
