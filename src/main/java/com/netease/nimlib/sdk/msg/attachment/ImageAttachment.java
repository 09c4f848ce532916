/*
 * Builds an image attachment from JSON text, reading the file fields through FileAttachment and
 * the pixel size from "w" and "h".
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.json.JsonHelper;

import org.json.JSONObject;

/**
 * 图片附件: the file fields and {"w", "h"} in pixels.
 */
public class ImageAttachment extends FileAttachment {

    private final int width;

    private final int height;

    public ImageAttachment(String json) {
        this(JsonHelper.parse(json));
    }

    private ImageAttachment(JSONObject json) {
        super(json);
        // Missing keys give 0, so an image with no size reads as 0 by 0.
        width = json.optInt("w");
        height = json.optInt("h");
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
