/*
 * Models a goods page for two endpoints: body pairs totalRecords with the list of GoodsBean in
 * this answer.
 */
package com.obvolia.hengqi.network.entity;

import java.util.List;

/** A page of goods: api/goodsSupply/info/list, api/home/goodsRecommend/list */
public class GoodsListEntity extends BaseEntity {
    public GoodsListBody body;

    /**
     * Unlike most entities here, this one exposes body through a getter.
     */
    public GoodsListBody getBody() { return body; }

    public static class GoodsListBody {
        public int totalRecords;
        public List<GoodsBean> list;

        public int getTotalRecords() { return totalRecords; }
        public List<GoodsBean> getList() { return list; }
    }
}
