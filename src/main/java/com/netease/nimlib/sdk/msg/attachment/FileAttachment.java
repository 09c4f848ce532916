/*
 * Parses attachment JSON text into four final fields that the getters return; subclasses pass
 * their already parsed object to the protected constructor and read extra keys from it.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.json.JsonHelper;

import org.json.JSONObject;

/**
 * 文件附件: {"url", "name", "size", "md5"}
 */
public class FileAttachment implements MsgAttachment {

    private final String url;

    private final String displayName;

    private final long size;

    private final String md5;

    public FileAttachment(String json) {
        this(JsonHelper.parse(json));
    }

    /**
     * A missing "url", "name" or "md5" gives null, and a missing "size" gives 0.
     */
    protected FileAttachment(JSONObject json) {
        url = json.optString("url", null);
        displayName = json.optString("name", null);
        size = json.optLong("size");
        md5 = json.optString("md5", null);
    }

    public String getUrl() {
        return url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }
}
