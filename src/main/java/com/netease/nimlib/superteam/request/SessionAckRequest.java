/*
 * Tells the server the session has been read up to a time tag. The packet is the session id
 * followed by the time tag as a long, and the getters give both values to code holding the sent
 * request.
 */
package com.netease.nimlib.superteam.request;

import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.packet.codec.PacketBuilder;

/** 超大群 会话已读 (21/18): I have read the session up to the time tag; answered by SessionAckResponse. */
public final class SessionAckRequest extends BaseRequest {

    private final String sessionId;
    private final long timetag;

    public SessionAckRequest(String sessionId, long timetag) {
        this.sessionId = sessionId;
        this.timetag = timetag;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimetag() {
        return timetag;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 18;
    }

    @Override
    public PacketBuilder packRequest() {
        // Session id first, then the long time tag; this order is the packet layout.
        return new PacketBuilder().putString(sessionId).putLong(timetag);
    }
}
