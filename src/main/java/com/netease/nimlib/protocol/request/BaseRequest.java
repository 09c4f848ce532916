package com.netease.nimlib.protocol.request;

import com.netease.nimlib.push.packet.codec.PacketBuilder;

/**
 * A request: its ids go into the packet header and packRequest() writes the body. packRequest()
 * runs when the request is sent (com.netease.nimlib.push.PacketDispatcher.encode); null means the
 * request has no body.
 */
public abstract class BaseRequest {

    public abstract byte getServiceId();

    public abstract byte getCommandId();

    public abstract PacketBuilder packRequest();
}
