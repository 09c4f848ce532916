/*
 * Decodes a reply tagged service 7, command 14 into one record that getInfo() returns; no tags are
 * read out here, so callers look up what they need in the record.
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 7, commandIds = "14")
public class InfoPacket extends BaseResponse {
    /**
     * Public and mutable, so a later parse call replaces the record.
     */
    public PacketBody info;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // info and getInfo() stay null until this runs; the method always returns null.
        info = PacketCodec.readBody(response);
        return null;
    }

    public final PacketBody getInfo() {
        return info;
    }
}
