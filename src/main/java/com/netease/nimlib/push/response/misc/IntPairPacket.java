/*
 * Decodes a reply tagged service 2, command 5 into two ints read in order and keeps them for
 * getFirst() and getSecond().
 */
package com.netease.nimlib.push.response.misc;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

/**
 * 两个int的响应
 */

@ResponseType(serviceId = 2, commandIds = "5")
public class IntPairPacket extends BaseResponse {

    public int first;
    public int second;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // The first int on the wire goes to first and the next to second; swapping these lines
        // swaps the values.
        this.first = response.readInt();
        this.second = response.readInt();
        return null;
    }

    public final int getFirst() {
        return first;
    }

    public final int getSecond() {
        return second;
    }
}
