/*
 * A successful team update reply has its teams saved through the team manager under the session
 * source. A failed reply is ignored.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.superteam.TeamManager;
import com.netease.nimlib.superteam.response.TeamUpdateResponse;
import com.netease.nimlib.superteam.model.TeamSession;

/**
 * 群数据更新回复包处理
 */
public final class TeamUpdateHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        if (response.isHttpOk()) {
            TeamUpdateResponse teamResp = (TeamUpdateResponse) response;

            TeamManager.save(teamResp.getTeams(), TeamSession.SESSION);
        }
    }
}
