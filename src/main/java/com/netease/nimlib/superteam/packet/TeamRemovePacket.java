package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.NamedStringRequest;

public final class TeamRemovePacket extends NamedStringRequest {

    @Override
    public final byte getCategory() {
        return 21;
    }

    @Override
    public final byte getCommand() {
        return 9;
    }
}
