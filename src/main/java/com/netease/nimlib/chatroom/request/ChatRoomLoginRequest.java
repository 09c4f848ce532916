/*
 * Runs a chat room login as a request task. It holds the body of the wrapped
 * ChatRoomPacketRequest, and execute marks that body, starts the login monitor, then sends.
 */
package com.netease.nimlib.chatroom.request;

import com.netease.nimlib.chatroom.ChatRoomRequestTask;
import com.netease.nimlib.chatroom.sender.ChatRoomRequestSender;
import com.netease.nimlib.protocol.callback.RequestCallback;
import com.netease.nimlib.push.packet.body.PacketBody;

public final class ChatRoomLoginRequest extends ChatRoomRequestTask {

    public PacketBody packet;

    public ChatRoomLoginRequest(String account, ChatRoomPacketRequest packet, RequestCallback callback) {
        super(account, packet, callback);
        this.packet = packet.getPacket();
    }

    @Override
    public final boolean execute() {
        // This is the same object the wrapped request packs. Key 5 is set to 1 before send, so it
        // is already in the body when the request packs it.
        packet.put(5, 1);
        ChatRoomLoginMonitor.getInstance().onLoginStart();
        ChatRoomRequestSender.INSTANCE.send(this, account);
        return true;
    }
}
