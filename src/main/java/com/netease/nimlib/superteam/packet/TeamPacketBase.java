package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.protocol.response.common.ResponseBase;
import com.netease.nimlib.push.response.ResponseType;

/**
 * 群请求包回复基类
 */
@ResponseType(service = 21, command = "101")
public class TeamPacketBase extends ResponseBase {
}
