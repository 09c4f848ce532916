package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

/**
 * 群信息同步 (21/3): whether it is the full list (true) or the changes only, the new time tag, a
 * count, then each team's property body.
 */
@ResponseType(serviceId = 21, commandIds = "3")
public final class TeamInfoResponse extends BaseResponse {

    private boolean full;
    private long time;
    private final List<PacketBody> packets = new ArrayList<>();

    public boolean isFull() {
        return full;
    }

    public long getTime() {
        return time;
    }

    public List<PacketBody> getPackets() {
        return packets;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        full = reader.readBoolean();
        time = reader.readLong();
        for (int i = PacketCodec.readSize(reader); i > 0; i--) {
            packets.add(PacketCodec.readBody(reader));
        }
        return null;
    }
}
