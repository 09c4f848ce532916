/*
 * Decodes the service 4, command 7 response: one tagged PacketBody whose six integer tags fill a
 * new SessionState, then a trailing long stored as version.
 */
package com.netease.nimlib.push.response.message;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.protocol.SessionState;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 4, commandIds = "7")
public class SettingsVersionPacket extends BaseResponse {

    public long version;

    public SessionState settings;

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        settings = new SessionState();
        PacketBody body = PacketCodec.readBody(reader);
        // Only tag 1 equal to 2 sets detailed, and only tag 2 equal to 1 sets open; any other
        // value, such as tag 1 = 1, yields false, while tags 3 to 6 are copied unchanged as the
        // start and end hour and minute.
        settings.setDetailed(body.getInteger(1) == 2);
        settings.setOpen(body.getInteger(2) == 1);
        settings.setStartHour(body.getInteger(3));
        settings.setStartMinute(body.getInteger(4));
        settings.setEndHour(body.getInteger(5));
        settings.setEndMinute(body.getInteger(6));
        version = reader.readLong();
        return null;
    }

    public final long getVersion() {
        return version;
    }

    public final SessionState getSettings() {
        return settings;
    }
}
