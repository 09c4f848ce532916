/*
 * Decodes a service 8, command 1 or 101 response into an info body and, when the type is 1, a
 * trailing string list. isRetryable reports true in every case.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 8, commandIds = {"1", "101"})
public class ItemListPacket extends BaseResponse {
    public PacketBody info;
    public List<String> tags;

    @Override
    public final boolean isRetryable() {
        return true;
    }

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        // Nothing is read unless isHttpOk holds or the code is 810. Otherwise both fields stay
        // null.
        if (isHttpOk() || getCode() == 810) {
            info = PacketCodec.readBody(packetReader);

            // The string list follows the body only when getType returns 1. For any other type,
            // tags stays null.
            if (getType() == 1) {
                tags = PacketCodec.readStringList(packetReader);
            }
        }
        return null;
    }

    public final ArrayList<String> getTags() {
        // Returns a copy so callers cannot alter the parsed list. Null passes through when no tags
        // were read.
        if (tags == null) {
            return null;
        }
        return new ArrayList<>(tags);
    }

    public final PacketBody getInfo() {
        return info;
    }
}
