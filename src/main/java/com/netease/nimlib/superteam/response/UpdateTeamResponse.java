package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.response.SimplePacket;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.ResponseType;

/** 超大群 修改群资料 的回复 (21/14): the team's property body (empty on failure). */
@ResponseType(serviceId = 21, commandIds = "14")
public final class UpdateTeamResponse extends SimplePacket {

    public PacketBody getTeamProperty() {
        return body;
    }
}
