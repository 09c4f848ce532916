/*
 * Decodes the service 4, command 12 response: a count-prefixed list of records, each reduced to
 * its string under key 2 and its long under key 7 and wrapped as an ExpiringUrl, followed by one
 * long timestamp.
 */
package com.netease.nimlib.push.response.message;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketCodec;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;

import java.util.ArrayList;
import java.util.List;

@ResponseType(serviceId = 4, commandIds = "12")
public class UrlListPacket extends BaseResponse {

    public List<ExpiringUrl> urls;
    public long timestamp;

    public final List<ExpiringUrl> getUrls() {
        return urls;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {
        int size = PacketCodec.readSize(response);
        urls = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            PacketBody body = PacketCodec.readBody(response);
            String url = body.getString(2);
            long expireTime = body.getLong(7);
            // The middle constructor argument is always 0; only the URL and the expiry come from
            // the record.
            urls.add(new ExpiringUrl(url, 0L, expireTime));
        }
        // The timestamp comes after the last record, so it must be read after the loop or it would
        // consume record bytes.
        timestamp = response.readLong();
        return null;
    }
}
