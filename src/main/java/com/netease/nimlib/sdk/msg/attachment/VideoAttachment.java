/*
 * Builds a video attachment from JSON text: file fields through FileAttachment, then pixel width
 * and height and a millisecond duration from the same parsed object.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.json.JsonHelper;

import org.json.JSONObject;

/**
 * 视频附件: the file fields, {"w", "h"} in pixels and {"dur"} in milliseconds.
 */
public class VideoAttachment extends FileAttachment {

    private final int width;

    private final int height;

    private final long duration;

    public VideoAttachment(String json) {
        this(JsonHelper.parse(json));
    }

    private VideoAttachment(JSONObject json) {
        super(json);
        // A missing "w", "h" or "dur" gives 0 rather than failing construction.
        width = json.optInt("w");
        height = json.optInt("h");
        duration = json.optLong("dur");
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }
}
