/*
 * Request with service 21 and command 9; all payload handling comes from NamedStringRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.NamedStringRequest;

public final class TeamRemovePacket extends NamedStringRequest {

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 9;
    }
}
