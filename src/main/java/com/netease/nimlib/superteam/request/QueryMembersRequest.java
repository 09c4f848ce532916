/*
 * Requests the members of one super team by account: the packet holds the team id followed by the
 * account list. SuperTeamQueryMembersHandler reads getTeamId and getAccounts from the matched
 * request to save the queried members.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.List;

/** 超大群 按账号拉取群成员 (21/16): team id, then the accounts; answered by QueryMembersResponse. */
public final class QueryMembersRequest extends BaseRequest {

    private final String teamId;
    private final List<String> accounts;

    public QueryMembersRequest(String teamId, List<String> accounts) {
        this.teamId = teamId;
        this.accounts = accounts;
    }

    public String getTeamId() {
        return teamId;
    }

    public List<String> getAccounts() {
        return accounts;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 16;
    }

    @Override
    public PacketBuilder packRequest() {
        // The team id is written before the account list, and swapping them changes the packet
        // layout.
        PacketBuilder packet = new PacketBuilder().putString(teamId);
        PacketCodec.putStringList(packet, accounts);
        return packet;
    }
}
