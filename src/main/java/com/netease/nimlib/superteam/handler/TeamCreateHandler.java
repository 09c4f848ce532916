/*
 * Completes creating a super team. The successful reply's team properties become a SuperTeamImpl,
 * marked as created by the current account, valid and joined. A member fetch is sent for the new
 * team, and the team is saved with notification.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.SDKState;
import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.request.team.GetTeamMemberRequest;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.superteam.SuperTeamImpl;
import com.netease.nimlib.superteam.SuperTeamUpdater;
import com.netease.nimlib.superteam.observer.SuperTeamNotifier;
import com.netease.nimlib.superteam.request.GetSuperTeamMemberRequest;
import com.netease.nimlib.superteam.response.SuperTeamCreateResponse;

/**
 * 超大群 创建群聊功能
 */
public final class TeamCreateHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        if (response.isSuccess()) {
            SuperTeamCreateResponse resp = (SuperTeamCreateResponse) response;
            SuperTeamImpl team = SuperTeamImpl.fromProperty(resp.getTeamProperty());
            team.setCreator(SDKState.getAccount());
            team.setValidFlag(1);
            team.setMemberFlag(1);

            GetTeamMemberRequest request = new GetSuperTeamMemberRequest();
            request.setTeamId(team.getId());
            // Uses a time tag of 0 instead of a stored member time tag (TeamNotifyHandler uses the
            // stored one), so the member list is requested from the beginning.
            request.setTimeTag(0L);
            // The member request is only sent here; the team is saved without waiting for its
            // reply.
            RequestSender.getInstance().send(request);

            SuperTeamUpdater.saveTeam(team, SuperTeamNotifier.INSTANCE);
        }
    }
}
