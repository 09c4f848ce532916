package com.netease.nimlib.event;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.event.model.EventSubscribeResult;

/**
 * A subscription result as received: the body record it was decoded from.
 */
public class EventSubscribeItem implements EventSubscribeResult {

    public final PacketBody body;

    public EventSubscribeItem(PacketBody body) {
        this.body = body;
    }
}
