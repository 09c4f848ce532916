/*
 * Passes only the success state of a reply on: whether the response is HTTP-ok becomes the ack
 * result given to the team event dispatcher.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.event.TeamEventDispatcher;
import com.netease.nimlib.push.response.BaseResponse;

/**
 * 回复包处理，通知处理结果
 */
public final class TeamAckHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        TeamEventDispatcher.notifyAck(response.isHttpOk());
    }
}
