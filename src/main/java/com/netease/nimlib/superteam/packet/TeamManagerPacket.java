/*
 * Request with service 21 whose command follows the inherited flag: 23 when it is true, 24 when
 * false. The constructor hands all four arguments to NameAliasExtraAltRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.NameAliasExtraAltRequest;

public final class TeamManagerPacket extends NameAliasExtraAltRequest {

    public TeamManagerPacket(String teamId, String account, String importMessage, boolean accountType) {
        super(teamId, account, importMessage, accountType);
    }

    @Override
    public final byte getCommandId() {
        return (byte) (flag ? 23 : 24);
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }
}
