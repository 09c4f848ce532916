/*
 * Checks the response registry and the frame format. A registered service and command pair decodes
 * to its class with the header attached, two commands can share one class, unknown pairs decode to
 * null, and a second class for a taken pair is refused while the first mapping is kept. Request
 * frames are read back as a 4-byte length, the header and then the body.
 */
package com.netease.nimlib.push;

import static com.netease.nimlib.push.Frames.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.chatroom.request.ChatRoomEmptyRequest;
import com.netease.nimlib.chatroom.request.ChatRoomNoopRequest;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.request.LongValueRequest;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.ResponseType;
import com.netease.nimlib.push.response.datasync.ValuePacket;
import com.netease.nimlib.push.response.talk.PropertyPacket;

import org.junit.Test;

/** The registry: frames in both directions, known, shared and unknown pairs. */
public class PacketDispatcherTest {

    /**
     * Declared on 6/23, a pair ValuePacket already holds, so registering it must fail.
     */
    @ResponseType(serviceId = 6, commandIds = "23")
    public static class Clash extends ValuePacket {
    }

    @Test
    public void knownPairIsDecodedWithItsHeader() throws Exception {
        // Frames.decode sets serial 9 and code 200; code 200 is what makes isSuccess true here.
        ValuePacket value = decode(6, 23, 200, new PacketBuilder().putLong(-1L));
        assertEquals(-1L, value.getValue());
        assertEquals(9, value.getHeader().getSerial());
        assertEquals(23, value.getType());
        assertTrue(value.isSuccess());
    }

    @Test
    public void pairSharedByTwoCommandsGoesToOneClass() throws Exception {
        PacketDispatcher dispatcher = PacketDispatcher.getInstance();
        assertSame(PropertyPacket.class, dispatcher.responseType(7, 2));
        assertSame(PropertyPacket.class, dispatcher.responseType(7, 101));
        // putSize(0) gives PropertyPacket an empty collection, and command 101 still reaches that
        // class.
        assertTrue(decode(7, 101, 200, new PacketBuilder().putSize(0)) instanceof PropertyPacket);
    }

    @Test
    public void unknownPairGivesNothing() throws Exception {
        assertNull(decode(7, 4, 200, new PacketBuilder().putLong(1L)));
        assertNull(decode(99, 1, 200, new PacketBuilder()));
    }

    @Test
    public void everyAnnotatedPairIsRegisteredOnceAndATakenPairIsRefused() {
        int pairs = 0;
        // All 256 by 256 byte pairs are scanned; 97 is the number of registered pairs, so adding
        // or removing an annotated response class changes it.
        for (int service = 0; service < 256; service++) {
            for (int command = 0; command < 256; command++) {
                pairs += PacketDispatcher.getInstance().responseType(service, command) == null ? 0 : 1;
            }
        }
        assertEquals(97, pairs);
        try {
            PacketDispatcher.getInstance().register(Clash.class);
            throw new AssertionError("6/23 registered twice");
        } catch (IllegalStateException expected) {
            // The refused registration leaves 6/23 mapped to ValuePacket.
            assertSame(ValuePacket.class, PacketDispatcher.getInstance().responseType(6, 23));
        }
    }

    @Test
    public void requestFrameCarriesTheIdsAndANullBuilderMeansNoBody() {
        byte[] frame = PacketDispatcher.encode(new LongValueRequest(-1L), (short) 5);
        PacketReader reader = new PacketReader(frame);
        // The leading int counts the header and body but not itself: the header length plus 8
        // bytes for the long.
        assertEquals(PacketHeader.LENGTH + 8, reader.readInt());
        PacketHeader header = new PacketHeader();
        reader.read(header);
        assertEquals(3, header.getServiceId());
        assertEquals(16, header.getCommandId());
        assertEquals(5, header.getSerial());
        assertEquals(-1L, reader.readLong());

        byte[] noop = PacketDispatcher.encode(new ChatRoomNoopRequest(), (short) 1);
        byte[] empty = PacketDispatcher.encode(new ChatRoomEmptyRequest(), (short) 1);
        // A frame of only the length int and the header means these requests send no body.
        assertEquals(4 + PacketHeader.LENGTH, noop.length);
        assertEquals(noop.length, empty.length);
    }

    @Test
    public void baseResponseResultCopiesTheHeaderWithANewCode() {
        PacketHeader header = new PacketHeader((byte) 4, (byte) 7, (short) 2);
        // create copies the header with the new code: the copy keeps serial 2, the original keeps
        // code 0, and a null header gives null.
        BaseResponse.ResponseResult result = BaseResponse.ResponseResult.create(header, (short) 408);
        assertEquals(408, result.header.getCode());
        assertEquals(2, result.header.getSerial());
        assertEquals(0, header.getCode());
        assertNull(BaseResponse.ResponseResult.create(null, (short) 408));
    }
}
