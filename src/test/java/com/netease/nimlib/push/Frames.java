/*
 * Static helpers shared by the push tests: request bodies as bytes or as a reader, PacketBody
 * instances built from tag and value pairs, and response decoding that frames a header with a
 * builder's bytes and passes it through the dispatcher singleton.
 */
package com.netease.nimlib.push;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.response.BaseResponse;

/** Test helper: request bodies as readers, response frames written with the builder. */
final class Frames {

    private Frames() {
    }

    static byte[] bytes(BaseRequest request) {
        return request.packRequest().toByteArray();
    }

    static PacketReader reader(BaseRequest request) {
        return new PacketReader(bytes(request));
    }

    static PacketBody body(Object... tagsAndValues) {
        PacketBody body = new PacketBody();
        // Arguments alternate Integer tag and value; each value is stored through String.valueOf,
        // so a null value is stored as "null", and an odd argument count fails on the missing last
        // value.
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            body.putString((Integer) tagsAndValues[i], String.valueOf(tagsAndValues[i + 1]));
        }
        return body;
    }

    @SuppressWarnings("unchecked")
    static <T extends BaseResponse> T decode(int serviceId, int commandId, int code, PacketBuilder body) throws Exception {
        // Every decoded response carries serial 9, which PacketDispatcherTest checks on the
        // decoded header.
        PacketHeader header = new PacketHeader((byte) serviceId, (byte) commandId, (short) 9);
        header.setCode((short) code);
        // The cast is unchecked: a wrong T only fails at the call site, and an unregistered pair
        // returns null.
        return (T) PacketDispatcher.getInstance().decode(PacketDispatcher.frame(header, body));
    }
}
