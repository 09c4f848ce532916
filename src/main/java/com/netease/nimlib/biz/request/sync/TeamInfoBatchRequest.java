package com.netease.nimlib.biz.request.sync;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

import java.util.List;

/**
 * Asks for the info of several teams at once: a count, then each team id as a long. The caller
 * sets the ids of the service (normal or super teams) it goes to.
 */
public final class TeamInfoBatchRequest extends BaseRequest {

    private byte serviceId;
    private byte commandId;
    private List<Long> teamIds;

    public void setServiceId(byte serviceId) {
        this.serviceId = serviceId;
    }

    public void setCommandId(byte commandId) {
        this.commandId = commandId;
    }

    public void setTeamIds(List<Long> teamIds) {
        this.teamIds = teamIds;
    }

    @Override
    public byte getServiceId() {
        return serviceId;
    }

    @Override
    public byte getCommandId() {
        return commandId;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder().putSize(teamIds.size());
        for (long id : teamIds) {
            packet.putLong(id);
        }
        return packet;
    }
}
