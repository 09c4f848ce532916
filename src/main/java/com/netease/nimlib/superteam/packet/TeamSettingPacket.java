/*
 * Request with service 21 and command 28 that passes a name and an integer level to
 * NameCountRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.NameCountRequest;

public final class TeamSettingPacket extends NameCountRequest {

    public TeamSettingPacket(String name, int levelValue) {
        super(name, levelValue);
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 28;
    }
}
