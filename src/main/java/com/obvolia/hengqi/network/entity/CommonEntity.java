package com.obvolia.hengqi.network.entity;

/** api/notification/query/operation: code and message only. */
public class CommonEntity extends BaseEntity {
}
