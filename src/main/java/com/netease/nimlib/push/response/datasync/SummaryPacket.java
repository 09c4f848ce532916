/*
 * Decodes the service 6, command 14 response, a single UTF-8 string stored in summary and returned
 * by getSummary.
 */
package com.netease.nimlib.push.response.datasync;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 6, commandIds = "14")
public class SummaryPacket extends BaseResponse {

    /**
     * null until parse has run.
     */
    public String summary;

    public final String getSummary() {
        return summary;
    }

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        summary = reader.readString("utf-8");
        return null;
    }
}
