/*
 * Asks the server to mark a whole super-team session read. The packet holds only the session id,
 * which SuperTeamMsgAckHandler reads back through getSessionId to advance that team's time tag.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

/** 超大群 全部标记已读 (21/5): the session id; answered by TeamAckResponse. */
public final class MarkAllReadRequest extends BaseRequest {

    private final String sessionId;

    public MarkAllReadRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 5;
    }

    @Override
    public PacketBuilder packRequest() {
        return new PacketBuilder().putString(sessionId);
    }
}
