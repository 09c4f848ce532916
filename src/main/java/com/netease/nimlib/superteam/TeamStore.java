package com.netease.nimlib.superteam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Storage of normal teams and their members: the super-team tables (SuperTeamDBHelper), nobody told.
 */
public final class TeamStore {

    private TeamStore() {
    }

    public static SuperTeamImpl getTeam(String teamId) {
        return SuperTeamDBHelper.queryTeamWithType(teamId, SuperTeamImpl.TYPE_TEAM);
    }

    public static void saveTeams(List<? extends SuperTeamImpl> teams) {
        SuperTeamDBHelper.saveTeams(teams);
    }

    /** The team's valid members. */
    public static List<TeamMember> getMembers(String teamId) {
        return SuperTeamDBHelper.queryValidMembers(teamId, TeamMember::new);
    }

    /** Saves the valid and the invalid members of the team, both under its id. */
    public static void saveMembers(String teamId, List<? extends SuperTeamMemberImpl> valid, List<TeamMember> invalid) {
        List<SuperTeamMemberImpl> all = new ArrayList<>(valid);
        all.addAll(invalid);
        for (SuperTeamMemberImpl member : all) {
            member.setTeamId(teamId);
        }
        SuperTeamDBHelper.saveMembers(all);
    }

    public static void removeMember(String teamId, String account) {
        SuperTeamDBHelper.removeMembers(teamId, Collections.singletonList(account));
    }
}
