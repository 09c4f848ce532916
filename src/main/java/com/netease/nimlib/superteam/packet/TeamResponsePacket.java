/*
 * Request with service 21 whose command is 10 when the constructor flag is true and 30 otherwise.
 * Its body is whatever PacketBody was last given to setPacket, written unchanged by packRequest.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class TeamResponsePacket extends BaseRequest {

    public boolean response;

    public PacketBody packet;

    public TeamResponsePacket(boolean acceptInvited) {
        this.response = acceptInvited;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        // If setPacket was never called, the field is still null, and that null is what putBody
        // receives.
        packet.putBody(this.packet);

        return packet;
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return (byte) (response ? 10 : 30);
    }

    public final void setPacket(PacketBody packet) {
        this.packet = packet;
    }
}
