/*
 * Process-wide singleton that records the wall-clock time, in milliseconds, of the most recent
 * chat-room login start.
 */
package com.netease.nimlib.chatroom.request;

/**
 * Notes when a chat-room login was last started.
 */
public final class ChatRoomLoginMonitor {

    private static final ChatRoomLoginMonitor INSTANCE = new ChatRoomLoginMonitor();

    /**
     * Volatile so that a thread reading it sees the latest start. It is 0 until the first
     * onLoginStart.
     */
    public volatile long loginStartTime;

    private ChatRoomLoginMonitor() {
    }

    public static ChatRoomLoginMonitor getInstance() {
        return INSTANCE;
    }

    public void onLoginStart() {
        loginStartTime = System.currentTimeMillis();
    }
}
