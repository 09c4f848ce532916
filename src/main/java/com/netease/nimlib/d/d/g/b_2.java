package com.netease.nimlib.d.d.g;


import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.List;

/**
 * 字符串列表
 */
@ResponseType(serviceId = 2, commandIds = "8")
public class b_2 extends BaseResponse {

    public List<String> c;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // c stays null until a response is decoded; a() hands back the same list.
        c = PacketCodec.readStringList(response);
        return null;
    }

    public final List<String> a() {
        return c;
    }
}
