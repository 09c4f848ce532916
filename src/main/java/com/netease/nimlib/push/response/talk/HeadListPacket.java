/*
 * Decodes service 7, command 19 responses: one leading record into head, then a count and that
 * many records into list, all filled directly from the reader in wire order.
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;

@ResponseType(serviceId = 7, commandIds = "19")
public class HeadListPacket extends BaseResponse {
    public PacketBody head;
    public ArrayList<PacketBody> list;
    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        head = new PacketBody();
        // The head is read before the count; swapping these steps would misalign every later read.
        response.read(head);

        int count = PacketCodec.readSize(response);
        list = new ArrayList<>(count);

        // A count of zero leaves list as an empty list, not null.
        for (int i = 0; i < count; ++i) {
            // A new body for each entry keeps every list element a separate object.
            PacketBody body = new PacketBody();
            response.read(body);
            list.add(body);
        }
        return null;
    }

    public final ArrayList<PacketBody> getList() {
        return list;
    }

    public final PacketBody getHead() {
        return head;
    }
}
