package com.netease.nimlib.sdk.msg.attachment;

/**
 * 消息附件解析器: makes an attachment from its JSON text.
 */
public interface MsgAttachmentParser {

    MsgAttachment parse(String json);
}
