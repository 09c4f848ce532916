package com.netease.nimlib.protocol.request.general;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

/**
 * A query over all of the user's groups: it carries no fields, so the body is empty. Subclasses
 * give the ids.
 */
public abstract class GroupRequest extends BaseRequest {

    @Override
    public final PacketBuilder packRequest() {
        return new PacketBuilder();
    }
}
