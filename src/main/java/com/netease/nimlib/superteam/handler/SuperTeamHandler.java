package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.team.BaseTeamHandler;

/**
 * 超大群 基础处理
 */
public final class SuperTeamHandler extends BaseTeamHandler {
}
