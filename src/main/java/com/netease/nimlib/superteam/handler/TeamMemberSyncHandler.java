/*
 * Applies one team's member sync reply. A refresh reply is the complete list: every parsed member
 * is kept, and stored members it does not name get status 0 and are saved as invalid. An
 * incremental reply keeps members whose status is 1 and removes every other member from the store.
 * In both modes removed members are announced and the team's member sync time advances. Accounts
 * of kept members that are friends are then passed on for a contact update.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.SDKState;
import com.netease.nimlib.protocol.SyncTimeStore;
import com.netease.nimlib.event.TeamEventDispatcher;
import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.friend.ContactHelper;
import com.netease.nimlib.superteam.TeamManager;
import com.netease.nimlib.superteam.TeamMember;
import com.netease.nimlib.superteam.TeamStore;
import com.netease.nimlib.superteam.response.TeamMemberSyncResponse;
import com.netease.nimlib.superteam.model.TeamSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 群成员同步包处理
 */
public final class TeamMemberSyncHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        if (!response.isHttpOk()) {
            return;
        }

        TeamMemberSyncResponse teamResp = (TeamMemberSyncResponse) response;

        String teamId = teamResp.getTeamId();

        ArrayList<TeamMember> valid = new ArrayList<>();
        ArrayList<TeamMember> invalid = new ArrayList<>();
        List<String> friendsToUpdate = new ArrayList<>();

        if (teamResp.isRefresh()) { // 全量刷新

            // Collects the accounts seen in this reply, so stored members the refresh no longer
            // lists can be found afterwards.
            Set<String> accountSet = new HashSet<>();
            for (PacketBody pb : teamResp.getPackets()) {
                TeamMember member = TeamMember.parse(pb);

                valid.add(member);
                accountSet.add(member.getAccount());

                // Only the logged-in account's own membership goes to the team manager here. Other
                // members reach the store through saveMembers.
                if (member.getAccount().equals(SDKState.getAccount())) {
                    TeamManager.updateMember(member, TeamSession.SESSION);
                }

                if (ContactHelper.isFriend(member.getAccount())) {
                    friendsToUpdate.add(member.getAccount());
                }
            }

            // 本地存在但本次未返回的成员标记为无效
            List<TeamMember> lostMembers = TeamStore.getMembers(teamId);
            // Example: the store holds a, b and c, and the reply lists a and c. Then b gets status
            // 0, is saved as invalid and is later passed to notifyRemoved.
            for (TeamMember member : lostMembers) {
                if (!accountSet.contains(member.getAccount())) {
                    member.setStatus(0);
                    invalid.add(member);
                }
            }

            // 更新存储
            TeamStore.saveMembers(teamId, valid, invalid);

            // 发送通知
            TeamEventDispatcher.notifyMembers(valid, TeamSession.SESSION);

        } else { // 增量刷新

            for (PacketBody pb : teamResp.getPackets()) {
                TeamMember member = TeamMember.parse(pb);

                // Any status other than 1, including 0, counts as gone. The member is removed from
                // the store and reported as removed.
                if (member.getStatus() != 1) {
                    TeamStore.removeMember(teamId, member.getAccount());
                    invalid.add(member);
                } else {
                    // The team id is set from the reply only on this path. The refresh path keeps
                    // whatever parse produced.
                    member.setTeamId(teamId);
                    valid.add(member);

                    if (ContactHelper.isFriend(member.getAccount())) {
                        friendsToUpdate.add(member.getAccount());
                    }
                }
            }

            if (valid.size() > 0) {
                TeamManager.save(valid, TeamSession.SESSION);
            }
        }

        // Runs in both modes, with an empty list when nobody left.
        TeamEventDispatcher.notifyRemoved(invalid, TeamSession.SESSION);

        // 每次处理完都增加时间戳
        SyncTimeStore.updateMemberTime(teamId, teamResp.getTime());

        // 有好友相关的成员变化时通知更新
        if (!friendsToUpdate.isEmpty()) {
            ContactHelper.updateFriends(friendsToUpdate);
        }

        NimLog.info("SYNC_SUPER_TEAM_MEMBER", "refresh =  " + teamResp.isRefresh() + ", tid = " + teamId + " , member size = " + valid.size() + " , time = " + teamResp.getTime());
    }
}
