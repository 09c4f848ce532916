/*
 * Builds an audio attachment from JSON text: the file fields come from FileAttachment and the
 * duration from "dur".
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.json.JsonHelper;

import org.json.JSONObject;

/**
 * 语音附件: the file fields and {"dur"} in milliseconds.
 */
public class AudioAttachment extends FileAttachment {

    private final long duration;

    public AudioAttachment(String json) {
        this(JsonHelper.parse(json));
    }

    private AudioAttachment(JSONObject json) {
        super(json);
        // A missing or non-numeric "dur" gives 0.
        duration = json.optLong("dur");
    }

    public long getDuration() {
        return duration;
    }
}
