/*
 * Models the banner answer: body is the list itself, and each banner is an id, an image URL and a
 * link URL.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** api/home/banner/list */
public class BannerEntity extends BaseEntity {
    public List<BannerBean> body;

    public static class BannerBean {
        public int id;
        public String imgUrl;
        public String linkUrl;

        public int getId() { return id; }
        public String getImgUrl() { return imgUrl; }
        public String getLinkUrl() { return linkUrl; }
    }
}
