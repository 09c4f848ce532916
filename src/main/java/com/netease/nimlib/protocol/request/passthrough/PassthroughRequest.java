/*
 * Turns a PassthroughProxyData into a tagged body for service 22, command 1. Zone, path, header
 * and body strings are tagged 1, 2, 4 and 5 and are added only when non-empty, while the method
 * int always goes under tag 3.
 */
package com.netease.nimlib.protocol.request.passthrough;

import android.text.TextUtils;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;

public final class PassthroughRequest extends BaseRequest {

    public PassthroughProxyData data;

    public PassthroughRequest(PassthroughProxyData data) {
        this.data = data;
    }

    @Override
    public final byte getServiceId() {
        return 22;
    }

    @Override
    public final byte getCommandId() {
        return 1;
    }

    @Override
    public final PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        PacketBody body = new PacketBody();
        // TextUtils.isEmpty treats null and empty strings alike, so either one omits the tag
        // rather than writing an empty value; a null data object throws here.
        if (!TextUtils.isEmpty(data.getZone())) {
            body.putString(1, data.getZone());
        }
        if (!TextUtils.isEmpty(data.getPath())) {
            body.putString(2, data.getPath());
        }
        body.putInt(3, data.getMethod());
        if (!TextUtils.isEmpty(data.getHeader())) {
            body.putString(4, data.getHeader());
        }
        if (!TextUtils.isEmpty(data.getBody())) {
            body.putString(5, data.getBody());
        }
        builder.putBody(body);
        return builder;
    }
}
