// Stand-in for the IM server at the far end of the SDK's link (the server and its socket are not
// in this tree): it takes the frames RequestSender queued for the link and keeps them, and feeds
// the frames a caller gives it (answers, notifications) into PacketDispatcher.dispatch. It makes up
// no answers of its own.
package imserver;

import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.push.PacketDispatcher;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.packet.codec.PacketReader;

import java.util.ArrayList;
import java.util.List;

public final class ImServer {

    /** A frame the SDK sent: its header and a reader over its body. */
    public static final class Sent {
        public final PacketHeader header = new PacketHeader();
        public final PacketReader body;

        Sent(byte[] frame) {
            body = PacketDispatcher.readFrame(frame, header);
        }
    }

    private final List<Sent> sent = new ArrayList<>();

    /** Frames queued before this server was up are dropped. */
    public ImServer() {
        while (RequestSender.getInstance().poll() != null) {
            // dropped
        }
    }

    /** Every frame sent so far, oldest first. */
    public List<Sent> sent() {
        for (byte[] frame = RequestSender.getInstance().poll(); frame != null; frame = RequestSender.getInstance().poll()) {
            sent.add(new Sent(frame));
        }
        return sent;
    }

    /** The last frame sent, or null. */
    public Sent last() {
        List<Sent> all = sent();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Answers a sent request: its ids and serial, with the code and body. */
    public void reply(Sent request, int code, PacketBuilder body) throws Exception {
        send(request.header.getServiceId(), request.header.getCommandId(), request.header.getSerial(), code, body);
    }

    /** A notification of the server's own (serial 0). */
    public void push(int serviceId, int commandId, int code, PacketBuilder body) throws Exception {
        send((byte) serviceId, (byte) commandId, (short) 0, code, body);
    }

    private void send(byte serviceId, byte commandId, short serial, int code, PacketBuilder body) throws Exception {
        PacketHeader header = new PacketHeader(serviceId, commandId, serial);
        header.setCode((short) code);
        PacketDispatcher.getInstance().dispatch(PacketDispatcher.frame(header, body));
    }
}
