/*
 * Saves the team properties from a successful status reply as a local team marked as one of this
 * account's teams, and notifies SuperTeamNotifier listeners.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.superteam.SuperTeamImpl;
import com.netease.nimlib.superteam.SuperTeamUpdater;
import com.netease.nimlib.superteam.observer.SuperTeamNotifier;
import com.netease.nimlib.superteam.response.TeamStatusResponse;

/**
 * 超大群 保存服务端返回的群资料
 */
public final class TeamStatusHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        if (response.isSuccess()) {
            TeamStatusResponse resp = (TeamStatusResponse) response;
            SuperTeamImpl team = SuperTeamImpl.fromProperty(resp.getTeamProperty());
            //客户端本地标记为我的群
            team.setMemberFlag(1);
            SuperTeamUpdater.saveTeam(team, SuperTeamNotifier.INSTANCE);
        }
    }
}
