/*
 * Decodes the service 6, command 1 response as an int count followed by that many tagged
 * PacketBody entries, collected in list for getList.
 */
package com.netease.nimlib.push.response.datasync;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 6, commandIds = "1")
public class ListPacket extends BaseResponse {

    public List<PacketBody> list;

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        list = new ArrayList<>();
        // The count is read with readInt here rather than PacketCodec.readSize; a count of 0 or
        // below leaves list empty, because the loop never runs.
        int count = reader.readInt();
        for (int i = 0; i < count; ++i) {
            list.add(PacketCodec.readBody(reader));
        }
        return null;
    }

    public final List<PacketBody> getList() {
        return list;
    }
}
