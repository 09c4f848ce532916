/*
 * Decodes a service 8, command 33 response whose body is itself a packet header, exposed through
 * getInnerHeader.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 8, commandIds = {"33"})
public class HeaderPacket extends BaseResponse {

    public PacketHeader innerHeader;

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        // A new PacketHeader built with a zero byte replaces any earlier one on each parse, before
        // the reader populates it.
        innerHeader = new PacketHeader((byte) 0);
        packetReader.read(innerHeader);
        return null;
    }

    public final PacketHeader getInnerHeader() {
        return innerHeader;
    }
}
