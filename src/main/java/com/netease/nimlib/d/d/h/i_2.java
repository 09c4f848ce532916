package com.netease.nimlib.d.d.h;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

@ResponseType(serviceId = 7, commandIds = "116")
public class i_2 extends BaseResponse {
    public byte c;
    public String d;

    public long e;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // Field order is fixed: one byte, a UTF-8 string, then a long.
        c = response.readByte();
        d = response.readString("utf-8");
        e = response.readLong();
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
