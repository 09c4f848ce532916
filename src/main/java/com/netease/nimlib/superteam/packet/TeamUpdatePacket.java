/*
 * Request with service 21 and command 5 that is filled through setters. packRequest writes the
 * team id, then the account list, then the extra string.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.List;

public final class TeamUpdatePacket extends BaseRequest {

    // 群id
    public String teamId;

    // 账号列表
    public List<String> accounts;

    // 扩展消息
    public String extra;

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();

        // No defaults are filled in here. Each field is written exactly as last set, and is null
        // if its setter was never called.
        packet.putString(teamId);
        PacketCodec.putStringList(packet, accounts);
        packet.putString(extra);

        return packet;
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 5;
    }

    public final String getTeamId() {
        return teamId;
    }

    public final void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public final void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }
}
