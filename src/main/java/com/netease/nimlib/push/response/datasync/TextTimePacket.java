/*
 * Decodes the service 6, command 18 response by reading one tagged PacketBody and lifting two of
 * its tags into fields: a string and a long.
 */
package com.netease.nimlib.push.response.datasync;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 6, commandIds = "18")
public class TextTimePacket extends BaseResponse {

    public String text;
    public long time;

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        PacketBody body = PacketCodec.readBody(reader);
        // Tag 2 gives the text and tag 4 gives the time; the body is not kept, so any other tags
        // are lost.
        text = body.getString(2);
        time = body.getLong(4);
        return null;
    }

    public final long getTime() {
        return time;
    }

    public final String getText() {
        return text;
    }
}
