/*
 * Request with service 21 whose command follows the inherited flag: 21 when true, 22 when false.
 * The team id, account, message and owner boolean go to NameAliasExtraRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.NameAliasExtraRequest;

public final class TeamOwnerPacket extends NameAliasExtraRequest {
    public TeamOwnerPacket(String teamId, String account, String importMessage, boolean owner) {
        super(teamId, account, importMessage, owner);
    }

    @Override
    public final byte getCommandId() {
        return (byte) (flag ? 21 : 22);
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }
}
