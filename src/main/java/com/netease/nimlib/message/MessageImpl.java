package com.netease.nimlib.message;

/**
 * 消息模型的基类; the chat-room message builds on it.
 */
public class MessageImpl {
}
