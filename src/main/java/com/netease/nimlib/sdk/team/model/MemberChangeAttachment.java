/*
 * Fills a list of target accounts from a team member change notification's data when parse runs.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 群成员变动通知: the accounts it concerns, data {"targets": [account, ...]}.
 */
public class MemberChangeAttachment extends NotificationAttachment {

    /**
     * parse appends and never clears, so parsing twice doubles every entry; getTargets returns
     * this same list.
     */
    private final ArrayList<String> targets = new ArrayList<>();

    @Override
    public void parse(JSONObject data) {
        JSONArray accounts = data.optJSONArray("targets");
        // An absent or non-array targets value gives null, which ends the loop at once and leaves
        // the list empty.
        for (int i = 0; accounts != null && i < accounts.length(); i++) {
            targets.add(accounts.optString(i));
        }
    }

    public ArrayList<String> getTargets() {
        return targets;
    }
}
