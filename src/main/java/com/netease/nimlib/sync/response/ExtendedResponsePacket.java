/*
 * Declares the service 8, command 4 response. Its decoding is entirely inherited from
 * SortedListPacket.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.push.response.message.SortedListPacket;

@ResponseType(
        serviceId = 8,
        commandIds = {"4"}
)
public class ExtendedResponsePacket extends SortedListPacket {
}
