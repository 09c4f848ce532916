package com.obvolia.hengqi.network.entity;

import java.util.List;

/** Notices: api/notification/query/getNotification, api/notification/query/unRead */
public class NoticeEntity extends BaseEntity {
    public List<NoticeListEntity> body;

    public List<NoticeListEntity> getBody() { return body; }

    public static class NoticeListEntity {
        public int id;
        public String title;
        /** HTML */
        public String content;
        public String memo;
        public String createDate;
        /** 0 = unread */
        public int status;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getMemo() { return memo; }
        public String getCreateDate() { return createDate; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
