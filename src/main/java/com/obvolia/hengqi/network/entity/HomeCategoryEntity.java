/*
 * Models the home category tiles; body is the list itself, and each tile is an id, a name and an
 * image URL.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** api/home/goodsCategory/list */
public class HomeCategoryEntity extends BaseEntity {
    public List<HomeCategoryBean> body;

    public static class HomeCategoryBean {
        /** 0 marks the "more" tile */
        public int id;
        public String categoryName;
        public String categoryImgUrl;

        /**
         * Returns 0 for the "more" tile, as documented on the field, so 0 is never a real category
         * id here.
         */
        public int getId() { return id; }
        public String getCategoryName() { return categoryName; }
        public String getCategoryImgUrl() { return categoryImgUrl; }
    }
}
