/*
 * Decodes a service 8, command 5 or 6 response: a leading long, then a string list only when the
 * type is 5.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 8, commandIds = {"5", "6"})
public class TimedTagsPacket extends BaseResponse {

    public long timestamp;
    public List<String> tags;

    @Override
    public final boolean isRetryable() {
        // Retry is offered only for type 5 with code 813. Type 6, or any other code, gives false.
        return getType() == 5 && getCode() == 813;
    }

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        timestamp = packetReader.readLong();
        // For any type other than 5, nothing follows the long and tags stays null.
        if (getType() == 5) {
            tags = PacketCodec.readStringList(packetReader);
        }
        return null;
    }

    // Returns a copy of the tags, or null when none were read.
    public final ArrayList<String> getTags() {
        if (tags == null) {
            return null;
        }
        return new ArrayList<>(tags);
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
