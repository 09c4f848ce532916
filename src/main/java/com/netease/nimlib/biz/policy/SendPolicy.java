package com.netease.nimlib.biz.policy;

/**
 * How RequestSender.sendWithPolicy sends a request. SYNC: a request of the data sync, sent like
 * any other.
 */
public enum SendPolicy {
    SYNC
}
