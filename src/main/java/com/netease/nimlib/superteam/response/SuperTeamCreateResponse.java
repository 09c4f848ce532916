/*
 * Parses the reply to creating a super team. The whole body is one property body describing the
 * new team; it is read with PacketCodec.readBody and kept unparsed.
 */
package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

/** 超大群 创建群 的回复 (21/17, the id of TeamCreatePacket): the new team's property body. */
@ResponseType(serviceId = 21, commandIds = "17")
public final class SuperTeamCreateResponse extends BaseResponse {

    private PacketBody teamProperty;

    public PacketBody getTeamProperty() {
        return teamProperty;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // The body stays a raw PacketBody, so the caller must turn it into a team model, for
        // example with TeamParser.parse.
        teamProperty = PacketCodec.readBody(reader);
        return null;
    }
}
