/*
 * Processes one online super-team notification. The message packet is converted, saved and acked
 * like any other received message. Each notification message then updates local team and member
 * state through SuperTeamDBHelper and SuperTeamUpdater in two passes: the first switches on the
 * attachment class (leave, mute, member change) to update member records, and the second switches
 * on the attachment type to update the team record itself. Finally a received-message event is
 * dispatched for new messages, pending ones are stored, and a team-changed notification is sent if
 * any message left its update flag set.
 */
package com.netease.nimlib.superteam.handler;

import android.text.TextUtils;

import com.netease.nimlib.SDKState;
import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.SyncTimeTags;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.request.team.GetTeamMemberRequest;
import com.netease.nimlib.push.response.BaseResponse;
import com.netease.nimlib.biz.response.team.TalkNotifyResponse;
import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.message.IMMessageImpl;
import com.netease.nimlib.message.MessageConverter;
import com.netease.nimlib.message.MessageDBHelper;
import com.netease.nimlib.message.MessageReceiver;
import com.netease.nimlib.push.packet.body.PacketBody;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.superteam.SuperTeamDBHelper;
import com.netease.nimlib.superteam.SuperTeamImpl;
import com.netease.nimlib.superteam.SuperTeamMemberImpl;
import com.netease.nimlib.superteam.SuperTeamUpdater;
import com.netease.nimlib.superteam.observer.SuperTeamNotifier;
import com.netease.nimlib.superteam.request.GetSuperTeamMemberRequest;
import com.netease.nimlib.superteam.response.TeamNotifyResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 超大群 在线群事件消息通知
 */
public final class TeamNotifyHandler extends ResponseHandler {

