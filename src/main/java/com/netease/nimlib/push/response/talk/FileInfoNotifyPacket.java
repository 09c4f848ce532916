/*
 * Decodes a reply tagged service 7, command 121 by reading one tagged record and copying four of
 * its tags into fields, turning the size tag into a number; the getters return those fields.
 */
package com.netease.nimlib.push.response.talk;

import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import android.text.TextUtils;

@ResponseType(serviceId = 7, commandIds = "121")
public class FileInfoNotifyPacket extends BaseResponse {

    public String name;
    /**
     * Holds 0 when tag 2 is absent or empty, so a real zero size and a missing one look alike.
     */
    public long size;
    public String text;
    public String extra;

    @Override
    public final PacketReader parse(PacketReader response) throws Exception {

        // Tags 1 to 4 feed getName(), getSize(), getText() and getExtra() in that order.
        PacketBody body = new PacketBody();
        // The body is filled in place by the reader, so this call must come before any tag lookup.
        response.read(body);

        name = body.getString(1);

        String sizeText = body.getString(2);
        // A null or empty tag 2 gives 0 and "1500" gives 1500; non-numeric text throws
        // NumberFormatException.
        size = TextUtils.isEmpty(sizeText) ? 0 : Long.parseLong(sizeText);

        text = body.getString(3);

        extra = body.getString(4);
        return null;
    }

    public final long getSize() {
        return size;
    }

    public final String getText() {
        return text;
    }

    public final String getExtra() {
        return extra;
    }

    public final String getName() {
        return name;
    }
}
