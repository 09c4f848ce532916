/*
 * Declares the response for service 8, commands 3 and 102. Both share ReplyBase's inherited
 * parsing.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.push.response.ReplyBase;

@ResponseType(
        serviceId = 8,
        commandIds = {"3", "102"}
)
public class ExtendedReplyPacket extends ReplyBase {
}
