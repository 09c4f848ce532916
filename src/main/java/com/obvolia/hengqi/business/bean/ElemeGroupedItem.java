package com.obvolia.hengqi.business.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * A row of the goods category list: a group header, or a category with its picture and id.
 */
public class ElemeGroupedItem extends BaseGroupedItem<ElemeGroupedItem.ItemInfo> {

    public ElemeGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ElemeGroupedItem(ItemInfo item) {
        super(item);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private final String imgUrl;
        private final int id;

        public ItemInfo(String title, String group, String imgUrl, int id) {
            super(title, group);
            this.imgUrl = imgUrl;
            this.id = id;
        }

        public String getImgUrl() { return imgUrl; }
        public int getId() { return id; }
    }
}
