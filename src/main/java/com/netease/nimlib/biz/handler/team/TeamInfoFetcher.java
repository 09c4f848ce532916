package com.netease.nimlib.biz.handler.team;

import java.util.List;

/**
 * Asks the server for the info of the given teams.
 */
public abstract class TeamInfoFetcher {

    public abstract void fetchTeams(List<Long> teamIds);
}
