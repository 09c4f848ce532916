/*
 * Request with service 21 and command 2; all payload handling comes from GroupRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.general.GroupRequest;

public final class TeamQueryPacket extends GroupRequest {

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 2;
    }
}
