package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员同步 (21/4): the team id, whether it is the full member list (true) or the changes only,
 * the new time tag, a count, then each member's property body.
 */
@ResponseType(serviceId = 21, commandIds = "4")
public final class TeamMemberSyncResponse extends BaseResponse {

    private String teamId;
    private boolean refresh;
    private long time;
    private final List<PacketBody> packets = new ArrayList<>();

    public String getTeamId() {
        return teamId;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public long getTime() {
        return time;
    }

    public List<PacketBody> getPackets() {
        return packets;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        teamId = reader.readString();
        refresh = reader.readBoolean();
        time = reader.readLong();
        for (int i = PacketCodec.readSize(reader); i > 0; i--) {
            packets.add(PacketCodec.readBody(reader));
        }
        return null;
    }
}
