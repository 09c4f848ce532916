package com.netease.nimlib.push.response;

/**
 * Base of reply responses: decoded as a SimplePacket (an optional body record).
 */
public class ReplyBase extends SimplePacket {
}
