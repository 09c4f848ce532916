/*
 * Decodes a reply tagged service 7, command 17 into a single record held in data; getData()
 * returns that same object.
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 7, commandIds = "17")
public class DataPacket extends BaseResponse {
    /**
     * Public, so code outside may replace it, and getData() then returns whatever was assigned
     * last.
     */
    public PacketBody data;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // data and getData() stay null until this runs; the method always returns null.
        data = PacketCodec.readBody(response);
        return null;
    }

    public final PacketBody getData() {
        return data;
    }
}
