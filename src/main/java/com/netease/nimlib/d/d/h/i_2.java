package com.netease.nimlib.d.d.h;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

@com.netease.nimlib.d.d.b_2(a = 7, b = "116")
public class i_2 extends com.netease.nimlib.d.d.a_2 {
    public byte c;
    public String d;

    public long e;

    @Override
    public final com.netease.nimlib.push.packet.c.f_2 a(com.netease.nimlib.push.packet.c.f_2 response) throws Exception {
        // Field order is fixed: one byte, a UTF-8 string, then a long.
        c = response.c();
        d = response.a("utf-8");
        e = response.g();
        return null;
    }

    public final String b() {
        return d;
    }

    public final long c() {
        return e;
    }

    public final SessionTypeEnum a() {
        // Byte 0 maps to P2P and 1 to Team; any other value gives None.
        if (c == 0) {
            return SessionTypeEnum.P2P;
        } else if (c == 1) {
            return SessionTypeEnum.Team;
        } else {
            return SessionTypeEnum.None;
        }
    }
}
