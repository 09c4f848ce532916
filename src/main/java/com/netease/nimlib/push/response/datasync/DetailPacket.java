/*
 * Decodes the service 6, command 17 response as a single tagged PacketBody, kept whole in detail
 * so that callers pick its tags themselves through getDetail.
 */
package com.netease.nimlib.push.response.datasync;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 6, commandIds = "17")
public class DetailPacket extends BaseResponse {

    /**
     * Holds the body exactly as PacketCodec.readBody returned it; null before parse.
     */
    public PacketBody detail;

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        detail = PacketCodec.readBody(reader);
        return null;
    }

    public final PacketBody getDetail() {
        return detail;
    }
}
