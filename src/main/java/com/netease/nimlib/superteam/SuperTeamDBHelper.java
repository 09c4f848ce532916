/*
 * Maps team, member and read-receipt rows to and from their model objects through raw SQL queries
 * and ContentValues writes. Queries select a fixed column list and read it back by position;
 * writes put every column of each object and run batches inside the database's transaction helper.
 * Removing members only clears their valid flag, so queryValidMembers filters them out while
 * queryMember still finds them.
 */
package com.netease.nimlib.superteam;

import android.content.ContentValues;
import android.database.Cursor;

import com.netease.nimlib.database.DatabaseManager;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

/**
 * Reads and writes teams (table team), their members (team_member) and the read receipts of team
 * messages (team_msg_ack) in the account's database. Nothing here tells observers; SuperTeamUpdater
 * does.
 */
public final class SuperTeamDBHelper {

    /**
     * This order is the order queryTeams reads by index: id is column 0, update_time column 7;
     * adding or moving a column means changing both.
     */
    private static final String TEAM_COLUMNS = "id, type, name, creator, member_count, valid_flag, member_flag, update_time";
    /**
     * Read back by position in queryMembers, so type must stay third and mute eighth.
     */
    private static final String MEMBER_COLUMNS = "team_id, account, type, nick, valid_flag, join_time, inviter, mute";

    private SuperTeamDBHelper() {
    }

    /**
     * Looked up on every call; nothing here keeps a reference to the database.
     */
    private static DatabaseManager.Database db() {
        return DatabaseManager.getInstance().getDatabase();
    }

    public static SuperTeamImpl queryTeam(String id) {
        List<SuperTeamImpl> teams = queryTeams("SELECT " + TEAM_COLUMNS + " FROM team WHERE id = ?", id);
        return teams.isEmpty() ? null : teams.get(0);
    }

    /** The team with the id if it is of the given type ("super_team" or "team"), else null. */
    public static SuperTeamImpl queryTeamWithType(String id, String type) {
        List<SuperTeamImpl> teams = queryTeams("SELECT " + TEAM_COLUMNS + " FROM team WHERE id = ? AND type = ?", id, type);
        return teams.isEmpty() ? null : teams.get(0);
    }

