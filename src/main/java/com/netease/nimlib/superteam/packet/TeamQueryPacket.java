package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.general.GroupRequest;

public final class TeamQueryPacket extends GroupRequest {

    @Override
    public final byte getCategory() {
        return 21;
    }

    @Override
    public final byte getCommand() {
        return 2;
    }
}
