/*
 * Decodes a service 8, command 11 or 111 response into a session id, a size-prefixed list of
 * member bodies, a timestamp and a boolean flag. parse reads these four parts strictly in wire
 * order, so moving any read would misalign every later field.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 8, commandIds = {"11", "111"})
public class SessionInfoPacket extends BaseResponse {

    public String sessionId;
    public List<PacketBody> members;
    public long timestamp;
    // Stays false until parse reads the flag.
    public boolean enabled = false;

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        sessionId = packetReader.readString();
        // A count of 2 reads two bodies before the timestamp. A count of 0 leaves members empty
        // but not null.
        int count = PacketCodec.readSize(packetReader);
        members = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            members.add(PacketCodec.readBody(packetReader));
        }

        timestamp = packetReader.readLong();
        enabled = packetReader.readBoolean();
        return null;
    }

    public final List<PacketBody> getMembers() {
        return members;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getSessionId() {
        return sessionId;
    }
}
