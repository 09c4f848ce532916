/*
 * Holds the member fields a chat-room update carries, set and read through plain getters and
 * setters with no checks.
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/**
 * The member fields to change in a chat room: nick, avatar, extension, and whether to keep them.
 */
public class ChatRoomMemberUpdate {

    private String nick;
    private String avatar;
    /**
     * Stored by reference, so later changes to the caller's map show through getExtension().
     */
    private Map<String, Object> extension;
    /**
     * Defaults to false, so an update built without setNeedSave(true) leaves it off.
     */
    private boolean needSave;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public boolean isNeedSave() {
        return needSave;
    }

    public void setNeedSave(boolean needSave) {
        this.needSave = needSave;
    }
}
