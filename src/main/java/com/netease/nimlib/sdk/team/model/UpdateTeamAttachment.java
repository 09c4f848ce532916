package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

/**
 * 群资料更新通知
 */
public class UpdateTeamAttachment extends NotificationAttachment {
}
