/*
 * Holds the chat-room fields an update carries, each set and read through plain getters and
 * setters that store values as given.
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/**
 * The chat-room fields to change: name, announcement, broadcast URL, queue level and extension.
 */
public class ChatRoomUpdateInfo {

    private String name;
    private String announcement;
    private String broadcastUrl;
    /**
     * Defaults to 0 when setQueueLevel is never called, so an unset level and an explicit 0 look
     * the same.
     */
    private int queueLevel;
    /**
     * Kept by reference, so edits to the map after setExtension show through getExtension().
     */
    private Map<String, Object> extension;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getBroadcastUrl() {
        return broadcastUrl;
    }

    public void setBroadcastUrl(String broadcastUrl) {
        this.broadcastUrl = broadcastUrl;
    }

    public int getQueueLevel() {
        return queueLevel;
    }

    public void setQueueLevel(int queueLevel) {
        this.queueLevel = queueLevel;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
