/*
 * Handles the server's reply to a super-team session ack. If the original SessionAckRequest can
 * still be found, its session id and timetag are stored as this account's own ack time for a
 * SUPER_TEAM session, then logged.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.message.SessionAckHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.superteam.request.SessionAckRequest;

/**
 * 超大群会话（已读未读）ACK
 */
public final class SessionAckResponseHandler extends ResponseHandler {
    @Override
    public final void handleResponse(BaseResponse response) {
        // getRequest may return null; in that case nothing is saved or logged.
        SessionAckRequest request = (SessionAckRequest) getRequest(response);
        if (request != null) {
            SessionAckHelper.saveMyAckTime(request.getSessionId(), SessionTypeEnum.SUPER_TEAM, request.getTimetag());
            NimLog.info("SuperTeam", "super team ack response, sessionId=" + request.getSessionId() + ", timetag=" + request.getTimetag());
        }
    }
}
