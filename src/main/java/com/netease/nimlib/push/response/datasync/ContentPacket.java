/*
 * Decodes the service 6, command 5 response, which carries one UTF-8 string; parse stores it in
 * content for getContent.
 */
package com.netease.nimlib.push.response.datasync;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 6, commandIds = "5")
public class ContentPacket extends BaseResponse {

    /**
     * null until parse has run.
     */
    public String content;

    public final String getContent() {
        return content;
    }

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        content = reader.readString("utf-8");
        return null;
    }
}