    @Override
    public final void handleResponse(BaseResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        TalkNotifyResponse resp = (TeamNotifyResponse) response;
        // The single message packet is wrapped in a list so the batch-style converter, ack and
        // payload calls below can be reused.
        List<PacketBody> packets = new ArrayList<>();
        packets.add(resp.getMessageProperty());

        ArrayList<IMMessageImpl> messages = new ArrayList<>();
        for (PacketBody packet : packets) {
            IMMessageImpl message = MessageConverter.toMessage(packet);
            // A packet that cannot be converted is logged and dropped. With only one packet, this
            // ends the handling before anything is saved or acked.
            if (message == null) {
                NimLog.error("TeamTalkNotifyHandler toMessage null");
            } else {
                messages.add(message);
            }
        }
        if (messages.isEmpty()) {
            return;
        }

        // classify uses the sessions found in the messages to split them into new and pending
        // results. Only the new ones are saved here; pending ones are stored near the end.
        MessageReceiver.Result result = MessageReceiver.classify(messages, MessageReceiver.analyzeSessions(messages));
        MessageDBHelper.saveMessages(result.newMessages);
        // The receive ack is sent with the raw packets after the new messages are saved and before
        // any team or member state changes.
        MessageReceiver.sendReceiveAck(packets);
        boolean needUpdateTeam = false;
        for (IMMessageImpl msg : messages) {
            if (msg.getMsgType() == MsgTypeEnum.notification) {
                MessageReceiver.handleNotification(msg);
                String sessionId = msg.getSessionId();
                long updateTime = msg.getTime();
                // updateTeam starts true and most cases below clear it. It stays true only for a
                // dismiss notice or a kick of the current account, and only then is a team-changed
                // notification sent at the end.
                boolean updateTeam = true;

                // First pass: each branch stamps the team with the message time and then updates
                // member records according to the attachment class.
                if (msg.getAttachment() instanceof LeaveTeamAttachment) {
                    SuperTeamDBHelper.updateTeamTime(msg.getSessionId(), msg.getTime());
                    SuperTeamUpdater.removeMember(msg.getSessionId(), msg.getFromAccount(), SuperTeamNotifier.INSTANCE);
                } else if (msg.getAttachment() instanceof MuteMemberAttachment) {
                    MuteMemberAttachment muteMemberAttachment = (MuteMemberAttachment) msg.getAttachment();
                    SuperTeamDBHelper.updateTeamTime(msg.getSessionId(), msg.getTime());
                    SuperTeamUpdater.muteMembers(sessionId, muteMemberAttachment.getTargets(), muteMemberAttachment.isMute(), SuperTeamNotifier.INSTANCE);
                } else if (msg.getAttachment() instanceof MemberChangeAttachment) {
                    SuperTeamDBHelper.updateTeamTime(msg.getSessionId(), msg.getTime());
                    MemberChangeAttachment memberChangeAttachment = (MemberChangeAttachment) msg.getAttachment();
                    // 按通知类型分派
                    switch (memberChangeAttachment.getType()) {
                        // Manager add and remove change the type of each listed target that is
                        // already stored locally; unknown targets are skipped.
                        case SUPER_TEAM_ADD_MANAGER:
                            setMemberTypes(sessionId, memberChangeAttachment.getTargets(), TeamMemberType.Manager);
                            break;
                        case SUPER_TEAM_REMOVE_MANAGER:
                            setMemberTypes(sessionId, memberChangeAttachment.getTargets(), TeamMemberType.Normal);
                            break;
                        case SUPER_TEAM_KICK:
                            SuperTeamUpdater.removeMembers(sessionId, memberChangeAttachment.getTargets(), SuperTeamNotifier.INSTANCE);
                            break;
                        // The sender is set to Normal and the first target to Owner, so the
                        // targets must not be empty here.
                        case SUPER_TEAM_CHANGE_OWNER:
                            setMemberType(msg.getSessionId(), msg.getFromAccount(), TeamMemberType.Normal);
                            setMemberType(msg.getSessionId(), memberChangeAttachment.getTargets().get(0), TeamMemberType.Owner);
                            break;
                        // For an invite or an approved application, the sender is recorded as the
                        // inviter of every target.
                        case SUPER_TEAM_INVITE:
                        case SUPER_TEAM_APPLY_PASS:
                            addTeamMembers(sessionId, updateTime, memberChangeAttachment, msg.getFromAccount());
                            break;
                        // For an accepted invite, the first target, if any, is taken as the
                        // inviter; with no targets the inviter stays null and no members are
                        // added.
                        case SUPER_TEAM_INVITE_ACCEPT: {
                            String inviter = null;
                            ArrayList<String> accounts = memberChangeAttachment.getTargets();
                            if (accounts != null && accounts.size() > 0) {
                                inviter = accounts.get(0);
                            }
                            addTeamMembers(sessionId, updateTime, memberChangeAttachment, inviter);
                        }
                        break;
                        default:
                            break;
                    }
                }
                // Second pass: updates the team record by notification type. Any non-null
                // attachment reaching this point is cast to NotificationAttachment.
                NotificationAttachment attachment = (NotificationAttachment) msg.getAttachment();
                if (attachment != null) {
                    switch (attachment.getType()) {
                        // Saves the team info carried in the notification as one of this account's
                        // teams, so no extra team-changed notification is needed.
                        case SUPER_TEAM_INVITE:
                        case SUPER_TEAM_APPLY_PASS:
                            saveTeamInfo(msg);
                            updateTeam = false;
                            break;
                        case SUPER_TEAM_KICK:
                            // handleKickNotify returns true only when the current account was
                            // among those kicked.
                            updateTeam = handleKickNotify(msg);
                            break;
                        case SUPER_TEAM_DISMISS:
                            SuperTeamUpdater.quitTeam(msg.getSessionId(), SuperTeamNotifier.INSTANCE, true, false);
                            break;
                        case SUPER_TEAM_UPDATE_T_INFO:
                            updateTeamInfo(msg);
                            updateTeam = false;
                            break;
                        case SUPER_TEAM_LEAVE: {
                            SuperTeamImpl team = SuperTeamDBHelper.queryTeam(msg.getSessionId());
                            if (team != null) {
                                // A leave lowers the stored member count by one. When the leaver
                                // is the current account, the team is also unmarked as one of its
                                // teams.
                                team.setMemberCount(team.getMemberCount() - 1);
                                team.setUpdateTime(msg.getTime());
                                if (msg.getFromAccount().equals(SDKState.getAccount())) {
                                    team.setMemberFlag(0);
                                }
                                SuperTeamUpdater.saveTeam(team, SuperTeamNotifier.INSTANCE);
                            }
                        }
                        updateTeam = false;
                        break;
                        case SUPER_TEAM_CHANGE_OWNER: {
                            SuperTeamImpl team = SuperTeamDBHelper.queryTeam(msg.getSessionId());
                            if (team != null && msg.getAttachment() != null) {
                                MemberChangeAttachment changeAttachment = (MemberChangeAttachment) msg.getAttachment();
                                // The new creator is the first target of the change attachment,
                                // and the team stays marked as one of this account's teams.
                                team.setCreator(changeAttachment.getTargets().get(0));
                                team.setUpdateTime(msg.getTime());
                                team.setMemberFlag(1);
                                SuperTeamUpdater.saveTeam(team, SuperTeamNotifier.INSTANCE);
                            }
                        }
                        updateTeam = false;
                        break;
                        case SUPER_TEAM_INVITE_ACCEPT:
                            // If the current account is the one who accepted, the team info in the
                            // notification is saved. Otherwise only the member count of the stored
                            // super_team record goes up by one.
                            if (msg.getFromAccount().equals(SDKState.getAccount())) {
                                saveTeamInfo(msg);
                            } else {
                                SuperTeamImpl team = SuperTeamDBHelper.queryTeamWithType(msg.getSessionId(), "super_team");
                                if (team != null) {
                                    team.setMemberCount(team.getMemberCount() + 1);
                                    team.setUpdateTime(msg.getTime());
                                    SuperTeamUpdater.saveTeam(team, SuperTeamNotifier.INSTANCE);
                                }
                            }
                            updateTeam = false;
                            break;
                        default:
                            updateTeam = false;
                            break;
                    }
                } else {
                    updateTeam = false;
                }
                // OR-ing keeps the flag set once any message needs it.
                needUpdateTeam |= updateTeam;
            }
        }

        if (result.hasNewMessages()) {
            // The first non-empty payload among the packets is attached to the received-message
            // event.
            String payload = getFirstNonEmptyPayload(packets);
            EventDispatcher.dispatch(MessageConverter.buildReceivedEvent(result.newMessages, payload));
        }

        if (result.hasPendingMessages()) {
            MessageReceiver.savePending(result.pendingMessages);
        }

        if (needUpdateTeam) {
            // The team of the first message is read again and announced; with a single packet this
            // is the notification's own team.
            SuperTeamNotifier.notifyTeamChanged(SuperTeamDBHelper.queryTeam(messages.get(0).getSessionId()));
        }
    }

