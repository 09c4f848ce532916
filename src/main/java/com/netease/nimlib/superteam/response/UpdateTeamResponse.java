package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

/** 超大群 修改群资料 的回复 (21/14): the team's property body (empty on failure). */
@ResponseType(serviceId = 21, commandIds = "14")
public final class UpdateTeamResponse extends BaseResponse {

    private PacketBody teamProperty;

    public PacketBody getTeamProperty() {
        return teamProperty;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        if (reader.available() > 0) {
            teamProperty = PacketCodec.readBody(reader);
        }
        return null;
    }
}
