/*
 * Parses the login sync of super-team session read times: a long time tag, then a
 * session-id-to-time map that is unmarshalled into a StringLongMap.
 */
package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.packet.body.StringLongMap;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.Map;

/** 超大群 登录同步会话已读 (21/33): the sync time tag, then (session id, ack time) pairs. */
@ResponseType(serviceId = 21, commandIds = "33")
public final class LoginSyncSessionResponse extends BaseResponse {

    private long timeTag;
    private final StringLongMap ackTimes = new StringLongMap();

    public long getTimeTag() {
        return timeTag;
    }

    /**
     * Returns the map that StringLongMap filled, the same object the field holds.
     */
    public Map<String, Long> getAckTimes() {
        return ackTimes.map;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // Unlike the other replies, there is no available() check here: the time tag and the map
        // are always read, in this order.
        timeTag = reader.readLong();
        reader.unmarshal(ackTimes);
        return null;
    }
}
