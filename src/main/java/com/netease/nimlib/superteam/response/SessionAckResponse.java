package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.superteam.packet.TeamPacketBase;

/** 超大群 会话已读 的回复 (21/18): the header alone. */
@ResponseType(serviceId = 21, commandIds = "18")
public final class SessionAckResponse extends TeamPacketBase {
}
