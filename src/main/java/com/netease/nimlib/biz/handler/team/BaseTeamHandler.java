package com.netease.nimlib.biz.handler.team;

/**
 * Base of the team handlers that hold no state of their own.
 */
public class BaseTeamHandler {
}
