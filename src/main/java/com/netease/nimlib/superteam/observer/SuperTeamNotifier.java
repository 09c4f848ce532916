package com.netease.nimlib.superteam.observer;

import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.superteam.SuperTeamImpl;
import com.netease.nimlib.superteam.SuperTeamMemberImpl;

import java.util.List;

/**
 * Tells observers (EventDispatcher) what SuperTeamUpdater changed. Event names are the prefix
 * ("superTeam" for INSTANCE, "team" for normal teams) followed by Update, Remove, MemberUpdate,
 * MemberRemove, MsgAck or Changed.
 */
public final class SuperTeamNotifier {

    public static final SuperTeamNotifier INSTANCE = new SuperTeamNotifier("superTeam");

    private final String prefix;

    public SuperTeamNotifier(String prefix) {
        this.prefix = prefix;
    }

    public void onTeamsUpdated(List<? extends SuperTeamImpl> teams) {
        EventDispatcher.dispatch(prefix + "Update", teams);
    }

    public void onTeamRemoved(SuperTeamImpl team) {
        EventDispatcher.dispatch(prefix + "Remove", team);
    }

    public void onMembersUpdated(List<? extends SuperTeamMemberImpl> members) {
        EventDispatcher.dispatch(prefix + "MemberUpdate", members);
    }

    public void onMembersRemoved(List<? extends SuperTeamMemberImpl> members) {
        EventDispatcher.dispatch(prefix + "MemberRemove", members);
    }

    public void onAckInfo(TeamMsgAckInfo info) {
        EventDispatcher.dispatch(prefix + "MsgAck", info);
    }

    /** The team-changed notice for a super team I no longer belong to (dismissed, or I was kicked). */
    public static void notifyTeamChanged(SuperTeamImpl team) {
        EventDispatcher.dispatch(INSTANCE.prefix + "Changed", team);
    }
}
