/*
 * Parses a push of changed teams straight into team models: a size, then that many property
 * bodies. Each body goes through TeamParser.parse, so every team comes out with type TYPE_TEAM.
 */
package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.superteam.SuperTeamImpl;
import com.netease.nimlib.superteam.TeamParser;

import java.util.ArrayList;
import java.util.List;

/** 群数据更新 (21/11): a count, then each changed team's property body. */
@ResponseType(serviceId = 21, commandIds = "11")
public final class TeamUpdateResponse extends BaseResponse {

    private final List<SuperTeamImpl> teams = new ArrayList<>();

    public List<SuperTeamImpl> getTeams() {
        return teams;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // The loop counts down from the size it reads. A size of 0 leaves teams empty; a size of 2
        // reads two bodies, added in packet order.
        for (int i = PacketCodec.readSize(reader); i > 0; i--) {
            teams.add(TeamParser.parse(PacketCodec.readBody(reader)));
        }
        return null;
    }
}
