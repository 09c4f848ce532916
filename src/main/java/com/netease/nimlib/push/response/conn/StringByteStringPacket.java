/*
 * Decodes the service 12, command 101 response as a UTF-8 string, one byte and a second UTF-8
 * string, in that order, into name, flag and tag.
 */
package com.netease.nimlib.push.response.conn;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 12, commandIds = "101")
public class StringByteStringPacket extends BaseResponse {

    public String name;
    public byte flag;
    /**
     * Readable only through the public field, since no getter returns it.
     */
    public String tag;

    public final String getName() {
        return name;
    }

    public final byte getFlag() {
        return flag;
    }

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        name = reader.readString("utf-8");
        flag = reader.readByte();
        tag = reader.readString("utf-8");
        return null;
    }
}
