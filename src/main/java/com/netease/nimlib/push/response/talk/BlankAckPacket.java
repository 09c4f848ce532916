/*
 * Binds service 7, command 21 to a response whose parse reads nothing from the reader and always
 * returns null.
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 7, commandIds = "21")
public class BlankAckPacket extends BaseResponse {
    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        return null;
    }
}
