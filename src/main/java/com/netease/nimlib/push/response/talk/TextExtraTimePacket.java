/*
 * Decodes a reply tagged service 7, command 12 by reading one record and copying three of its tags
 * into fields that the getters return.
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 7, commandIds = "12")
public class TextExtraTimePacket extends BaseResponse {

    public String text;
    public String extra;
    public long time;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        // Tag 2 goes to text, tag 11 to extra, and tag 7 as a long to time.
        PacketBody body = PacketCodec.readBody(response);
        // These lookups work on the decoded record, not on response, so they read nothing further
        // from the stream.
        text = body.getString(2);
        extra = body.getString(11);
        time = body.getLong(7);
        return null;
    }

    public final String getExtra() {
        return extra;
    }

    public final long getTime() {
        return time;
    }

    public final String getText() {
        return text;
    }
}
