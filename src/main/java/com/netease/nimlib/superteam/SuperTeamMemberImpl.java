/*
 * Holds one team member's fields, filled either from a tag-keyed property body or by setters when
 * rows are read back. fromProperty starts from the field defaults and overlays the body; apply can
 * be called again later to overlay a partial body of changed fields onto an existing member.
 */
package com.netease.nimlib.superteam;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;

/**
 * A team member as stored on the device (super and normal teams alike). On the wire a member is a
 * tag → value body with the TAG_* tags; a member that left or was removed has valid flag 0.
 */
public class SuperTeamMemberImpl {

    /**
     * Tag numbers are the property-body keys; TAG_TEAM_ID and TAG_VALID_FLAG share numbers with
     * SuperTeamImpl's id and valid flag tags, but the two sets differ elsewhere.
     */
    public static final int TAG_TEAM_ID = 1;
    public static final int TAG_ACCOUNT = 3;
    public static final int TAG_TYPE = 4;
    public static final int TAG_NICK = 5;
    public static final int TAG_VALID_FLAG = 8;
    public static final int TAG_JOIN_TIME = 9;
    public static final int TAG_INVITER = 10;
    public static final int TAG_MUTE = 11;

    private String teamId;
    private String account;
    /**
     * A member built without a type tag counts as Normal.
     */
    private TeamMemberType type = TeamMemberType.Normal;
    private String nick;
    /**
     * Starts valid, so a body without tag 8 yields a current member.
     */
    private int validFlag = 1;
    private long joinTime;
    private String inviter;
    private boolean mute;

    public static SuperTeamMemberImpl fromProperty(PacketBody property) {
        SuperTeamMemberImpl member = new SuperTeamMemberImpl();
        member.apply(property);
        return member;
    }

    /** Takes the tags the body holds; the others keep their values. */
    public void apply(PacketBody property) {
        // Presence of every tag, numeric ones too, is tested by getString returning non-null
        // before the typed getter reads it.
        if (property.getString(TAG_TEAM_ID) != null) {
            teamId = property.getString(TAG_TEAM_ID);
        }
        if (property.getString(TAG_ACCOUNT) != null) {
            account = property.getString(TAG_ACCOUNT);
        }
        if (property.getString(TAG_TYPE) != null) {
            // The integer is an enum position: 1 gives Owner, 2 Manager; any value outside 0 to 2
            // throws.
            type = TeamMemberType.values()[property.getInteger(TAG_TYPE)];
        }
        if (property.getString(TAG_NICK) != null) {
            nick = property.getString(TAG_NICK);
        }
        if (property.getString(TAG_VALID_FLAG) != null) {
            validFlag = property.getInteger(TAG_VALID_FLAG);
        }
        if (property.getString(TAG_JOIN_TIME) != null) {
            // Read with getLong, so the join time keeps its full 64-bit range.
            joinTime = property.getLong(TAG_JOIN_TIME);
        }
        if (property.getString(TAG_INVITER) != null) {
            inviter = property.getString(TAG_INVITER);
        }
        if (property.getString(TAG_MUTE) != null) {
            // Only 1 mutes; 0 or any other number unmutes.
            mute = property.getInteger(TAG_MUTE) == 1;
        }
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public TeamMemberType getType() {
        return type;
    }

    public void setType(TeamMemberType type) {
        this.type = type;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(int validFlag) {
        this.validFlag = validFlag;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
