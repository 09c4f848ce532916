/*
 * Models the goods colour list answer; body is the list itself, and each entry is an id, a
 * sizeColorName and an image URL.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** api/home/goodsColor/list */
public class ColorEntity extends BaseEntity {
    public List<ColorBean> body;

    public static class ColorBean {
        public int id;
        public String sizeColorName;
        public String imageUrl;

        public int getId() { return id; }
        public String getSizeColorName() { return sizeColorName; }
        public String getImageUrl() { return imageUrl; }
    }
}
