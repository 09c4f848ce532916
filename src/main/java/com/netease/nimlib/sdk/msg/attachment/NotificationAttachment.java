package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONObject;

/**
 * 通知消息附件: {"id": type value, "data": {...}}; subclasses read what their type carries.
 */
public class NotificationAttachment implements MsgAttachment {

    private NotificationType type;

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    /**
     * Reads the notification's "data" object; a bare notification carries nothing in it.
     */
    public void parse(JSONObject data) {
    }
}
