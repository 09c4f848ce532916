/*
 * Request with service 21 and command 29 that carries a team id, a list of accounts and a boolean.
 * packRequest writes them in that order, sending the boolean as the integer 1 for true or 0 for
 * false.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.ArrayList;

public final class TeamMemberListPacket extends BaseRequest {

    // 群标识
    public String teamId;

    // 账号列表
    public ArrayList<String> accounts;

    public boolean enabled;

    public TeamMemberListPacket(String teamId, ArrayList<String> accounts, boolean enabled) {
        this.teamId = teamId;
        // A null list is replaced by an empty one, so a packet built through this constructor
        // never hands null to putStringList.
        this.accounts = (accounts == null) ? new ArrayList<String>(0) : accounts;
        this.enabled = enabled;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();

        packet.putString(teamId);
        PacketCodec.putStringList(packet, accounts);
        packet.putInt(enabled ? 1 : 0);

        return packet;
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 29;
    }

    public final String getTeamId() {
        return teamId;
    }

    public final ArrayList<String> getAccounts() {
        return accounts;
    }

    public final boolean isEnabled() {
        return enabled;
    }

}
