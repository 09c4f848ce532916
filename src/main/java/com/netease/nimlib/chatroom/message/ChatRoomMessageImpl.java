/*
 * Carries a chat room message: the base message data from MessageImpl plus three chat room fields,
 * an extension, a custom config and a high priority flag. The interface getters read these fields,
 * and callers set them through the setters or by direct field access.
 */
package com.netease.nimlib.chatroom.message;

import com.netease.nimlib.message.MessageImpl;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig;

/**
 * 聊天室的 IMMessage 类
 */
public final class ChatRoomMessageImpl extends MessageImpl implements ChatRoomMessage {
    public ChatRoomMessageExtension extension;
    /**
     * 消息配置项
     */
    public CustomChatRoomMessageConfig config;
    /**
     * Starts false, and markHighPriority sets it to true. No method here sets it back, so
     * isHighPriorityMessage reports whatever was last marked or assigned.
     */
    public boolean highPriority = false; // 高优先级的消息

    public final void setExtension(ChatRoomMessageExtension extension) {
        this.extension = extension;
    }

    @Override
    public final CustomChatRoomMessageConfig getChatRoomConfig() {
        return config;
    }

    @Override
    public final ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }

    @Override
    public final boolean isHighPriorityMessage() {
        return highPriority;
    }

    @Override
    public final void setChatRoomConfig(CustomChatRoomMessageConfig config) {
        this.config = config;
    }

    public final void markHighPriority() {
        highPriority = true;
    }
}