    /**
     * Returns the first payload that TextUtils.isEmpty does not treat as empty. If none qualifies,
     * it returns the last payload read, which may be null or empty, and it returns null for an
     * empty list.
     */
    public static String getFirstNonEmptyPayload(List<PacketBody> packets) {
        String payload = null;
        for (PacketBody packet : packets) {
            payload = packet.getString(MessageConverter.TAG_PAYLOAD);
            if (!TextUtils.isEmpty(payload)) {
                break;
            }
        }
        return payload;
    }

    /**
     * Changes one member's type only if that member is stored locally; an unknown account is
     * ignored.
     */
    public static void setMemberType(String sessionId, String account, TeamMemberType memberType) {
        SuperTeamMemberImpl member = SuperTeamDBHelper.queryMember(sessionId, account);
        if (member != null) {
            member.setType(memberType);
            SuperTeamUpdater.saveMember(member, SuperTeamNotifier.INSTANCE);
        }
    }

    /**
     * Looks up each account, changes the type of those stored locally and saves them as one batch.
     * A null list does nothing, and a list of only unknown accounts saves an empty batch.
     */
    public static void setMemberTypes(String sessionId, List<String> accounts, TeamMemberType type) {
        if (accounts == null) {
            return;
        }

        ArrayList<SuperTeamMemberImpl> members = new ArrayList<>(accounts.size());
        for (String account : accounts) {
            SuperTeamMemberImpl member = SuperTeamDBHelper.queryMember(sessionId, account);
            if (member != null) {
                member.setType(type);
                members.add(member);
            }
        }

        SuperTeamUpdater.saveMembers(members, SuperTeamNotifier.INSTANCE);
    }

