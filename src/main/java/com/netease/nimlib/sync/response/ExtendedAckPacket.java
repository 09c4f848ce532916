/*
 * Declares the service 8, command 2 response. All parsing and fields come from ReplyAckBase.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.push.response.ReplyAckBase;

@ResponseType(
        serviceId = 8,
        commandIds = {"2"}
)
public class ExtendedAckPacket extends ReplyAckBase {
}
