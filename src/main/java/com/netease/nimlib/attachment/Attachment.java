package com.netease.nimlib.attachment;

import com.netease.nimlib.push.packet.body.PacketBody;

/**
 * The record of fields that goes with a create request (AttachmentRequest), as a tag to value
 * body.
 */
public class Attachment {

    private final PacketBody body;

    public Attachment(PacketBody body) {
        this.body = body;
    }

    public PacketBody getBody() {
        return body;
    }
}
