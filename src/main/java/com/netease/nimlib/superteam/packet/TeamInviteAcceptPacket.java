/*
 * Request with service 21 and command 20. It passes the inviter account and then the invitee to
 * KeyValueRequest, in that order.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.KeyValueRequest;

public final class TeamInviteAcceptPacket extends KeyValueRequest {

    public TeamInviteAcceptPacket(String invitorAccount, String invitee) {
        super(invitorAccount, invitee);
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 20;
    }
}
