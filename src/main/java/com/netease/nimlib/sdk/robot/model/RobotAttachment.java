/*
 * Parses a robot message attachment's JSON text once, in the constructor, into two read-only
 * strings.
 */
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.json.JsonHelper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

/**
 * 机器人消息附件: {"robotAccount", "content"}, the robot talked to or answering, and the text.
 */
public class RobotAttachment implements MsgAttachment {

    private final String robotAccount;

    private final String content;

    public RobotAttachment(String json) {
        JSONObject object = JsonHelper.parse(json);
        // optString with a null fallback gives null, not an empty string, when the key is absent;
        // the same holds for content below.
        robotAccount = object.optString("robotAccount", null);
        content = object.optString("content", null);
    }

    public String getRobotAccount() {
        return robotAccount;
    }

    public String getContent() {
        return content;
    }
}
