package com.obvolia.hengqi.business.bean;

/** One conversation row: who, the newest message, when, and how many are unread. */
public class MessageModel {
    public String userName;
    public String newMsg;
    public String time;
    public int unreadNum;
    public String userImage;
}
