package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

/**
 * 退群通知
 */
public class LeaveTeamAttachment extends NotificationAttachment {
}
