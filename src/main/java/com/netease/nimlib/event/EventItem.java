package com.netease.nimlib.event;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.event.model.Event;

/**
 * An event as received: the body record it was decoded from.
 */
public class EventItem implements Event {

    public final PacketBody body;

    public EventItem(PacketBody body) {
        this.body = body;
    }
}
