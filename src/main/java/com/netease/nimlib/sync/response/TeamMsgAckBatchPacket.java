/*
 * Decodes a service 8, command 31 response as a size-prefixed list of bodies. Each body becomes a
 * TeamMsgAckInfo, added to ackInfos in wire order.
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

@ResponseType(serviceId = 8, commandIds = {"31"})
public class TeamMsgAckBatchPacket extends BaseResponse {

    public List<TeamMsgAckInfo> ackInfos;

    public final List<TeamMsgAckInfo> getAckInfos() {
        return ackInfos;
    }

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        int count = PacketCodec.readSize(packetReader);
        ackInfos = new ArrayList<>(count);

        for (int i = 0; i < count; ++i) {
            PacketBody packetBody = PacketCodec.readBody(packetReader);
            // The long under tag 0 becomes the first argument as decimal text, so 42 becomes "42".
            // Tag 102 supplies the second argument, and tags 100 and 101 fill the two list slots
            // that TeamMsgAckPacket reads from the stream.
            TeamMsgAckInfo ackInfo = new TeamMsgAckInfo(String.valueOf(packetBody.getLong(0)), packetBody.getString(102), packetBody.getStringList(100), packetBody.getStringList(101));
            ackInfos.add(ackInfo);
        }
        return null;
    }
}
