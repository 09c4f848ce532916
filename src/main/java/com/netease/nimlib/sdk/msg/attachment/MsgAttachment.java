package com.netease.nimlib.sdk.msg.attachment;

/**
 * 消息附件
 */
public interface MsgAttachment {
}