    /**
     * Builds a new valid Normal member for every target, with the notification time as join time
     * and the given inviter, and saves them as one batch. When the current account is among the
     * targets, it also requests that team's members starting from its stored member time tag.
     */
    public static void addTeamMembers(String sessionId, long updateTime, MemberChangeAttachment memberChangeAttachment,
                                      String inviter) {
        ArrayList<SuperTeamMemberImpl> members = new ArrayList<>();
        for (String account : memberChangeAttachment.getTargets()) {
            SuperTeamMemberImpl member = new SuperTeamMemberImpl();
            member.setTeamId(sessionId);
            member.setAccount(account);
            member.setType(TeamMemberType.Normal);
            member.setValidFlag(1);
            member.setJoinTime(updateTime);
            member.setInviter(inviter);
            if (account.equals(SDKState.getAccount())) {
                //查询群信息
                GetTeamMemberRequest request = new GetSuperTeamMemberRequest();
                request.setTeamId(sessionId);
                request.setTimeTag(SyncTimeTags.getSuperTeamMemberTimeTag(sessionId));
                RequestSender.getInstance().send(request);
            }
            members.add(member);
        }
        SuperTeamUpdater.saveMembers(members, SuperTeamNotifier.INSTANCE);
    }

    /**
     * Checks whether the current account is among the kicked targets. If it is, the team is quit
     * locally. Otherwise the stored member count drops by the number of targets (for example 10
     * members with 3 kicked gives 7), and the update time becomes the message time. The caller
     * uses the result as its updateTeam flag.
     */
    public static boolean handleKickNotify(IMMessageImpl msg) {
        String sessionId = msg.getSessionId();
        MemberChangeAttachment changeAttachment = (MemberChangeAttachment) msg.getAttachment();
        boolean kickMe = false;
        for (String account : changeAttachment.getTargets()) {
            if (account.equals(SDKState.getAccount())) {
                kickMe = true;
                break;
            }
        }
        if (kickMe) {
            SuperTeamUpdater.quitTeam(sessionId, SuperTeamNotifier.INSTANCE, false, false);
        } else {
            SuperTeamImpl team = SuperTeamDBHelper.queryTeam(sessionId);
            if (team != null) {
                team.setMemberCount(team.getMemberCount() - changeAttachment.getTargets().size());
                team.setUpdateTime(msg.getTime());
                SuperTeamUpdater.saveTeam(team, SuperTeamNotifier.INSTANCE);
            }
        }
        return kickMe;
    }

    // 根据通知中的 tinfo 保存群资料
    public static void saveTeamInfo(IMMessageImpl msg) {
        // Parses data.tinfo out of the attachment JSON and builds the team from it. The team is
        // marked as one of this account's teams, given the message time as update time, and saved.
        // Any parse or save failure is only logged.
        String teamString = msg.getAttachStr(false);
        try {
            JSONObject respData = new JSONObject(teamString);
            JSONObject tinfoObj = respData.getJSONObject("data").getJSONObject("tinfo");
            PacketBody teamInfoEntry = SuperTeamUpdater.parseTeamProperty(tinfoObj);
            SuperTeamImpl team = SuperTeamImpl.fromProperty(teamInfoEntry);
            team.setMemberFlag(1);
            team.setUpdateTime(msg.getTime());
            SuperTeamUpdater.saveTeam(team, SuperTeamNotifier.INSTANCE);
        } catch (Exception e) {
            NimLog.info("team", "save team info by notify error: " + e.getMessage());
        }
    }

    /**
     * Works like saveTeamInfo, but passes the parsed tinfo to SuperTeamUpdater.updateTeam for the
     * message's session and does not set the member flag or update time. Failures are only logged.
     */
    public static void updateTeamInfo(IMMessageImpl msg) {
        String teamString = msg.getAttachStr(false);
        try {
            JSONObject respData = new JSONObject(teamString);
            JSONObject tinfoObj = respData.getJSONObject("data").getJSONObject("tinfo");
            PacketBody teamInfoEntry
                    = SuperTeamUpdater.parseTeamProperty(tinfoObj);
            SuperTeamUpdater.updateTeam(msg.getSessionId(), teamInfoEntry, SuperTeamNotifier.INSTANCE);
        } catch (Exception e) {
            NimLog.info("team", "update team info by notify error: " + e.getMessage());
        }
    }
}
