package com.netease.nimlib.d.d.h;

import com.netease.nimlib.push.response.ResponseType;

/**
 * All decoding and the a() getter are inherited from q_2 unchanged.
 */
@ResponseType(serviceId = 7, commandIds = "3")
public class p extends q_2 {
}
