package com.netease.nimlib.biz.response.team;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;

/**
 * A message the server pushes to a team: its message property body. Subclasses give the ids.
 */
public abstract class TalkNotifyResponse extends BaseResponse {

    private PacketBody messageProperty;

    public PacketBody getMessageProperty() {
        return messageProperty;
    }

    @Override
    public PacketReader parse(PacketReader reader) throws Exception {
        messageProperty = PacketCodec.readBody(reader);
        return null;
    }
}
