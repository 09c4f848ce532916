/*
 * Reads the body of a service 8, command 13 response into one PacketBody, but only when the
 * response code allows it. isRetryable reports true in every case.
 */
package com.netease.nimlib.sync.response;

import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

@ResponseType(serviceId = 8, commandIds = {"13"})
public class DetailPacket extends BaseResponse {

    public PacketBody detail;

    @Override
    public final boolean isRetryable() {
        return true;
    }

    @Override
    public final PacketReader parse(PacketReader packetReader) throws Exception {
        // The body is read for code 808 or when isHttpOk holds. Any other code leaves detail null,
        // so getDetail callers must handle null.
        if (getCode() == 808 || isHttpOk()) {
            detail = PacketCodec.readBody(packetReader);
        }
        return null;
    }

    public final PacketBody getDetail() {
        return detail;
    }
}
