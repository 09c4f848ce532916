/*
 * Response class bound by its ResponseType annotation to service 21, command 101. Its parse reads
 * nothing from the reader and returns null instead of the reader.
 */
package com.netease.nimlib.superteam.packet;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

/**
 * 群请求包回复基类
 */
@ResponseType(serviceId = 21, commandIds = "101")
public class TeamPacketBase extends BaseResponse {

    /**
     * The reply carries nothing beyond its header.
     */
    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        return null;
    }
}
