/*
 * Request with service 21 and command 8. It also holds a public team id field, which getTeamId
 * reads back.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.ItemRequest;

public final class TeamIdPacket extends ItemRequest {

    // 群标识
    public String teamId;

    public final String getTeamId() {
        return teamId;
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 8;
    }
}
