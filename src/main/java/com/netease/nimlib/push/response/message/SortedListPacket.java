/*
 * Decodes the response for service 4, commands 4, 9 and 17: a size-prefixed run of tagged
 * PacketBody entries, which parse sorts before storing them for getSortedList.
 */
package com.netease.nimlib.push.response.message;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@ResponseType(serviceId = 4, commandIds = {"4", "9", "17"})
public class SortedListPacket extends BaseResponse {

    public List<PacketBody> sortedList;

    public final List<PacketBody> getSortedList() {
        return sortedList;
    }

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        int count = PacketCodec.readSize(reader);
        sortedList = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            sortedList.add(PacketCodec.readBody(reader));
        }
        // ascending by the long value stored under tag 7
        Collections.sort(sortedList, (o1, o2) -> {
            long v1 = o1.getLong(7);
            long v2 = o2.getLong(7);
            // Long.compare avoids the overflow that a subtraction cast to int could hit; tag 7
            // values 30, 10, 20 come out as 10, 20, 30, and Collections.sort is stable, so equal
            // values keep their arrival order.
            return Long.compare(v1, v2);
        });
        return null;
    }
}
