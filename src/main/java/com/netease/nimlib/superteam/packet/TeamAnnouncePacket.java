/*
 * Request with service 21 and command 31. Its constructor hands the team id, a file name and a
 * no-limit flag to NameAliasBoolRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.NameAliasBoolRequest;

public final class TeamAnnouncePacket extends NameAliasBoolRequest {

    public TeamAnnouncePacket(String teamId, String fileName, boolean nonLimit) {
        super(teamId, fileName, nonLimit);
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 31;
    }
}
