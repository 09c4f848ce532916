package com.netease.nimlib.message;

/**
 * An IM (point-to-point, team or super-team) message; the fields are those of MessageImpl.
 */
public class IMMessageImpl extends MessageImpl {
}
