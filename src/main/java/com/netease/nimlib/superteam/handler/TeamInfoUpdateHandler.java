/*
 * Saves the team returned by a successful team-info update. The saved team is built only from the
 * reply's properties. The locally stored "my team" state is therefore looked up first and carried
 * over when it is set.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamImpl;
import com.netease.nimlib.superteam.SuperTeamUpdater;
import com.netease.nimlib.superteam.observer.SuperTeamNotifier;
import com.netease.nimlib.superteam.response.UpdateTeamResponse;

/**
 * 超大群 更新群资料功能
 */
public final class TeamInfoUpdateHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        if (response.isSuccess()) {
            UpdateTeamResponse resp = (UpdateTeamResponse) response;
            SuperTeamImpl team = SuperTeamImpl.fromProperty(resp.getTeamProperty());
            // The old record has to be read before saveTeam overwrites it.
            SuperTeamImpl oldTeam = SuperTeamDBHelper.queryTeam(team.getId());
            if (oldTeam != null && oldTeam.isMyTeam()) {
                // 保留本地“我的群”标记
                team.setMemberFlag(1);
            }

            SuperTeamUpdater.saveTeam(team, SuperTeamNotifier.INSTANCE);
        }
    }
}
