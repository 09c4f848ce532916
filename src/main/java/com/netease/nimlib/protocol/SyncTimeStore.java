package com.netease.nimlib.protocol;

import com.netease.nimlib.biz.SyncTimeTags;

/**
 * The sync time tags of normal teams, kept with the super-team ones (SyncTimeTags).
 */
public final class SyncTimeStore {

    private SyncTimeStore() {
    }

    public static void updateTeamTime(long time) {
        SyncTimeTags.save("team_info", time);
    }

    public static void updateMemberTime(String teamId, long time) {
        SyncTimeTags.save("team_member_" + teamId, time);
    }
}
