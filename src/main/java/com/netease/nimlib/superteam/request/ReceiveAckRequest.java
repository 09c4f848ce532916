/*
 * Reports that super-team messages were received, identified by their server ids. The packet is
 * the id list and nothing else, so it carries no session or team id.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.List;

/** 超大群 消息已收到 (21/36): the server ids of the received messages. */
public final class ReceiveAckRequest extends BaseRequest {

    private final List<String> messageIds;

    public ReceiveAckRequest(List<String> messageIds) {
        this.messageIds = messageIds;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 36;
    }

    @Override
    public PacketBuilder packRequest() {
        // Starts from an empty builder because the id list is the whole body.
        PacketBuilder packet = new PacketBuilder();
        PacketCodec.putStringList(packet, messageIds);
        return packet;
    }
}
