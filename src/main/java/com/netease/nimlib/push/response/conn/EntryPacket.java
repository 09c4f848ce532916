/*
 * Decodes the response annotated with service 12, command 103 by reading one tagged PacketBody
 * from the reader and keeping it in entry for getEntry; nothing else is read.
 */
package com.netease.nimlib.push.response.conn;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 12, commandIds = "103")
public class EntryPacket extends BaseResponse {

    /**
     * null until parse has run.
     */
    public PacketBody entry;

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        entry = PacketCodec.readBody(reader);
        return null;
    }

    public final PacketBody getEntry() {
        return entry;
    }
}
