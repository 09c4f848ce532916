package com.netease.nimlib.push.response;

/**
 * Base of acknowledging replies: decoded as a SimplePacket (an optional body record).
 */
public class ReplyAckBase extends SimplePacket {
}
