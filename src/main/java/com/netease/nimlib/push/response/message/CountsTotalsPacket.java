/*
 * Decodes the service 4, command 14 response as two string-to-long maps followed by a long, each
 * unmarshalled from the reader in sequence and exposed through getters.
 */
package com.netease.nimlib.push.response.message;

import com.netease.nimlib.push.packet.body.StringLongMap;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.Map;

@ResponseType(serviceId = 4, commandIds = "14")
public class CountsTotalsPacket extends BaseResponse {

    public Map<String, Long> totals;
    public long elapsed;
    public Map<String, Long> counts;

    @Override

    public final PacketReader parse(PacketReader reader) throws Exception {
        // A fresh StringLongMap is filled for each map; the first one read becomes counts and the
        // second becomes totals, so swapping these blocks would swap the two fields.
        StringLongMap countsMap = new StringLongMap();
        reader.unmarshal(countsMap);
        counts = countsMap.map;
        StringLongMap totalsMap = new StringLongMap();
        reader.unmarshal(totalsMap);
        totals = totalsMap.getMap();
        elapsed = reader.readLong();
        return null;
    }

    public final Map<String, Long> getTotals() {
        return totals;
    }

    public final long getElapsed() {
        return elapsed;
    }

    public final Map<String, Long> getCounts() {
        return counts;
    }
}
