/*
 * Request with service 21 and command 7; all payload handling comes from SimpleStringRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.SimpleStringRequest;

public final class TeamLeavePacket extends SimpleStringRequest {

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 7;
    }
}
