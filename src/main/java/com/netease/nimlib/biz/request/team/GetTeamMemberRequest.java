package com.netease.nimlib.biz.request.team;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

/**
 * Asks for a team's members changed after the time tag (0: all): team id, then the tag.
 */
public abstract class GetTeamMemberRequest extends BaseRequest {

    private String teamId;
    private long timeTag;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(long timeTag) {
        this.timeTag = timeTag;
    }

    @Override
    public PacketBuilder packRequest() {
        return new PacketBuilder().putString(teamId).putLong(timeTag);
    }
}
