/*
 * Models the course list of one type; body is the list itself, and each course has an id, a title,
 * a thumb and a video URL.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** The courses of one type: api/course/info/list */
public class CourseDetailEntity extends BaseEntity {
    public List<CourseDetailBean> body;

    public static class CourseDetailBean {
        public int id;
        public String title;
        public String thumb;
        /**
         * versionStatus and verStaName appear here in the same form as in AppEntity.
         */
        public int versionStatus;
        public String verStaName;
        public String vedioUrl;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getThumb() { return thumb; }
        public int getVersionStatus() { return versionStatus; }
        public String getVerStaName() { return verStaName; }
        public String getVedioUrl() { return vedioUrl; }
    }
}
