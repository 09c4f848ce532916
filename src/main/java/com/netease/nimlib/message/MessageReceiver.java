package com.netease.nimlib.message;

import android.text.TextUtils;

import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.request.ReceiveAckRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The receive side of messages: which of them can be shown now, which wait, and the receipt sent
 * back to the server.
 */
public final class MessageReceiver {

    /** New messages are stored and announced; pending ones belong to a team not yet on the device. */
    public static final class Result {
        public final List<IMMessageImpl> newMessages = new ArrayList<>();
        public final List<IMMessageImpl> pendingMessages = new ArrayList<>();

        public boolean hasNewMessages() {
            return !newMessages.isEmpty();
        }

        public boolean hasPendingMessages() {
            return !pendingMessages.isEmpty();
        }
    }

    private MessageReceiver() {
    }

    /** The sessions of the messages that are known here: every P2P session, and stored teams. */
    public static Set<String> analyzeSessions(List<IMMessageImpl> messages) {
        Set<String> known = new HashSet<>();
        for (IMMessageImpl message : messages) {
            if (message.getSessionType() == SessionTypeEnum.P2P || SuperTeamDBHelper.queryTeam(message.getSessionId()) != null) {
                known.add(message.getSessionId());
            }
        }
        return known;
    }

    public static Result classify(List<IMMessageImpl> messages, Set<String> knownSessions) {
        Result result = new Result();
        for (IMMessageImpl message : messages) {
            (knownSessions.contains(message.getSessionId()) ? result.newMessages : result.pendingMessages).add(message);
        }
        return result;
    }

    /** A notification needs no reading: it is marked read, in storage too once stored. */
    public static void handleNotification(IMMessageImpl message) {
        message.setStatus(MessageDBHelper.STATUS_READ);
        if (message.getMessageId() != 0) {
            MessageDBHelper.updateStatus(message.getMessageId(), MessageDBHelper.STATUS_READ);
        }
    }

    /** Stores the messages as pending. */
    public static void savePending(List<IMMessageImpl> messages) {
        for (IMMessageImpl message : messages) {
            message.setStatus(MessageDBHelper.STATUS_PENDING);
        }
        MessageDBHelper.saveMessages(messages);
    }

    /** Tells the server the packets' messages arrived (their server ids, tag 8). */
    public static void sendReceiveAck(List<PacketBody> packets) {
        List<String> ids = new ArrayList<>();
        for (PacketBody packet : packets) {
            if (!TextUtils.isEmpty(packet.getString(MessageConverter.TAG_SERVER_ID))) {
                ids.add(packet.getString(MessageConverter.TAG_SERVER_ID));
            }
        }
        if (!ids.isEmpty()) {
            RequestSender.getInstance().send(new ReceiveAckRequest(ids));
        }
    }
}
