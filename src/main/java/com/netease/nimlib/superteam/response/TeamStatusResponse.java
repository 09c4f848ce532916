package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.response.SimplePacket;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.ResponseType;

/** 超大群 查询群资料 的回复 (21/13, the id of TeamInfoQueryPacket): the team's property body (empty on failure). */
@ResponseType(serviceId = 21, commandIds = "13")
public final class TeamStatusResponse extends SimplePacket {

    public PacketBody getTeamProperty() {
        return body;
    }
}
