/*
 * Handles replies to two super-team read-ack requests, told apart by response type. Type 6 replies
 * come from a SuperTeamAckRequest and type 5 replies from a MarkAllReadRequest. On success the
 * session's team time is updated from the reply's time tag, and type 6 also saves the ack info.
 * Replies of both types are then passed back to the caller, whether they succeeded or not.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.request.team.TeamAckRequest;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamUpdater;
import com.netease.nimlib.superteam.observer.SuperTeamNotifier;
import com.netease.nimlib.superteam.request.MarkAllReadRequest;
import com.netease.nimlib.superteam.request.SuperTeamAckRequest;
import com.netease.nimlib.superteam.response.TeamAckResponse;

/**
 * 超大群 消息跨端已读功能
 */
public final class SuperTeamMsgAckHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        if (response.isSuccess()) {
            String sessionId = null;
            if (response.getType() == 6) {
                TeamAckRequest request = (SuperTeamAckRequest) getRequest(response);
                sessionId = request.getSessionId();
                SuperTeamUpdater.saveAckInfo(sessionId, request.getAckInfo(), SuperTeamNotifier.INSTANCE);
            } else if (response.getType() == 5) {
                sessionId = ((MarkAllReadRequest) getRequest(response)).getSessionId();
            }
            SuperTeamDBHelper.updateTeamTime(sessionId, ((TeamAckResponse) response).getTimeTag());
        }
        if (response.getType() == 5) {
            // The success branch above has already run by this point, so rewriting the code only
            // changes what reply passes on.
            if (response.getHeader().getCode() == 813) {
                // 813 按成功处理
                response.getHeader().setCode((short) 200);
            }
            // Type 5 passes the response's result object to the caller.
            super.reply(response, ((TeamAckResponse) response).getResult());
        } else if (response.getType() == 6) {
            // Type 6 replies carry no result object.
            super.reply(response, null);
        }
    }
}
