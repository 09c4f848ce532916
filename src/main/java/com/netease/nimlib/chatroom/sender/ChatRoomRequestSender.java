package com.netease.nimlib.chatroom.sender;

import com.netease.nimlib.chatroom.ChatRoomRequestTask;
import com.netease.nimlib.push.PacketDispatcher;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Packs chat-room requests into frames, each with its own serial, and queues them per account for
 * that account's chat-room link to write.
 */
public enum ChatRoomRequestSender {
    INSTANCE;

    private final AtomicInteger serial = new AtomicInteger();
    private final Map<String, Queue<byte[]>> outgoing = new ConcurrentHashMap<>();

    public void send(ChatRoomRequestTask task, String account) {
        byte[] frame = PacketDispatcher.encode(task.getRequest(), (short) serial.incrementAndGet());
        outgoing.computeIfAbsent(account, key -> new ConcurrentLinkedQueue<>()).add(frame);
    }

    /** The oldest frame not yet written for the account, or null. */
    public byte[] poll(String account) {
        Queue<byte[]> queue = outgoing.get(account);
        return queue == null ? null : queue.poll();
    }
}
