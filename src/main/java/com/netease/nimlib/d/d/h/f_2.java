package com.netease.nimlib.d.d.h;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import android.text.TextUtils;

@ResponseType(serviceId = 7, commandIds = "20")
public class f_2 extends BaseResponse {

    public String c;
    public long d;
    public String e;
    public String f;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // Tags 1 to 4 feed the getters a(), b(), c() and d() in that order.
        PacketBody body = new PacketBody();
        response.read(body);

        c = body.getString(1);

        String s = body.getString(2);
        // A null or empty tag 2 gives 0 and "1500" gives 1500; non-numeric text throws
        // NumberFormatException.
        d = TextUtils.isEmpty(s) ? 0 : Long.parseLong(s);

        e = body.getString(3);

        f = body.getString(4);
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
