package com.netease.nimlib.d.d.h;

/**
 * All decoding and the a() getter are inherited from q_2 unchanged.
 */
@com.netease.nimlib.d.d.b_2(a = 7, b = "3")
public class p extends q_2 {
}
