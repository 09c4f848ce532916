package com.netease.nimlib.sdk.msg.constant;

/**
 * 通知消息类型. A type's value (the notification's "id") is its position here, so the order is
 * fixed. Positions 12-31 are kept free.
 */
public enum NotificationType {
    undefined,
    // 群
    InviteMember, PassTeamApply, AcceptInvite, TransferOwner, AddTeamManager, RemoveTeamManager,
    KickMember, MuteTeamMember, DismissTeam, LeaveTeam, UpdateTeam,
    Reserved12, Reserved13, Reserved14, Reserved15, Reserved16, Reserved17, Reserved18, Reserved19,
    Reserved20, Reserved21, Reserved22, Reserved23, Reserved24, Reserved25, Reserved26, Reserved27,
    Reserved28, Reserved29, Reserved30, Reserved31,
    // 超大群
    SUPER_TEAM_INVITE, SUPER_TEAM_KICK, SUPER_TEAM_MUTE_TLIST, SUPER_TEAM_DISMISS, SUPER_TEAM_LEAVE,
    SUPER_TEAM_CHANGE_OWNER, SUPER_TEAM_ADD_MANAGER, SUPER_TEAM_REMOVE_MANAGER,
    SUPER_TEAM_UPDATE_T_INFO, SUPER_TEAM_APPLY_PASS, SUPER_TEAM_INVITE_ACCEPT;

    public int getValue() {
        return ordinal();
    }

    /**
     * The type with this value, undefined for a value outside the list.
     */
    public static NotificationType typeOfValue(int value) {
        NotificationType[] types = values();
        return value >= 0 && value < types.length ? types[value] : undefined;
    }
}
