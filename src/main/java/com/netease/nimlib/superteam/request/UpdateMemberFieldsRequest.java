/*
 * Carries a change to one super-team member: the team id, the account, then the changed fields as
 * a property body. The getters return the same three values that were passed to the constructor.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

/**
 * 超大群 修改群成员资料 (21/15): team id, account, then the changed fields as a member property body;
 * answered by UpdateMemberFieldsResponse.
 */
public final class UpdateMemberFieldsRequest extends BaseRequest {

    private final String teamId;
    private final String account;
    private final PacketBody fields;

    public UpdateMemberFieldsRequest(String teamId, String account, PacketBody fields) {
        this.teamId = teamId;
        this.account = account;
        this.fields = fields;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getAccount() {
        return account;
    }

    public PacketBody getFields() {
        return fields;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 15;
    }

    @Override
    public PacketBuilder packRequest() {
        // The layout is fixed as two strings followed by the body. fields is handed to putBody as
        // given, so it should hold only the keys being changed.
        return new PacketBuilder().putString(teamId).putString(account).putBody(fields);
    }
}
