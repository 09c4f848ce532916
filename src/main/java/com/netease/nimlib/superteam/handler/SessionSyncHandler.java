/*
 * Applies super-team session ack times from the server in two forms: a single online
 * SessionAckNotify, or a login-sync batch that maps each session id to a time. Both paths wrap
 * each entry in a SessionAckInfo and pass the list to ackSessions. ackSessions stores each time
 * and notifies listeners only when SessionAckHelper reports a change. The login path also saves
 * the response's time tag once all acks are applied.
 */
package com.netease.nimlib.superteam.handler;

import com.netease.nimlib.biz.SyncTimeTags;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.message.SessionAckHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.superteam.response.LoginSyncSessionResponse;
import com.netease.nimlib.superteam.response.SessionAckNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 超大群会话（已读未读）同步
 */
public final class SessionSyncHandler extends ResponseHandler {
    @Override
    public final void handleResponse(BaseResponse response) {
        // Responses of any other type match neither branch and are ignored.
        if (response instanceof SessionAckNotify) {
            SessionAckNotify ack = (SessionAckNotify) response;
            String sessionId = ack.getSessionId();
            long time = ack.getTime();
            SessionAckInfo sessionAckInfo = new SessionAckInfo(sessionId, time);
            // A one-element list lets the online notify reuse the same batch path as login sync.
            List<SessionAckInfo> sessionAckInfos = new ArrayList<>(1);
            sessionAckInfos.add(sessionAckInfo);
            ackSessions(sessionAckInfos);
            NimLog.info("SuperTeam", "onOnlineSyncSessionAckNotify, sessionId=" + sessionId + ",time=" + time);
        } else if (response instanceof LoginSyncSessionResponse) {
            // 登陆同步获取会话
            LoginSyncSessionResponse syncResponse = (LoginSyncSessionResponse) response;
            syncLoginSessions(syncResponse);
        }
    }

    private void syncLoginSessions(LoginSyncSessionResponse response) {
        long syncTimeTag = response.getTimeTag();
        NimLog.info("SuperTeam", "onLoginSyncSuperTeamSession syncTimeTag=" + syncTimeTag);
        Map<String, Long> sessionAckTime = response.getAckTimes();
        List<SessionAckInfo> sessionAckInfos = new ArrayList<>(sessionAckTime.size());
        for (Map.Entry<String, Long> entry : sessionAckTime.entrySet()) {
            sessionAckInfos.add(new SessionAckInfo(entry.getKey(), entry.getValue()));
        }
        ackSessions(sessionAckInfos);
        // The time tag is written after every ack has been applied. An empty ack map still
        // advances it.
        SyncTimeTags.saveSuperTeamSessionTimeTag(syncTimeTag);
    }

    public static void ackSessions(List<SessionAckInfo> sessionAckInfos) {
        for (SessionAckInfo sessionAckInfo : sessionAckInfos) {
            NimLog.info("SuperTeam", "onSuperTeamSessionAck" + sessionAckInfo.toString());
            // Listeners are notified only when updateAckTime returns true, so an ack that changes
            // nothing stays silent.
            if (SessionAckHelper.updateAckTime(sessionAckInfo.sessionId, sessionAckInfo.sessionType, sessionAckInfo.time)) {
                SessionAckHelper.notifyAckChanged(sessionAckInfo.sessionId, sessionAckInfo.sessionType);
            }
        }
    }

    /**
     * Value holder that pairs a session id with an ack time; its field initializer fixes the
     * session type to SUPER_TEAM. The class is non-static, so creating one needs an enclosing
     * handler instance, which both creation sites in handleResponse provide.
     */
    public final class SessionAckInfo {
        public String sessionId;
        public SessionTypeEnum sessionType = SessionTypeEnum.SUPER_TEAM;
        public long time;

        public SessionAckInfo(String sessionId, long time) {
            this.sessionId = sessionId;
            this.time = time;
        }

        @Override
        public final String toString() {
            return "SessionAckInfo{" +
                    "sessionType=" + sessionType +
                    ", sessionId='" + sessionId + '\'' +
                    ", time=" + time +
                    '}';
        }
    }
}
