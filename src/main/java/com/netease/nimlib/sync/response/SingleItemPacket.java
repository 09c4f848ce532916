/*
 * Decodes a service 8, command 9 response whose body is a single PacketBody. It is read without
 * checking the response code and returned by getItem.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 8, commandIds = {"9"})
public class SingleItemPacket extends BaseResponse {

    public PacketBody item;

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        item = PacketCodec.readBody(packetReader);
        return null;
    }

    public final PacketBody getItem() {
        return item;
    }
}
