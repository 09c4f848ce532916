package com.netease.nimlib.d.d.g;

import com.netease.nimlib.push.packet.c.d_2;
import com.netease.nimlib.push.packet.c.f_2;

import java.util.List;

/**
 * 字符串列表
 */
@com.netease.nimlib.d.d.b_2(a = 2, b = "8")
public class b_2 extends com.netease.nimlib.d.d.a_2 {

    public List<String> c;

    @Override
    public final f_2 a(f_2 response) throws Exception {
        // c stays null until a response is decoded; a() hands back the same list.
        c = d_2.b(response);
        return null;
    }

    public final List<String> a() {
        return c;
    }
}
