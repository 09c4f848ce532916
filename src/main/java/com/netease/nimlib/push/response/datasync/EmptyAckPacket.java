/*
 * Matches the service 6, command 15 response; parse reads nothing from the reader and the class
 * keeps no fields, so the class holds no data.
 */
package com.netease.nimlib.push.response.datasync;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 6, commandIds = "15")
public class EmptyAckPacket extends BaseResponse {

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        return null;
    }
}
