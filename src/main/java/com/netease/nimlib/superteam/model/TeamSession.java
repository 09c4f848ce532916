package com.netease.nimlib.superteam.model;

import com.netease.nimlib.superteam.observer.SuperTeamNotifier;

/**
 * The kind of team session the normal-team calls concern, and the notifier whose "team" events tell
 * observers of its changes.
 */
public enum TeamSession {
    SESSION(new SuperTeamNotifier("team"));

    private final SuperTeamNotifier notifier;

    TeamSession(SuperTeamNotifier notifier) {
        this.notifier = notifier;
    }

    public SuperTeamNotifier getNotifier() {
        return notifier;
    }
}