    private static List<SuperTeamImpl> queryTeams(String sql, String... args) {
        List<SuperTeamImpl> teams = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = db().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                SuperTeamImpl team = new SuperTeamImpl();
                team.setId(cursor.getString(0));
                team.setType(cursor.getString(1));
                team.setName(cursor.getString(2));
                team.setCreator(cursor.getString(3));
                team.setMemberCount(cursor.getInt(4));
                team.setValidFlag(cursor.getInt(5));
                team.setMemberFlag(cursor.getInt(6));
                team.setUpdateTime(cursor.getLong(7));
                teams.add(team);
            }
        }
        return teams;
    }

    public static void saveTeams(Collection<? extends SuperTeamImpl> teams) {
        DatabaseManager.Database db = db();
        // The loop runs inside inTransaction with the one db fetched above, so every write of the
        // batch goes through the same database object.
        db.inTransaction(() -> {
            for (SuperTeamImpl team : teams) {
                // A fresh ContentValues per team, filled with every column, so no value from the
                // previous team carries over.
                ContentValues values = new ContentValues();
                values.put("id", team.getId());
                values.put("type", team.getType());
                values.put("name", team.getName());
                values.put("creator", team.getCreator());
                values.put("member_count", team.getMemberCount());
                values.put("valid_flag", team.getValidFlag());
                values.put("member_flag", team.getMemberFlag());
                values.put("update_time", team.getUpdateTime());
                db.replace("team", values);
            }
        });
    }

    /** Sets the team's update time (the time tag of its last change). */
    public static void updateTeamTime(String id, long time) {
        ContentValues values = new ContentValues();
        values.put("update_time", time);
        // Only update_time changes; an id with no row updates nothing.
        db().update("team", values, "id = ?", id);
    }

    /** Deletes every team of the type. */
    public static void clearTeams(String type) {
        // Member rows of those teams are left untouched.
        db().delete("team", "type = ?", type);
    }

    public static SuperTeamMemberImpl queryMember(String teamId, String account) {
        // Built with the plain member constructor, whatever subclass queryValidMembers callers
        // use.
        List<SuperTeamMemberImpl> members = queryMembers(SuperTeamMemberImpl::new,
            "SELECT " + MEMBER_COLUMNS + " FROM team_member WHERE team_id = ? AND account = ?", teamId, account);
        return members.isEmpty() ? null : members.get(0);
    }

    /** The team's valid members, made by the factory. */
    public static <T extends SuperTeamMemberImpl> List<T> queryValidMembers(String teamId, Supplier<T> factory) {
        // Rows marked invalid by removeMembers or removeAllMembers are skipped.
        return queryMembers(factory, "SELECT " + MEMBER_COLUMNS + " FROM team_member WHERE team_id = ? AND valid_flag = 1", teamId);
    }

    private static <T extends SuperTeamMemberImpl> List<T> queryMembers(Supplier<T> factory, String sql, String... args) {
        List<T> members = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // The factory lets callers get their own subclass filled from the same columns.
                T member = factory.get();
                member.setTeamId(cursor.getString(0));
                member.setAccount(cursor.getString(1));
                // The stored int is the enum position written by saveMembers, e.g. 2 reads back as
                // Manager; a value outside 0 to 2 throws, and reordering TeamMemberType changes
                // what stored rows mean.
                member.setType(TeamMemberType.values()[cursor.getInt(2)]);
                member.setNick(cursor.getString(3));
                member.setValidFlag(cursor.getInt(4));
                member.setJoinTime(cursor.getLong(5));
                member.setInviter(cursor.getString(6));
                // Stored as 1 or 0; any value other than 1 reads as not muted.
                member.setMute(cursor.getInt(7) == 1);
                members.add(member);
            }
        }
        return members;
    }

    public static void saveMembers(Collection<? extends SuperTeamMemberImpl> members) {
        DatabaseManager.Database db = db();
        db.inTransaction(() -> {
            for (SuperTeamMemberImpl member : members) {
                ContentValues values = new ContentValues();
                values.put("team_id", member.getTeamId());
                values.put("account", member.getAccount());
                // Written as the ordinal, the inverse of the index read in queryMembers.
                values.put("type", member.getType().ordinal());
                values.put("nick", member.getNick());
                values.put("valid_flag", member.getValidFlag());
                values.put("join_time", member.getJoinTime());
                values.put("inviter", member.getInviter());
                values.put("mute", member.isMute() ? 1 : 0);
                db.replace("team_member", values);
            }
        });
    }

    /** Marks the accounts' rows of the team invalid (valid flag 0); the rows stay. */
    public static void removeMembers(String teamId, Collection<String> accounts) {
        // One ContentValues serves every update, since each sets only valid_flag to 0.
        ContentValues values = new ContentValues();
        values.put("valid_flag", 0);
        DatabaseManager.Database db = db();
        db.inTransaction(() -> {
            for (String account : accounts) {
                // An account with no row for the team updates no row.
                db.update("team_member", values, "team_id = ? AND account = ?", teamId, account);
            }
        });
    }

    /** Marks every member row of the team invalid. */
    public static void removeAllMembers(String teamId) {
        ContentValues values = new ContentValues();
        values.put("valid_flag", 0);
        // Covers every row of the team, already invalid ones included.
        db().update("team_member", values, "team_id = ?", teamId);
    }

    public static void saveAckInfo(TeamMsgAckInfo info) {
        ContentValues values = new ContentValues();
        values.put("msg_id", info.getMsgId());
        values.put("team_id", info.getTeamId());
        // Each list is stored as JSON array text; for example, accounts a and b become ["a","b"].
        values.put("ack_accounts", new JSONArray(info.getAckAccountList()).toString());
        values.put("unack_accounts", new JSONArray(info.getUnAckAccountList()).toString());
        db().replace("team_msg_ack", values);
    }
}
