package com.netease.nimlib.push.response.message;

/**
 * A URL with its validity: the time it was issued and the time it expires.
 */
public class ExpiringUrl {

    public final String url;
    public final long issueTime;
    public final long expireTime;

    public ExpiringUrl(String url, long issueTime, long expireTime) {
        this.url = url;
        this.issueTime = issueTime;
        this.expireTime = expireTime;
    }
}
