package com.netease.nimlib.superteam.response;

import com.netease.nimlib.biz.response.member.MemberSyncResponse;
import com.netease.nimlib.push.response.ResponseType;

/** 超大群 同步我的群成员资料 (21/34). */
@ResponseType(serviceId = 21, commandIds = "34")
public final class SuperTeamMemberSyncResponse extends MemberSyncResponse {
}
