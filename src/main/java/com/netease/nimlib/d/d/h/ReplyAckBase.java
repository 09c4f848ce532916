package com.netease.nimlib.d.d.h;

/**
 * Base of acknowledging replies: decoded as a SimplePacket (an optional body record).
 */
public class ReplyAckBase extends SimplePacket {
}
