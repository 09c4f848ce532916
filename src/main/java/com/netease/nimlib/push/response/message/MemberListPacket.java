/*
 * Decodes the service 4, command 16 response: a size from PacketCodec.readSize, then that many
 * tagged PacketBody members kept in the order read.
 */
package com.netease.nimlib.push.response.message;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 4, commandIds = "16")
public class MemberListPacket extends BaseResponse {

    /**
     * null before parse; afterwards its length equals the decoded count, and nothing is read after
     * the last body.
     */
    public List<PacketBody> members;

    public final List<PacketBody> getMembers() {
        return members;
    }

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        int count = PacketCodec.readSize(reader);
        members = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            members.add(PacketCodec.readBody(reader));
        }
        return null;
    }
}
