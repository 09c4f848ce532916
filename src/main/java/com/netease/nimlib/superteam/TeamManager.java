package com.netease.nimlib.superteam;

import com.netease.nimlib.superteam.model.TeamSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes to normal teams and their members: SuperTeamUpdater with the session's notifier.
 */
public final class TeamManager {

    private TeamManager() {
    }

    /** Drops every stored normal team (before a full team list is saved). */
    public static void clear() {
        SuperTeamDBHelper.clearTeams(SuperTeamImpl.TYPE_TEAM);
    }

    public static void addTeam(SuperTeamImpl team, TeamSession session) {
        SuperTeamUpdater.saveTeam(team, session.getNotifier());
    }

    /** I am no longer in the team: see SuperTeamUpdater.quitTeam. */
    public static void quitTeam(String teamId, TeamSession session, boolean dismissed, boolean silent) {
        SuperTeamUpdater.quitTeam(teamId, session.getNotifier(), dismissed, silent);
    }

    public static void updateMember(TeamMember member, TeamSession session) {
        SuperTeamUpdater.saveMember(member, session.getNotifier());
    }

    /** Saves a list of teams or of members, whichever it holds. */
    public static void save(List<?> items, TeamSession session) {
        List<SuperTeamMemberImpl> members = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof SuperTeamImpl) {
                SuperTeamUpdater.saveTeam((SuperTeamImpl) item, session.getNotifier());
            } else {
                members.add((SuperTeamMemberImpl) item);
            }
        }
        SuperTeamUpdater.saveMembers(members, session.getNotifier());
    }
}
