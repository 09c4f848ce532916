package com.netease.nimlib.push.response;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;

/**
 * Base of responses whose payload is at most one body record: the body is read when bytes remain,
 * so an empty payload leaves body null. Subclasses add the response mapping and may give the body
 * a name of their own.
 */
public class SimplePacket extends BaseResponse {

    public PacketBody body;

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        if (reader.available() > 0) {
            body = PacketCodec.readBody(reader);
        }
        return null;
    }

    public final PacketBody getBody() {
        return body;
    }
}
