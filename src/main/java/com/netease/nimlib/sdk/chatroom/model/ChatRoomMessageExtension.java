package com.netease.nimlib.sdk.chatroom.model;

/**
 * 聊天室消息的扩展信息
 */
public class ChatRoomMessageExtension {
}
