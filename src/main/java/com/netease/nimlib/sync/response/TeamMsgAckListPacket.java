/*
 * Decodes a service 8, command 29 response with the same layout as command 31: a size prefix, then
 * one body per TeamMsgAckInfo.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 8, commandIds = {"29"})
public class TeamMsgAckListPacket extends BaseResponse {

    public List<TeamMsgAckInfo> ackInfos;

    public final List<TeamMsgAckInfo> getAckInfos() {
        return ackInfos;
    }

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        int count = PacketCodec.readSize(packetReader);
        // After parse has run, a count of 0 yields an empty list rather than null.
        ackInfos = new ArrayList<>(count);

        for (int i = 0; i < count; ++i) {
            PacketBody packetBody = PacketCodec.readBody(packetReader);
            // The tag 0 long is turned into text with String.valueOf, so numeric ids reach
            // TeamMsgAckInfo as strings.
            TeamMsgAckInfo ackInfo = new TeamMsgAckInfo(String.valueOf(packetBody.getLong(0)), packetBody.getString(102), packetBody.getStringList(100), packetBody.getStringList(101));
            ackInfos.add(ackInfo);
        }
        return null;
    }
}
