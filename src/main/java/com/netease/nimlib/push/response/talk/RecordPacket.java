/*
 * Decodes a reply tagged service 7, command 1 into a single record, held in record and handed back
 * by getRecord().
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 7, commandIds = "1")
public class RecordPacket extends BaseResponse {
    /**
     * Null until parse runs; each parse call overwrites it.
     */
    public PacketBody record;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        record = PacketCodec.readBody(response);
        return null;
    }

    public final PacketBody getRecord() {
        return record;
    }
}
