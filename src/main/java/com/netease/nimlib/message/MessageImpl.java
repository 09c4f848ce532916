package com.netease.nimlib.message;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 消息模型的基类; the chat-room message builds on it. messageId is the local row id in
 * msghistory (0 until the message is stored); msgType is the MsgTypeEnum value (0 = text).
 */
public class MessageImpl {

    private long messageId;
    private String sessionId;
    private SessionTypeEnum sessionType = SessionTypeEnum.None;
    private String fromAccount;
    private long time;
    private int msgType;
    private String content;
    private String attachStr;
    private MsgAttachment attachment;
    private int status;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** The type, or null for a value MsgTypeEnum does not name (such as text). */
    public MsgTypeEnum getMsgType() {
        for (MsgTypeEnum type : MsgTypeEnum.values()) {
            if (type.getValue() == msgType) {
                return type;
            }
        }
        return null;
    }

    public int getMsgTypeValue() {
        return msgType;
    }

    public void setMsgTypeValue(int msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The attachment's JSON as received. It holds no device-only fields, so the text sent to the
     * server (forSend) and the stored one are the same.
     */
    public String getAttachStr(boolean forSend) {
        return attachStr;
    }

    public void setAttachStr(String attachStr) {
        this.attachStr = attachStr;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
