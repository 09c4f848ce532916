package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

/**
 * I have read a team message: the session (team) id, then the message id. The read-receipt info
 * sent along is stored once the server accepts it.
 */
public abstract class TeamAckRequest extends BaseRequest {

    private final String sessionId;
    private final TeamMsgAckInfo ackInfo;

    protected TeamAckRequest(String sessionId, TeamMsgAckInfo ackInfo) {
        this.sessionId = sessionId;
        this.ackInfo = ackInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public TeamMsgAckInfo getAckInfo() {
        return ackInfo;
    }

    @Override
    public PacketBuilder packRequest() {
        return new PacketBuilder().putString(sessionId).putString(ackInfo.getMsgId());
    }
}
