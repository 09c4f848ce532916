/*
 * Request with service 21 and command 6; all payload handling comes from MembersLookupRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.MembersLookupRequest;

public final class TeamKickPacket extends MembersLookupRequest {

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 6;
    }

}
