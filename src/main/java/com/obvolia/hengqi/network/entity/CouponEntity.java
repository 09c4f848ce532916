package com.obvolia.hengqi.network.entity;

/** The IM server's coupon answer (imBaseUrl): {"code", "message", "data": {"money", "encode"}} */
public class CouponEntity extends BaseEntity {
    public CouponDataEntity data;

    public CouponDataEntity getData() { return data; }

    public static class CouponDataEntity {
        public String money;
        public String encode;

        public String getMoney() { return money; }
        public String getEncode() { return encode; }
    }
}
