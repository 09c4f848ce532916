package com.netease.nimlib.biz.response.member;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Member rows changed since the last sync: the new time tag, a count, then each member's property
 * body. Subclasses give the ids.
 */
public abstract class MemberSyncResponse extends BaseResponse {

    private long timeTag;
    private final List<PacketBody> members = new ArrayList<>();

    public long getTimeTag() {
        return timeTag;
    }

    public List<PacketBody> getMembers() {
        return members;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        timeTag = reader.readLong();
        for (int i = PacketCodec.readSize(reader); i > 0; i--) {
            members.add(PacketCodec.readBody(reader));
        }
        return null;
    }
}
