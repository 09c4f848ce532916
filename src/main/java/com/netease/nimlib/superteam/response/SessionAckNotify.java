package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

/** 超大群 会话已读 在线同步 (21/32): another device of mine read the session up to the time. */
@ResponseType(serviceId = 21, commandIds = "32")
public final class SessionAckNotify extends BaseResponse {

    private String sessionId;
    private long time;

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        sessionId = reader.readString();
        time = reader.readLong();
        return null;
    }
}
