/*
 * Decodes a service 8, command 119 response as one PacketBody, exposed through getDetail. Unlike
 * the code-gated command 13 parse, the read is unconditional.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 8, commandIds = {"119"})
public class SingleDetailPacket extends BaseResponse {

    public PacketBody detail;

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        detail = PacketCodec.readBody(packetReader);
        return null;
    }

    public final PacketBody getDetail() {
        return detail;
    }
}
