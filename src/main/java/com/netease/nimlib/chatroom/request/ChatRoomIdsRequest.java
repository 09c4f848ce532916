/*
 * Builds a chat room request that carries a long uid, an int index, an enabled flag and an
 * optional array of int values. The shorter constructors chain to the full one, with enabled
 * defaulting to false and values to null.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class ChatRoomIdsRequest extends BaseRequest {
    public long uid;
    public int index;
    public boolean enabled;
    /**
     * 为空时不写入
     */
    public int[] values;

    public ChatRoomIdsRequest(long uid, int index) {
        this(uid, index, false);
    }

    public ChatRoomIdsRequest(long uid, int index, boolean enabled) {
        this(uid, index, enabled, null);
    }

    public ChatRoomIdsRequest(long uid, int index, boolean enabled, int[] values) {
        this.uid = uid;
        this.index = index;
        this.enabled = enabled;
        this.values = values;
    }

    @Override
    public final byte getServiceId() {
        return 13;
    }

    @Override
    public final byte getCommandId() {
        return 9;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.put(uid);
        builder.put(index);
        builder.put(enabled);
        // A null or zero-length array writes neither a size nor any entries, so the body ends
        // after enabled. For {3, 7} it writes size 2, then 3 and 7, each widened to long.
        if (values != null && values.length > 0) {
            builder.putSize(values.length);
            for (int id : values) {
                builder.put((long) id);
            }
        }
        return builder;
    }
}
