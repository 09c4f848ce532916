/*
 * Models the goods detail answer; body is a single GoodsBean.
 */
package com.obvolia.hengqi.network.entity;

/** api/home/goods/details */
public class GoodsEntity extends BaseEntity {
    public GoodsBean body;
}
