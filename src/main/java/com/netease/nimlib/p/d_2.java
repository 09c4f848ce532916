package com.netease.nimlib.p;

/**
 * A URL with its validity: the time it was issued and the time it expires.
 */
public class d_2 {

    public final String url;
    public final long issueTime;
    public final long expireTime;

    public d_2(String url, long issueTime, long expireTime) {
        this.url = url;
        this.issueTime = issueTime;
        this.expireTime = expireTime;
    }
}
