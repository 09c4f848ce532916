/*
 * Records the time tag carried by each super-team id list reply through SyncTimeTags.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.SyncTimeTags;
import com.netease.nimlib.biz.handler.team.IdListHandler;
import com.netease.nimlib.biz.response.team.TeamIdListResponse;

import java.util.List;

/**
 * 超大群 查询自己所在的群群Id列表
 */
public final class TeamIdListHandler extends IdListHandler {

    @Override
    public final void onIdListResponse(TeamIdListResponse reply) {
        SyncTimeTags.saveSuperTeamIdListTimeTag(reply.getTimeTag());
    }

    @Override
    public final void onIdsFetched(int count, List<Long> ids) {

    }
}
