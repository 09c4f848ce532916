package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.superteam.packet.TeamPacketBase;

/** 超大群 按账号拉取群成员 的回复 (21/16): the header alone. */
@ResponseType(serviceId = 21, commandIds = "16")
public final class QueryMembersResponse extends TeamPacketBase {
}
