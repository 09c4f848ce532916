/*
 * Packs a list of String and Long pairs for service 5, command 3 as a count followed by each
 * pair's string and long.
 */
package com.netease.nimlib.protocol.request.misc;

import android.util.Pair;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

import java.util.List;

public final class PairListRequest extends BaseRequest {

    public List<Pair<String, Long>> pairs;

    public PairListRequest(List<Pair<String, Long>> pairs) {
        this.pairs = pairs;
    }

    @Override
    public final byte getServiceId() {
        return 5;
    }

    @Override
    public final byte getCommandId() {
        return 3;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        builder.putSize(pairs.size());
        // Pairs are written in list order, first then second; a null second throws
        // NullPointerException on unboxing, and a null list fails at size().
        for (Pair<String, Long> pair : pairs) {
            builder.putString(pair.first);
            builder.putLong(pair.second);
        }
        return builder;
    }
}
