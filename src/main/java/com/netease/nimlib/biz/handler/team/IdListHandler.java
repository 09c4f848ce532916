package com.netease.nimlib.biz.handler.team;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.team.TeamIdListResponse;
import com.netease.nimlib.push.response.BaseResponse;

import java.util.List;

/**
 * Handles a successful list of the ids of my teams: first the response, then the ids.
 */
public abstract class IdListHandler extends ResponseHandler {

    @Override
    public void handleResponse(BaseResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        TeamIdListResponse reply = (TeamIdListResponse) response;
        onIdListResponse(reply);
        onIdsFetched(reply.getIds().size(), reply.getIds());
    }

    public abstract void onIdListResponse(TeamIdListResponse reply);

    public abstract void onIdsFetched(int count, List<Long> ids);
}
