/*
 * Decodes the service 12, command 102 response, whose whole payload is one UTF-8 string kept in
 * nickname and returned by getNickname.
 */
package com.netease.nimlib.push.response.conn;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 12, commandIds = "102")
public class NicknamePacket extends BaseResponse {

    /**
     * null before parse runs.
     */
    public String nickname;

    public final String getNickname() {
        return nickname;
    }

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        nickname = reader.readString("utf-8");
        return null;
    }
}
