/*
 * Packs a service 4, command 3 request as a positional long id followed by a PacketHeader, both
 * set through setters before packing.
 */
package com.netease.nimlib.protocol.request.message;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

public final class HeaderRequest extends BaseRequest {

    public long id;

    public PacketHeader header;

    @Override
    public final byte getServiceId() {
        return 4;
    }

    @Override
    public final byte getCommandId() {
        return 3;
    }

    @Override
    public final PacketBuilder packRequest() {
        // The id is written first and the header second; id stays 0 and header stays null if their
        // setters were never called.
        PacketBuilder builder = new PacketBuilder();
        builder.putLong(id);
        builder.putHeader(header);
        return builder;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setHeader(PacketHeader header) {
        this.header = header;
    }

}
