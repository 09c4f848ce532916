/*
 * Request with service 21 and command 17. Both constructors pass their arguments straight to
 * AttachmentRequest; the second adds a message string before pinyin and intro.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.attachment.Attachment;
import com.netease.nimlib.protocol.request.general.AttachmentRequest;

public final class TeamCreatePacket extends AttachmentRequest {

    public TeamCreatePacket(Attachment attachment, String pinyin, String intro) {
        super(attachment, pinyin, intro);
    }

    public TeamCreatePacket(Attachment attachment, String msg, String pinyin, String intro) {
        super(attachment, msg, pinyin, intro);
    }

    @Override
    public final byte getServiceId() {
        return 21;
    }

    @Override
    public final byte getCommandId() {
        return 17;
    }
}
