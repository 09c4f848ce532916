/*
 * Describes one goods item and is shared by the goods list pages and the detail answer. Fields
 * that a given answer leaves out keep their Java defaults: null, 0 or false.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** One goods item, in lists and in the detail answer. */
public class GoodsBean {
    public int id;
    public String goodsName;
    public String goodsSamllImgUrl;
    /**
     * Prices are doubles, so amounts such as 0.1 are not exact and need rounding before display.
     */
    public double purchasePrice;
    public double markerPrice;
    /**
     * Five flags are declared on one line; each one has an isX getter with the same name as the
     * field.
     */
    public boolean isZiYing, isHot, isNew, isBaoYou, isYjdf;
    public List<String> imageList;
    public int stock;
    /** HTML */
    public String goodsDesc;

    public int getId() { return id; }
    public String getGoodsName() { return goodsName; }
    public String getGoodsSamllImgUrl() { return goodsSamllImgUrl; }
    public double getPurchasePrice() { return purchasePrice; }
    public double getMarkerPrice() { return markerPrice; }
    public boolean isZiYing() { return isZiYing; }
    public boolean isHot() { return isHot; }
    public boolean isNew() { return isNew; }
    public boolean isBaoYou() { return isBaoYou; }
    public boolean isYjdf() { return isYjdf; }
    public List<String> getImageList() { return imageList; }
    public int getStock() { return stock; }
    public String getGoodsDesc() { return goodsDesc; }
}
