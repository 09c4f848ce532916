package com.netease.nimlib.superteam.response;

import com.netease.nimlib.biz.response.team.TalkNotifyResponse;
import com.netease.nimlib.push.response.ResponseType;

/** 超大群 在线消息通知 (21/1). */
@ResponseType(serviceId = 21, commandIds = "1")
public final class TeamNotifyResponse extends TalkNotifyResponse {
}
