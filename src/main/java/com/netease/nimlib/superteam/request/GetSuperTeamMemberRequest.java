/*
 * Reuses the team-member fetch request unchanged but sends it as service 21, command 12, the
 * super-team code that GetMemberResponse answers.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.biz.request.team.GetTeamMemberRequest;

/** 超大群 增量拉取群员资料 (21/12); answered by GetMemberResponse. */
public final class GetSuperTeamMemberRequest extends GetTeamMemberRequest {

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 12;
    }
}
