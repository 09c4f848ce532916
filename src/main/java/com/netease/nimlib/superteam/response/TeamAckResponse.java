package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

/**
 * 超大群 已读 的回复: 5 answers MarkAllReadRequest, 6 SuperTeamAckRequest. The team's new time tag,
 * then (optional) the result the server gives back to the caller as a property body.
 */
@ResponseType(serviceId = 21, commandIds = {"5", "6"})
public final class TeamAckResponse extends BaseResponse {

    private long timeTag;
    private PacketBody result;

    public long getTimeTag() {
        return timeTag;
    }

    public PacketBody getResult() {
        return result;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        if (reader.available() > 0) {
            timeTag = reader.readLong();
        }
        if (reader.available() > 0) {
            result = PacketCodec.readBody(reader);
        }
        return null;
    }
}
