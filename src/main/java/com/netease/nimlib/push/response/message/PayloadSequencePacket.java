/*
 * Decodes the service 4, command 13 response as one tagged PacketBody followed by a long, stored
 * as payload and sequence.
 */
package com.netease.nimlib.push.response.message;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 4, commandIds = "13")
public class PayloadSequencePacket extends BaseResponse {

    public PacketBody payload;
    public long sequence;

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        payload = PacketCodec.readBody(reader);
        // The long follows the body in the stream, so it must be read after readBody has consumed
        // the whole body.
        sequence = reader.readLong();
        return null;
    }

    public final long getSequence() {
        return sequence;
    }

    public final PacketBody getPayload() {
        return payload;
    }
}
