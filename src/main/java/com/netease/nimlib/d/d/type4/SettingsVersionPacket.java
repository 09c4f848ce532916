package com.netease.nimlib.d.d.type4;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.service.SessionState;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 4, commandIds = "7")
public class SettingsVersionPacket extends BaseResponse {

    public long version;

    public SessionState settings;

    @Override

    public final PacketReader unpack(PacketReader reader) throws Exception {
        settings = new SessionState();
        PacketBody body = PacketCodec.readBody(reader);
        settings.setFlag(body.getInteger(1) == 2);
        settings.setOpen(body.getInteger(2) == 1);
        settings.setTag3Value(body.getInteger(3));
        settings.setTag4Value(body.getInteger(4));
        settings.setTag5Value(body.getInteger(5));
        settings.setTag6Value(body.getInteger(6));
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
