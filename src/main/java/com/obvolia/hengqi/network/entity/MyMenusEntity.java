package com.obvolia.hengqi.network.entity;

import java.util.List;

/** The menus of the "my" and pay screens. */
public class MyMenusEntity extends BaseEntity {
    public List<MyMenusBean> body;

    public static class MyMenusBean {
        public String toolTitle;
        public String toolImage;
        public String linkUrl;

        public String getToolTitle() { return toolTitle; }
        public String getToolImage() { return toolImage; }
        public String getLinkUrl() { return linkUrl; }
    }
}
