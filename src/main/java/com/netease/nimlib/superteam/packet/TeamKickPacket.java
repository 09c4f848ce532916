package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.MembersLookupRequest;

public final class TeamKickPacket extends MembersLookupRequest {

    @Override
    public final byte getCategory() {
        return 21;
    }

    @Override
    public final byte getCommand() {
        return 6;
    }

}
