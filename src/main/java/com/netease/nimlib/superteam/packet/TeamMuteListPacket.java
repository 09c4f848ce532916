/*
 * Request with service 21 whose command follows the inherited flag: 26 when true, 27 when false.
 * The team id, the accounts and the mute boolean go to NamedListRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.NamedListRequest;

import java.util.List;

public final class TeamMuteListPacket extends NamedListRequest {
    public TeamMuteListPacket(String teamId, List<String> accounts, boolean isMute) {
        super(teamId, accounts, isMute);
    }

    @Override
    public final byte getCommandId() {
        return (byte) (flag ? 26 : 27);
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }
}
