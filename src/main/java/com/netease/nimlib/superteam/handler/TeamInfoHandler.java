/*
 * Applies a team-info reply to local state. A full reply empties the team manager and parses every
 * packet into the kept list. A partial reply sends each team whose valid flag or member flag is 0
 * down the quit path, and keeps the rest. Kept teams are saved first and then announced to
 * listeners. Last, the team sync time moves to the reply's time, even when nothing was kept.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.superteam.TeamManager;
import com.netease.nimlib.superteam.SuperTeamImpl;
import com.netease.nimlib.superteam.TeamParser;
import com.netease.nimlib.superteam.TeamStore;
import com.netease.nimlib.superteam.response.TeamInfoResponse;
import com.netease.nimlib.superteam.model.TeamSession;
import com.netease.nimlib.protocol.SyncTimeStore;
import com.netease.nimlib.event.TeamEventDispatcher;
import com.netease.nimlib.log.sdk.wrapper.NimLog;

import java.util.ArrayList;

/**
 * 群信息回复包处理
 */
public final class TeamInfoHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        // A failed reply changes nothing, so the stored team sync time stays where it was.
        if (!response.isHttpOk()) {
            return;
        }

        TeamInfoResponse teamResp = (TeamInfoResponse) response;

        ArrayList<SuperTeamImpl> teams = new ArrayList<>();

        if (teamResp.isFull()) {
            // In full mode the packets are not checked against the valid or member flags; every
            // one is parsed and kept.
            TeamManager.clear();

            for (PacketBody pb : teamResp.getPackets()) {
                teams.add(TeamParser.parse(pb));
            }

        } else {

            for (PacketBody pb : teamResp.getPackets()) {
                // A flag value of 0 means the team is invalid or the account is not a member.
                // Either one alone routes the team to quitTeam instead of the saved list.
                boolean isInvalid = pb.getInteger(SuperTeamImpl.TAG_VALID_FLAG) == 0;
                boolean isUnjoined = pb.getInteger(SuperTeamImpl.TAG_MEMBER_FLAG) == 0;

                if (isInvalid || isUnjoined) {
                    String tid = pb.getString(SuperTeamImpl.TAG_ID);

                    // 如果是本地数据库没有此群信息，则同步
                    if (TeamStore.getTeam(tid) == null) {
                        TeamManager.addTeam(TeamParser.parse(pb), TeamSession.SESSION);
                    }

                    TeamManager.quitTeam(tid, TeamSession.SESSION, true, true);
                } else {
                    teams.add(TeamParser.parse(pb));
                }
            }
        }

        // 先持久化
        if (teams.size() > 0) {
            // Saving comes before notifyTeams below, so the store already holds these teams when
            // listeners are told.
            TeamStore.saveTeams(teams);
            NimLog.info("save team info and size is " + teams.size());
        }

        // 再通知更新
        if (teams.size() > 0) {
            // 通知更新
            TeamEventDispatcher.notifyTeams(teams, TeamSession.SESSION);
        }
        // 更新状态
        SyncTimeStore.updateTeamTime(teamResp.getTime());
    }
}
