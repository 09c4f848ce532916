/*
 * Declares the service 8, command 23 response, inheriting all parsing and state from SimplePacket.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.push.response.SimplePacket;

@ResponseType(
        serviceId = 8,
        commandIds = {"23"}
)
public class ExtendedPacket extends SimplePacket {
}
