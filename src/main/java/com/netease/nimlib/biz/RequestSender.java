package com.netease.nimlib.biz;

import com.netease.nimlib.biz.policy.SendPolicy;
import com.netease.nimlib.protocol.callback.RequestCallback;
import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.PacketDispatcher;
import com.netease.nimlib.push.packet.PacketHeader;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Packs IM requests into frames, each with its own serial (never 0, which server notifications
 * carry), and queues them for the link to the IM server (poll). Until its answer has been handled
 * (PacketDispatcher.dispatch), a request can be found by that serial, and its handler's reply goes
 * to the caller's callback.
 */
public final class RequestSender {

    private static final RequestSender INSTANCE = new RequestSender();

    private static final class Pending {
        final BaseRequest request;
        final RequestCallback callback;

        Pending(BaseRequest request, RequestCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    private final AtomicInteger serial = new AtomicInteger();
    private final Map<Short, Pending> pending = new ConcurrentHashMap<>();
    private final Queue<byte[]> outgoing = new ConcurrentLinkedQueue<>();

    private RequestSender() {
    }

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    public short send(BaseRequest request) {
        return send(request, null);
    }

    /** Queues the request's frame; its serial. */
    public short send(BaseRequest request, RequestCallback callback) {
        short next;
        do {
            next = (short) serial.incrementAndGet();
        } while (next == 0);
        pending.put(next, new Pending(request, callback));
        outgoing.add(PacketDispatcher.encode(request, next));
        return next;
    }

    public short sendWithPolicy(BaseRequest request, SendPolicy policy) {
        return send(request);
    }

    /** The oldest frame not yet written to the IM server, or null. */
    public byte[] poll() {
        return outgoing.poll();
    }

    /** The request with this serial whose answer is not handled yet, or null. */
    public BaseRequest getRequest(short serial) {
        Pending entry = pending.get(serial);
        return entry == null ? null : entry.request;
    }

    /** Gives the header's code and the result to the callback of the request the header answers. */
    public void reply(PacketHeader header, Object result) {
        Pending entry = pending.get(header.getSerial());
        if (entry != null && entry.callback != null) {
            entry.callback.onResult(header.getCode(), result);
        }
    }

    /** The request with this serial is answered. */
    public void complete(short serial) {
        pending.remove(serial);
    }
}
