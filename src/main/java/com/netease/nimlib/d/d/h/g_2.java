package com.netease.nimlib.d.d.h;

import java.util.ArrayList;
import java.util.List;

@com.netease.nimlib.d.d.b_2(a = 7, b = "6")
public class g_2 extends com.netease.nimlib.d.d.a_2 {

    public List<com.netease.nimlib.push.packet.b.c_2> c;

    /**
     * Null until a response has been decoded.
     */
    public final List<com.netease.nimlib.push.packet.b.c_2> a() {
        return c;
    }

    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response)
        throws Exception {
        // A count comes first, then that many records; zero gives an empty list.
        int size = com.netease.nimlib.push.packet.c.d_2.c(response);
        c = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            c.add(com.netease.nimlib.push.packet.c.d_2.a(response));
        }
        return null;
    }
}
