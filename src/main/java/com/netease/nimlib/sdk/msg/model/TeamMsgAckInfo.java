/*
 * Carries one team message's read receipt: its message id, its team id, and the accounts that have
 * and have not acknowledged it, fixed at construction and only read afterwards.
 */
package com.netease.nimlib.sdk.msg.model;

import java.util.List;

/**
 * Who has and who has not read a team message.
 */
public class TeamMsgAckInfo {

    private final String msgId;
    private final String teamId;
    private final List<String> ackAccountList;
    private final List<String> unAckAccountList;

    /**
     * The lists are stored as given, without copying, and no argument is checked for null.
     */
    public TeamMsgAckInfo(String msgId, String teamId, List<String> ackAccountList, List<String> unAckAccountList) {
        this.msgId = msgId;
        this.teamId = teamId;
        this.ackAccountList = ackAccountList;
        this.unAckAccountList = unAckAccountList;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTeamId() {
        return teamId;
    }

    public List<String> getAckAccountList() {
        return ackAccountList;
    }

    public List<String> getUnAckAccountList() {
        return unAckAccountList;
    }
}
