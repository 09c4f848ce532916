package com.netease.nimlib.sdk.msg.constant;

/**
 * The kind of session a message belongs to.
 */
public enum SessionTypeEnum {
    None,
    P2P,
    Team,
    SUPER_TEAM
}
