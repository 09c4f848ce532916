/*
 * Decodes replies tagged service 7 with command 2 or 101 into one record, kept in property and
 * returned by getProperty().
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

/**
 * Both listed command ids share this one decoder, and ExtendedPropertyPacket reuses it by subclassing.
 */
@ResponseType(serviceId = 7, commandIds = {
    "2"
    , "101"
})
public class PropertyPacket extends BaseResponse {
    public PacketBody property;

    // Declared final, so subclasses can change the annotation but not the decoding.
    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        property = PacketCodec.readBody(response);
        return null;
    }

    // Null until parse has run.
    public final PacketBody getProperty() {
        return property;
    }
}
