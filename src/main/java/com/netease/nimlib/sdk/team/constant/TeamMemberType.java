package com.netease.nimlib.sdk.team.constant;

/**
 * 群成员类型; stored and sent as its position here.
 */
public enum TeamMemberType {
    Normal,
    Owner,
    Manager
}
