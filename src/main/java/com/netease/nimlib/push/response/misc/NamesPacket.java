package com.netease.nimlib.push.response.misc;


import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.List;

/**
 * 字符串列表
 */
@ResponseType(serviceId = 2, commandIds = "8")
public class NamesPacket extends BaseResponse {

    public List<String> names;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // names stays null until a response is decoded; getNames() hands back the same list.
        names = PacketCodec.readStringList(response);
        return null;
    }

    public final List<String> getNames() {
        return names;
    }
}
