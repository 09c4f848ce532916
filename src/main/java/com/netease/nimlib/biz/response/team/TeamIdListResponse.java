/*
 * Parses the super-team id list response by reading fields in the wire order. Callers read the
 * result through the getters after parse.
 */
package com.netease.nimlib.biz.response.team;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

/** 超大群 我所在的群的 id 列表 (21/35): the time tag, a count, then each team id as a long. */
@ResponseType(serviceId = 21, commandIds = "35")
public final class TeamIdListResponse extends BaseResponse {

    private long timeTag;
    private final List<Long> ids = new ArrayList<>();

    public long getTimeTag() {
        return timeTag;
    }

    public List<Long> getIds() {
        return ids;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        // The tag comes before the count, so the order of the reads has to match the wire.
        timeTag = reader.readLong();
        // The count is read first, then that many longs. A count of 0 leaves the list empty; a
        // count of 3 reads three ids.
        for (int i = PacketCodec.readSize(reader); i > 0; i--) {
            ids.add(reader.readLong());
        }
        // Returning null means no reader is handed on after this body.
        return null;
    }
}
