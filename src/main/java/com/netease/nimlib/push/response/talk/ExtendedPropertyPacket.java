package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.response.ResponseType;

/**
 * All decoding and the getProperty() getter are inherited from PropertyPacket unchanged.
 */
@ResponseType(serviceId = 7, commandIds = "3")
public class ExtendedPropertyPacket extends PropertyPacket {
}
