/*
 * Wraps one tag in a single-element list and packs it for service 2, command 8 through
 * PacketCodec.putStringList.
 */
package com.netease.nimlib.protocol.request.misc;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketCodec;

import java.util.ArrayList;
import java.util.List;

public final class NamesRequest extends BaseRequest {

    public List<String> names;

    public NamesRequest(String tag) {
        // Sized for the one tag it holds; packRequest hands the whole list to
        // PacketCodec.putStringList, so any names added later are packed too.
        names = new ArrayList<>(1);
        names.add(tag);
    }

    @Override
    public final byte getServiceId() {
        return 2;
    }

    @Override
    public final byte getCommandId() {
        return 8;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        PacketCodec.putStringList(builder, names);
        return builder;
    }

}
