/*
 * Keeps the team read-receipt request's session id, ack info and packing, but sends it as service
 * 21, command 6. SuperTeamMsgAckHandler casts the matched request to this type and stores its ack
 * info.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.TeamAckRequest;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

/** 超大群 消息已读回执 (21/6); answered by TeamAckResponse. */
public final class SuperTeamAckRequest extends TeamAckRequest {

    public SuperTeamAckRequest(String sessionId, TeamMsgAckInfo ackInfo) {
        super(sessionId, ackInfo);
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 6;
    }
}
