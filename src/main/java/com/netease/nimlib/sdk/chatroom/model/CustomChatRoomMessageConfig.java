package com.netease.nimlib.sdk.chatroom.model;

/**
 * 聊天室消息配置项
 */
public class CustomChatRoomMessageConfig {
}
