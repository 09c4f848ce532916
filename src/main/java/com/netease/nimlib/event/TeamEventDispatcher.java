package com.netease.nimlib.event;

import com.netease.nimlib.superteam.SuperTeamImpl;
import com.netease.nimlib.superteam.SuperTeamMemberImpl;
import com.netease.nimlib.superteam.model.TeamSession;

import java.util.List;

/**
 * Tells observers of normal-team changes through the session's notifier, and of the result of a
 * team request ("teamAck", data: whether it succeeded).
 */
public final class TeamEventDispatcher {

    public static final String EVENT_ACK = "teamAck";

    private TeamEventDispatcher() {
    }

    public static void notifyAck(boolean success) {
        EventDispatcher.dispatch(EVENT_ACK, success);
    }

    public static void notifyTeams(List<? extends SuperTeamImpl> teams, TeamSession session) {
        session.getNotifier().onTeamsUpdated(teams);
    }

    public static void notifyMembers(List<? extends SuperTeamMemberImpl> members, TeamSession session) {
        session.getNotifier().onMembersUpdated(members);
    }

    /** Tells of the removed members, if there are any. */
    public static void notifyRemoved(List<? extends SuperTeamMemberImpl> members, TeamSession session) {
        if (!members.isEmpty()) {
            session.getNotifier().onMembersRemoved(members);
        }
    }
}
