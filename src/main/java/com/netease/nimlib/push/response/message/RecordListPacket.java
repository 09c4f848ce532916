/*
 * Decodes the service 4, command 15 response: a size read through PacketCodec.readSize, then that
 * many tagged PacketBody records appended to recordList in the order they arrive.
 */
package com.netease.nimlib.push.response.message;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 4, commandIds = "15")
public class RecordListPacket extends BaseResponse {

    public List<PacketBody> recordList;

    public final List<PacketBody> getRecordList() {
        return recordList;
    }

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        int count = PacketCodec.readSize(reader);
        // Capacity is set to the count so the loop adds without resizing; a count of 0 leaves an
        // empty list.
        recordList = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            recordList.add(PacketCodec.readBody(reader));
        }
        return null;
    }
}
