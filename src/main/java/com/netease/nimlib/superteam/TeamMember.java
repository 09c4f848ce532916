package com.netease.nimlib.superteam;

import com.netease.nimlib.push.packet.body.PacketBody;

/**
 * A normal team's member: the super-team member model, whose valid flag is its status (1 = in the
 * team).
 */
public class TeamMember extends SuperTeamMemberImpl {

    public static TeamMember parse(PacketBody property) {
        TeamMember member = new TeamMember();
        member.apply(property);
        return member;
    }

    public int getStatus() {
        return getValidFlag();
    }

    public void setStatus(int status) {
        setValidFlag(status);
    }
}
