package com.netease.nimlib.superteam;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.superteam.observer.SuperTeamNotifier;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Changes stored teams and members (SuperTeamDBHelper) and tells the given notifier what changed.
 */
public final class SuperTeamUpdater {

    private SuperTeamUpdater() {
    }

    /** A team property body from a notification's "tinfo" object: its keys are the tags. */
    public static PacketBody parseTeamProperty(JSONObject tinfo) throws JSONException {
        PacketBody property = new PacketBody();
        for (Iterator<String> keys = tinfo.keys(); keys.hasNext(); ) {
            String key = keys.next();
            property.putString(Integer.parseInt(key), tinfo.get(key).toString());
        }
        return property;
    }

    public static void saveTeam(SuperTeamImpl team, SuperTeamNotifier notifier) {
        SuperTeamDBHelper.saveTeams(Collections.singletonList(team));
        notifier.onTeamsUpdated(Collections.singletonList(team));
    }

    /** Applies the body's tags to the stored team (a new one when there is none) and saves it. */
    public static void updateTeam(String teamId, PacketBody property, SuperTeamNotifier notifier) {
        SuperTeamImpl team = SuperTeamDBHelper.queryTeam(teamId);
        if (team == null) {
            team = new SuperTeamImpl();
        }
        team.apply(property);
        team.setId(teamId);
        saveTeam(team, notifier);
    }

    /**
     * I left the team: it is no longer mine (member flag 0), and a dismissed team is no longer
     * valid either; its member rows are marked invalid. Observers hear of it unless silent.
     */
    public static void quitTeam(String teamId, SuperTeamNotifier notifier, boolean dismissed, boolean silent) {
        SuperTeamImpl team = SuperTeamDBHelper.queryTeam(teamId);
        if (team == null) {
            return;
        }
        team.setMemberFlag(0);
        if (dismissed) {
            team.setValidFlag(0);
        }
        SuperTeamDBHelper.saveTeams(Collections.singletonList(team));
        SuperTeamDBHelper.removeAllMembers(teamId);
        if (!silent) {
            notifier.onTeamRemoved(team);
        }
    }

    public static void saveMember(SuperTeamMemberImpl member, SuperTeamNotifier notifier) {
        saveMembers(Collections.singletonList(member), notifier);
    }

    /** Saves the members; observers hear of a non-empty list. */
    public static void saveMembers(List<? extends SuperTeamMemberImpl> members, SuperTeamNotifier notifier) {
        if (members.isEmpty()) {
            return;
        }
        SuperTeamDBHelper.saveMembers(members);
        notifier.onMembersUpdated(members);
    }

    public static void removeMember(String teamId, String account, SuperTeamNotifier notifier) {
        removeMembers(teamId, Collections.singletonList(account), notifier);
    }

    /** Marks the stored members of the accounts invalid and tells of those found. */
    public static void removeMembers(String teamId, List<String> accounts, SuperTeamNotifier notifier) {
        List<SuperTeamMemberImpl> removed = storedMembers(teamId, accounts);
        SuperTeamDBHelper.removeMembers(teamId, accounts);
        for (SuperTeamMemberImpl member : removed) {
            member.setValidFlag(0);
        }
        if (!removed.isEmpty()) {
            notifier.onMembersRemoved(removed);
        }
    }

    public static void muteMembers(String teamId, List<String> accounts, boolean mute, SuperTeamNotifier notifier) {
        List<SuperTeamMemberImpl> members = storedMembers(teamId, accounts);
        for (SuperTeamMemberImpl member : members) {
            member.setMute(mute);
        }
        saveMembers(members, notifier);
    }

    /** The queried accounts are valid members of the team: new ones are added as normal members. */
    public static void saveQueriedMembers(String teamId, List<String> accounts, SuperTeamNotifier notifier) {
        List<SuperTeamMemberImpl> members = new ArrayList<>();
        for (String account : accounts) {
            SuperTeamMemberImpl member = SuperTeamDBHelper.queryMember(teamId, account);
            if (member == null) {
                member = new SuperTeamMemberImpl();
                member.setTeamId(teamId);
                member.setAccount(account);
            }
            member.setValidFlag(1);
            members.add(member);
        }
        saveMembers(members, notifier);
    }

    /** Applies the changed member fields (member property tags) to the stored member. */
    public static void updateMemberFields(String teamId, String account, PacketBody fields, SuperTeamNotifier notifier) {
        SuperTeamMemberImpl member = SuperTeamDBHelper.queryMember(teamId, account);
        if (member != null) {
            member.apply(fields);
            saveMember(member, notifier);
        }
    }

    public static void saveAckInfo(String sessionId, TeamMsgAckInfo info, SuperTeamNotifier notifier) {
        SuperTeamDBHelper.saveAckInfo(new TeamMsgAckInfo(info.getMsgId(), sessionId, info.getAckAccountList(),
            info.getUnAckAccountList()));
        notifier.onAckInfo(info);
    }

    private static List<SuperTeamMemberImpl> storedMembers(String teamId, List<String> accounts) {
        List<SuperTeamMemberImpl> members = new ArrayList<>();
        for (String account : accounts) {
            SuperTeamMemberImpl member = SuperTeamDBHelper.queryMember(teamId, account);
            if (member != null) {
                members.add(member);
            }
        }
        return members;
    }
}
