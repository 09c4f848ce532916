/*
 * Records the time tag of a successful incremental member fetch, keyed by the team named in the
 * original GetSuperTeamMemberRequest. Member records in the reply are not handled in this method.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.SyncTimeTags;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.request.team.GetTeamMemberRequest;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.superteam.request.GetSuperTeamMemberRequest;
import com.netease.nimlib.superteam.response.GetMemberResponse;

/**
 * 超大群 增量拉取群员资料功能
 */
public final class TeamMemberQueryHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        GetMemberResponse resp = (GetMemberResponse) response;
        GetTeamMemberRequest request = (GetSuperTeamMemberRequest) getRequest(response);
        // Without the original request the team id is unknown, so no time tag is stored.
        if (request == null) {
            return;
        }
        SyncTimeTags.saveSuperTeamMemberTimeTag(request.getTeamId(), resp.getTimeTag());
        NimLog.info("GET_SUPER_TEAM_MEMBER", "time = " + resp.getTimeTag());
    }
}
