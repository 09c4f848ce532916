/*
 * Applies an incremental sync of the current account's own super-team member records. Each packet
 * body in the response becomes a SuperTeamMemberImpl, the batch is saved through SuperTeamUpdater
 * with SuperTeamNotifier, and the response time tag is then stored.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.SyncTimeTags;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.biz.response.member.MemberSyncResponse;
import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.superteam.SuperTeamMemberImpl;
import com.netease.nimlib.superteam.SuperTeamUpdater;
import com.netease.nimlib.superteam.observer.SuperTeamNotifier;
import com.netease.nimlib.superteam.response.SuperTeamMemberSyncResponse;

import java.util.ArrayList;

/**
 * 超大群 增量同步我的群成员信息
 */
public final class SuperTeamMemberSyncHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        // A failed response leaves both the members and the stored time tag untouched.
        if (!response.isSuccess()) {
            return;
        }
        MemberSyncResponse syncResponse = (SuperTeamMemberSyncResponse) response;
        long timeTag = syncResponse.getTimeTag();

        ArrayList<SuperTeamMemberImpl> members = new ArrayList<>();
        for (PacketBody packet : syncResponse.getMembers()) {
            members.add(SuperTeamMemberImpl.fromProperty(packet));
        }

        NimLog.debug("ui", "sync my super team member size=" + members.size() + ", response timetag=" + timeTag);

        // An empty batch skips the save but still advances the time tag.
        if (members.size() > 0) {
            SuperTeamUpdater.saveMembers(members, SuperTeamNotifier.INSTANCE);
        }
        SyncTimeTags.saveMySuperTeamMemberTimeTag(timeTag);
    }
}
