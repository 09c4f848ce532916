/*
 * Request with service 21 and command 13; all payload handling comes from NamedLongRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.NamedLongRequest;

public final class TeamInfoQueryPacket extends NamedLongRequest {

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 13;
    }
}
