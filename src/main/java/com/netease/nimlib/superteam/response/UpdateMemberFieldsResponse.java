/*
 * Reads the reply to UpdateMemberFieldsRequest. The body is at most one long, the team's new time
 * tag.
 */
package com.netease.nimlib.superteam.response;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

/** 超大群 修改群成员资料 的回复 (21/15): the team's new time tag (empty on failure). */
@ResponseType(serviceId = 21, commandIds = "15")
public final class UpdateMemberFieldsResponse extends BaseResponse {

    private long timeTag;

    public long getTimeTag() {
        return timeTag;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // The long is read only when bytes remain, because a failed reply has an empty body;
        // timeTag then keeps its default of 0.
        if (reader.available() > 0) {
            timeTag = reader.readLong();
        }
        return null;
    }
}
