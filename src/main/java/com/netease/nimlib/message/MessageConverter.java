package com.netease.nimlib.message;

import android.text.TextUtils;

import com.netease.nimlib.attachment.MsgAttachmentCreator;
import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

/**
 * Messages from their packets. A message packet is a tag → value body with the TAG_* tags; the
 * session type is the SessionTypeEnum position.
 */
public final class MessageConverter {

    public static final int TAG_SESSION_TYPE = 1;
    public static final int TAG_SESSION_ID = 2;
    public static final int TAG_FROM = 3;
    public static final int TAG_MSG_TYPE = 4;
    public static final int TAG_CONTENT = 5;
    public static final int TAG_PAYLOAD = 6;
    public static final int TAG_TIME = 7;
    public static final int TAG_SERVER_ID = 8;
    public static final int TAG_ATTACH = 9;

    public static final String EVENT_RECEIVED = "messageReceived";

    private static final MsgAttachmentCreator ATTACHMENTS = new MsgAttachmentCreator();

    private MessageConverter() {
    }

    /**
     * The message, its attachment parsed by type; null without a session id or sender, or with an
     * unknown session type.
     */
    public static IMMessageImpl toMessage(PacketBody packet) {
        int sessionType = packet.getInteger(TAG_SESSION_TYPE);
        if (TextUtils.isEmpty(packet.getString(TAG_SESSION_ID)) || TextUtils.isEmpty(packet.getString(TAG_FROM))
            || sessionType < 0 || sessionType >= SessionTypeEnum.values().length) {
            return null;
        }
        IMMessageImpl message = new IMMessageImpl();
        message.setSessionType(SessionTypeEnum.values()[sessionType]);
        message.setSessionId(packet.getString(TAG_SESSION_ID));
        message.setFromAccount(packet.getString(TAG_FROM));
        message.setMsgTypeValue(packet.getInteger(TAG_MSG_TYPE));
        message.setContent(packet.getString(TAG_CONTENT));
        message.setTime(packet.getLong(TAG_TIME));
        String attach = packet.getString(TAG_ATTACH);
        if (!TextUtils.isEmpty(attach)) {
            message.setAttachStr(attach);
            message.setAttachment(ATTACHMENTS.createAttachment(message.getMsgTypeValue(), attach));
        }
        return message;
    }

    /** The event that tells observers of received messages; its data is the list. */
    public static EventDispatcher.Event buildReceivedEvent(List<IMMessageImpl> messages, String payload) {
        return new EventDispatcher.Event(EVENT_RECEIVED, messages, payload);
    }
}
