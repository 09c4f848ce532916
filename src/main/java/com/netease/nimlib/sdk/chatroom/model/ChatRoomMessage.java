/*
 * Adds a settable chat-room config, an extension getter and a high-priority flag to a message.
 */
package com.netease.nimlib.sdk.chatroom.model;

/**
 * 聊天室消息
 */
public interface ChatRoomMessage {

    CustomChatRoomMessageConfig getChatRoomConfig();

    void setChatRoomConfig(CustomChatRoomMessageConfig config);

    ChatRoomMessageExtension getChatRoomMessageExtension();

    boolean isHighPriorityMessage();
}
