package com.netease.nimlib.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.SDKState;

/**
 * The time tags of the last sync, per account in SharedPreferences ("nim_sync_" + account): the
 * next sync asks the server only for what changed after its tag. 0 when there is none.
 */
public final class SyncTimeTags {

    private SyncTimeTags() {
    }

    private static SharedPreferences prefs() {
        return SDKState.getContext().getSharedPreferences("nim_sync_" + SDKState.getAccount(), Context.MODE_PRIVATE);
    }

    public static long get(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void save(String key, long timeTag) {
        prefs().edit().putLong(key, timeTag).apply();
    }

    public static long getSuperTeamMemberTimeTag(String teamId) {
        return get("super_team_member_" + teamId);
    }

    public static void saveSuperTeamMemberTimeTag(String teamId, long timeTag) {
        save("super_team_member_" + teamId, timeTag);
    }

    /** The tag of my own member rows across all super teams. */
    public static void saveMySuperTeamMemberTimeTag(long timeTag) {
        save("my_super_team_member", timeTag);
    }

    public static void saveSuperTeamIdListTimeTag(long timeTag) {
        save("super_team_id_list", timeTag);
    }

    public static void saveSuperTeamSessionTimeTag(long timeTag) {
        save("super_team_session", timeTag);
    }
}
