package com.netease.nimlib.chatroom;

import com.netease.nimlib.protocol.callback.RequestCallback;
import com.netease.nimlib.protocol.request.BaseRequest;

/**
 * A request to send on an account's chat-room link; execute() prepares and sends it.
 */
public abstract class ChatRoomRequestTask {

    protected final String account;
    protected final BaseRequest request;
    protected final RequestCallback callback;

    public ChatRoomRequestTask(String account, BaseRequest request, RequestCallback callback) {
        this.account = account;
        this.request = request;
        this.callback = callback;
    }

    public abstract boolean execute();

    public final BaseRequest getRequest() {
        return request;
    }
}
