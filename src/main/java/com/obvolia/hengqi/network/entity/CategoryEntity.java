/*
 * Models the category tree; CategoryBean nests itself through children, so groups and their
 * subcategories share one type.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** The goods categories, each group with its children: api/goodsSupply/category/list */
public class CategoryEntity extends BaseEntity {
    public List<CategoryBean> body;

    public static class CategoryBean {
        public int id;
        public String categoryName;
        public String categoryImgUrl;
        /**
         * Can be null; SourceFragment skips the children of a group whose children is null but
         * still shows its header.
         */
        public List<CategoryBean> children;

        public int getId() { return id; }
        public String getCategoryName() { return categoryName; }
        public String getCategoryImgUrl() { return categoryImgUrl; }
        public List<CategoryBean> getChildren() { return children; }
    }
}
