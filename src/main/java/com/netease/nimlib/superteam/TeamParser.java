package com.netease.nimlib.superteam;

import com.netease.nimlib.push.packet.body.PacketBody;

/**
 * A normal team from its property body: the super-team model with type "team".
 */
public final class TeamParser {

    private TeamParser() {
    }

    public static SuperTeamImpl parse(PacketBody property) {
        SuperTeamImpl team = SuperTeamImpl.fromProperty(property);
        team.setType(SuperTeamImpl.TYPE_TEAM);
        return team;
    }
}
