package com.netease.nimlib.d.d.h;

/**
 * Base of reply responses: decoded as a SimplePacket (an optional body record).
 */
public class ReplyBase extends SimplePacket {
}
