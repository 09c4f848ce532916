package com.netease.nimlib.superteam;

import com.netease.nimlib.push.packet.body.PacketBody;

/**
 * A team as stored on the device. Super teams and normal teams share this model and the team table;
 * type tells them apart. On the wire and in a notification's "tinfo" a team is a tag → value body
 * with the TAG_* tags.
 */
public class SuperTeamImpl {

    public static final String TYPE_SUPER_TEAM = "super_team";
    public static final String TYPE_TEAM = "team";

    public static final int TAG_ID = 1;
    public static final int TAG_NAME = 3;
    public static final int TAG_CREATOR = 4;
    public static final int TAG_VALID_FLAG = 8;
    public static final int TAG_MEMBER_COUNT = 9;
    public static final int TAG_UPDATE_TIME = 12;
    public static final int TAG_MEMBER_FLAG = 13;

    private String id;
    private String type = TYPE_SUPER_TEAM;
    private String name;
    private String creator;
    private int memberCount;
    private int validFlag = 1;
    private int memberFlag;
    private long updateTime;

    /** A super team from its property body. */
    public static SuperTeamImpl fromProperty(PacketBody property) {
        SuperTeamImpl team = new SuperTeamImpl();
        team.apply(property);
        return team;
    }

    /** Takes the tags the body holds; the others keep their values. */
    public void apply(PacketBody property) {
        if (property.getString(TAG_ID) != null) {
            id = property.getString(TAG_ID);
        }
        if (property.getString(TAG_NAME) != null) {
            name = property.getString(TAG_NAME);
        }
        if (property.getString(TAG_CREATOR) != null) {
            creator = property.getString(TAG_CREATOR);
        }
        if (property.getString(TAG_VALID_FLAG) != null) {
            validFlag = property.getInteger(TAG_VALID_FLAG);
        }
        if (property.getString(TAG_MEMBER_COUNT) != null) {
            memberCount = property.getInteger(TAG_MEMBER_COUNT);
        }
        if (property.getString(TAG_UPDATE_TIME) != null) {
            updateTime = property.getLong(TAG_UPDATE_TIME);
        }
        if (property.getString(TAG_MEMBER_FLAG) != null) {
            memberFlag = property.getInteger(TAG_MEMBER_FLAG);
        }
    }

    /** The account's own team: it is a member (member flag 1). */
    public boolean isMyTeam() {
        return memberFlag == 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(int validFlag) {
        this.validFlag = validFlag;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
