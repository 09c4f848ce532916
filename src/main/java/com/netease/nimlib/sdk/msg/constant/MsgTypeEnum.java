/*
 * Message kinds, each with a fixed number; getValue returns that number, not the position, so
 * robot gives 11.
 */
package com.netease.nimlib.sdk.msg.constant;

/**
 * 消息类型
 */
public enum MsgTypeEnum {
    image(1),
    audio(2),
    video(3),
    location(4),
    notification(5),
    file(6),
    robot(11);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
