package com.netease.nimlib.sdk.team.model;

import org.json.JSONObject;

/**
 * 群成员禁言通知: the targets and whether they are muted (data "mute") or unmuted.
 */
public class MuteMemberAttachment extends MemberChangeAttachment {

    private boolean mute;

    @Override
    public void parse(JSONObject data) {
        super.parse(data);
        mute = data.optBoolean("mute");
    }

    public boolean isMute() {
        return mute;
    }
}
