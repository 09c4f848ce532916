package com.obvolia.hengqi.network.entity;

/** An answer that carries only code and message. */
public class StringEntity extends BaseEntity {
}
