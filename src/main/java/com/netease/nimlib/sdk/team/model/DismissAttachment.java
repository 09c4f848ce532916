package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

/**
 * 解散群通知
 */
public class DismissAttachment extends NotificationAttachment {
}
