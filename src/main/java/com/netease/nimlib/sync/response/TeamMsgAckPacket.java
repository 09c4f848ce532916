/*
 * Decodes a service 8, command 30 response carrying one acknowledgement record: a body, then two
 * string lists read directly from the stream. The body supplies the title under tag 104 and the
 * first two constructor arguments, while the lists supply the last two.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.List;

@ResponseType(serviceId = 8, commandIds = {"30"})
public class TeamMsgAckPacket extends BaseResponse {

    public String title;
    public TeamMsgAckInfo ackInfo;

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        PacketBody packetBody = PacketCodec.readBody(packetReader);
        title = packetBody.getString(104);
        // On the wire these lists follow the body, unlike the batch forms, which keep them inside
        // the body under tags 100 and 101. They must therefore be read after readBody.
        List<String> ackAccounts = PacketCodec.readStringList(packetReader);
        List<String> unAckAccounts = PacketCodec.readStringList(packetReader);
        ackInfo = new TeamMsgAckInfo(String.valueOf(packetBody.getLong(0)), packetBody.getString(102), ackAccounts, unAckAccounts);
        return null;
    }

    public final String getTitle() {
        return title;
    }

    public final TeamMsgAckInfo getAckInfo() {
        return ackInfo;
    }
}
