/*
 * Builds the same payload as PairListCountRequest, a size followed by one PacketBody per
 * string–long pair, but under service 0x8, command 28.
 */
package com.netease.nimlib.protocol.request;

import android.util.Pair;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

import java.util.ArrayList;
import java.util.List;

public final class PairListRequest extends BaseRequest {

    public List<PacketBody> items;

    public PairListRequest(List<Pair<String, Long>> pairList) {
        // With a null list, items stays null and packRequest emits an empty payload with no size.
        if (pairList == null) {
            return;
        }

        this.items = new ArrayList<>(pairList.size());

        for (final Pair<String, Long> pair : pairList) {
            final PacketBody item = new PacketBody();
            item.putString(0, pair.first);
            item.putLong(1, pair.second.longValue());
            items.add(item);
        }
    }

    @Override
    public final PacketBuilder packRequest() {
        final PacketBuilder builder = new PacketBuilder();

        if (items != null) {
            // Pairs (a, 1) and (b, 2) give size 2, then a body holding a and 1, then one holding b
            // and 2.
            builder.putSize(items.size());

            for (PacketBody item : items) {
                builder.putBody(item);
            }
        }

        return builder;
    }

    @Override
    public final byte getServiceId() {
        return 0x8;
    }

    @Override
    public final byte getCommandId() {
        return 28;
    }
}
