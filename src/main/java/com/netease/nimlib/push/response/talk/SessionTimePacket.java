/*
 * Decodes service 7, command 116 responses as a session type byte, a UTF-8 session id and a long
 * time, in that order, and maps the raw type to SessionTypeEnum on request.
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

@ResponseType(serviceId = 7, commandIds = "116")
public class SessionTimePacket extends BaseResponse {
    public byte sessionType;
    public String sessionId;

    public long time;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        sessionType = response.readByte();
        sessionId = response.readString("utf-8");
        time = response.readLong();
        return null;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final long getTime() {
        return time;
    }

    public final SessionTypeEnum getSessionType() {
        // Only 0 and 1 are mapped: a stored 1 gives Team, while 2 or any negative byte falls
        // through to None.
        if (sessionType == 0) {
            return SessionTypeEnum.P2P;
        } else if (sessionType == 1) {
            return SessionTypeEnum.Team;
        } else {
            return SessionTypeEnum.None;
        }
    }
}
