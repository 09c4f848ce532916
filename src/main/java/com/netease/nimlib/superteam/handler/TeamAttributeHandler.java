/*
 * Handles the reply to a member-field update. On success it reads the team id, account and fields
 * from the original UpdateMemberFieldsRequest, stamps the team with the reply's time tag and
 * applies the fields locally. It then always replies to the caller.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamUpdater;
import com.netease.nimlib.superteam.observer.SuperTeamNotifier;
import com.netease.nimlib.superteam.request.UpdateMemberFieldsRequest;
import com.netease.nimlib.superteam.response.UpdateMemberFieldsResponse;

/**
 * 超大群 更新资料请求的响应处理
 */
public final class TeamAttributeHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        if (response.isSuccess()) {
            // The request is used without a null check, so the success path relies on getRequest
            // finding it.
            UpdateMemberFieldsRequest request = (UpdateMemberFieldsRequest) getRequest(response);
            SuperTeamDBHelper.updateTeamTime(request.getTeamId(), ((UpdateMemberFieldsResponse) response).getTimeTag());
            SuperTeamUpdater.updateMemberFields(request.getTeamId(), request.getAccount(), request.getFields(), SuperTeamNotifier.INSTANCE);
        }
        super.reply(response, null);
    }
}
