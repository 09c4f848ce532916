package com.netease.nimlib.protocol.request.general;

import com.netease.nimlib.attachment.Attachment;
import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

/**
 * A request that carries an attachment's fields, then a message, pinyin and intro. Without a
 * message the field is written empty, so the order stays fixed. Subclasses give the ids.
 */
public abstract class AttachmentRequest extends BaseRequest {

    public Attachment attachment;
    public String msg;
    public String pinyin;
    public String intro;

    public AttachmentRequest(Attachment attachment, String pinyin, String intro) {
        this(attachment, null, pinyin, intro);
    }

    public AttachmentRequest(Attachment attachment, String msg, String pinyin, String intro) {
        this.attachment = attachment;
        this.msg = msg;
        this.pinyin = pinyin;
        this.intro = intro;
    }

    @Override
    public final PacketBuilder packRequest() {
        return new PacketBuilder()
            .putBody(attachment == null ? null : attachment.getBody())
            .putString(msg)
            .putString(pinyin)
            .putString(intro);
    }
}
