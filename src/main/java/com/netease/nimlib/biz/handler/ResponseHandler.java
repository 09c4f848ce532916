package com.netease.nimlib.biz.handler;

import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.protocol.request.BaseRequest;
import com.netease.nimlib.push.response.BaseResponse;

/**
 * Handles the decoded responses of the classes it is registered for in PacketDispatcher.
 */
public abstract class ResponseHandler {

    public abstract void handleResponse(BaseResponse response);

    /** The sent request this response answers (same serial), or null, e.g. for a notification. */
    protected BaseRequest getRequest(BaseResponse response) {
        return RequestSender.getInstance().getRequest(response.getHeader().getSerial());
    }

    /** Hands the response's code and the result to the caller of the request it answers. */
    protected void reply(BaseResponse response, Object result) {
        RequestSender.getInstance().reply(response.getHeader(), result);
    }
}
