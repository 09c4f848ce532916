/*
 * On a successful member query, saves the queried accounts for the request's team through
 * SuperTeamUpdater with notification. The caller then gets a reply whether or not the query
 * succeeded.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.superteam.SuperTeamUpdater;
import com.netease.nimlib.superteam.observer.SuperTeamNotifier;
import com.netease.nimlib.superteam.request.QueryMembersRequest;

/**
 * 超大群 拉取群成员列表功能
 */
public final class SuperTeamQueryMembersHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        if (response.isSuccess()) {
            QueryMembersRequest request = (QueryMembersRequest) getRequest(response);
            // If the original request is missing, the save is skipped but the reply is still sent.
            if (request != null) {
                SuperTeamUpdater.saveQueriedMembers(request.getTeamId(), request.getAccounts(), SuperTeamNotifier.INSTANCE);
            }
        }
        super.reply(response, null);
    }
}
