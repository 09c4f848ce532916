/*
 * Request with service 21 and command 25. Its body is the team id string followed by the timestamp
 * as a long, and both are also readable through getters.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class TeamTimeRequest extends BaseRequest {

    // 群标识
    public String teamId;

    // 时间戳
    public long timestamp;

    public TeamTimeRequest(String teamId, long timestamp) {
        this.teamId = teamId;
        this.timestamp = timestamp;
    }

    @Override
    public final PacketBuilder packRequest() {
        // The order is part of the bytes sent: swapping putString and putLong would change the
        // body layout.
        return new PacketBuilder()
            .putString(teamId)
            .putLong(timestamp);
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 25;
    }

    public final String getTeamId() {
        return teamId;
    }

    public final long getTimestamp() {
        return timestamp;
    }

}
