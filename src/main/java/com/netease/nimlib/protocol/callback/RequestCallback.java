package com.netease.nimlib.protocol.callback;

/**
 * The caller's callback handed in with a request task (ChatRoomRequestTask).
 */
public interface RequestCallback {
}
