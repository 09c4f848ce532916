/*
 * Decodes a reply tagged service 7, command 11 into one long, taken from tag 7 of a record that is
 * then dropped.
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 7, commandIds = "11")
public class TimePacket extends BaseResponse {

    /**
     * Stays 0 until parse runs.
     */
    public long time;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // Only tag 7 of the decoded record is kept, as a long.
        time = PacketCodec.readBody(response).getLong(7);
        return null;
    }

    public final long getTime() {
        return time;
    }
}
