/*
 * Sends one synchronous batch request for the given super-team ids. It reuses
 * TeamInfoBatchRequest, overriding its service id and command id bytes.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.handler.team.TeamInfoFetcher;
import com.netease.nimlib.biz.policy.SendPolicy;
import com.netease.nimlib.biz.request.sync.TeamInfoBatchRequest;

import java.util.List;

/**
 * 超大群 批量请求群信息
 */
public final class SuperTeamInfoFetcher extends TeamInfoFetcher {

    @Override
    public final void fetchTeams(List<Long> superTeamIds) {
        TeamInfoBatchRequest request = new TeamInfoBatchRequest();
        request.setServiceId((byte) 0x15);
        request.setCommandId((byte) 0x13);
        request.setTeamIds(superTeamIds);
        RequestSender.getInstance().sendWithPolicy(request, SendPolicy.SYNC);
    }
}
