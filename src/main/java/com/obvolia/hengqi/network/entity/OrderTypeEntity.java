package com.obvolia.hengqi.network.entity;

import java.util.List;

/** The sort options of a goods list: api/goodsSupply/filterConfig/list */
public class OrderTypeEntity extends BaseEntity {
    public List<OrderTypeBean> body;

    public static class OrderTypeBean {
        public int id;
        public String name;
        public String value;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getValue() { return value; }
    }
}
