/*
 * Encodes a push-settings request into a frame, then builds the reply a server would send and
 * decodes it through the dispatcher singleton to print the recovered settings. The reply body
 * reuses the request's own body followed by a version long, so the request must exist before the
 * reply is framed. A final frame for an unregistered pair, with no body, shows what decode returns
 * when nothing matches.
 */
package com.netease.nimlib.example;

import com.netease.nimlib.protocol.SessionState;
import com.netease.nimlib.push.PacketDispatcher;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.PacketBuilder;
import com.netease.nimlib.push.request.SessionStatusRequest;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.push.response.message.SettingsVersionPacket;

/**
 * README example: a caller sends its push settings (3/13), then feeds the server's reply (4/7)
 * through the registry and prints what it decoded.
 */
public final class ProtocolExample {

    public static void main(String[] args) throws Exception {
        SessionState state = new SessionState();
        state.setDetailed(true);
        state.setOpen(true);
        state.setStartHour(22);
        state.setEndHour(7);
        SessionStatusRequest request = new SessionStatusRequest(state);
        // The short is the serial; the reply header below uses the same serial 1.
        byte[] out = PacketDispatcher.encode(request, (short) 1);
        System.out.printf("request %d/%d, serial 1: %d bytes%n", request.getServiceId(), request.getCommandId(), out.length);

        // The reply a server would send: the stored settings and their version, serial 1, code 200.
        PacketHeader header = new PacketHeader((byte) 4, (byte) 7, (short) 1);
        header.setCode((short) 200);
        // SettingsVersionPacket reads its body as the settings tags followed by a long, so
        // appending 42 after the request body makes 42 come back as the version.
        byte[] in = PacketDispatcher.frame(header, new PacketBuilder().putBody(request.body).putLong(42L));
        BaseResponse response = PacketDispatcher.getInstance().decode(in);
        // The cast holds only because the registry maps 4/7 to SettingsVersionPacket; any other
        // mapping would throw here.
        SettingsVersionPacket reply = (SettingsVersionPacket) response;
        System.out.printf("reply %d/%d -> %s, success %b, version %d%n", header.getServiceId(), header.getType(),
            response.getClass().getSimpleName(), reply.isSuccess(), reply.getVersion());
        SessionState settings = reply.getSettings();
        System.out.printf("settings: detailed %b, quiet %b from %02d:%02d to %02d:%02d%n", settings.isDetailed(),
            settings.isOpen(), settings.getStartHour(), settings.getStartMinute(), settings.getEndHour(),
            settings.getEndMinute());

        // Service 99 has no registered response class, and a null builder frames the header with
        // no body, so the line below prints null.
        header = new PacketHeader((byte) 99, (byte) 1, (short) 2);
        System.out.println("reply 99/1 -> " + PacketDispatcher.getInstance().decode(PacketDispatcher.frame(header, null)));
    }
}
