/*
 * Decodes the service 6, command 22 response by reading one tagged PacketBody and keeping only the
 * string under tag 1 as label.
 */
package com.netease.nimlib.push.response.datasync;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 6, commandIds = "22")
public class LabelPacket extends BaseResponse {

    public String label;

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        PacketBody body = PacketCodec.readBody(reader);
        // Every other tag in the body is dropped here, and the body itself is not stored.
        this.label = body.getString(1);
        return null;
    }

    public final String getLabel() {
        return label;
    }
}
