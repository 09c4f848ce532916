/*
 * Turns a message type code and its JSON text into a MsgAttachment. The constructor fills a
 * SparseArray keyed by type code with a TypedAttachmentParser for each of six built-in media kinds
 * and a NotificationParser for the notification type. registerParser can add entries or replace
 * them later. createAttachment looks up the parser for a code and, if there is none or it yields
 * null, asks the PluginManager instead. Lookups and registrations lock on the same map, so they
 * can run on different threads.
 */
package com.netease.nimlib.attachment;

import android.util.SparseArray;

import com.netease.nimlib.json.JsonHelper;
import com.netease.nimlib.log.sdk.wrapper.NimLog;
import com.netease.nimlib.plugin.PluginManager;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.model.DismissAttachment;
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import org.json.JSONObject;

/**
 * 创建消息附件实例
 */

public final class MsgAttachmentCreator {

    public static final class NotificationParser implements MsgAttachmentParser {
        @Override
        public final MsgAttachment parse(String json) {

            // Starting at null means an unrecognised notification id returns null, which lets
            // createAttachment fall back to the plugin manager.
            NotificationAttachment attachment = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The "id" field picks the notification type. The ordinary team and super team
                // variants of the same event share one attachment class.
                NotificationType type = NotificationType.typeOfValue(JsonHelper.getInt(jsonObject, "id"));
                switch (type) {
                    case InviteMember:
                    case PassTeamApply:
                    case AcceptInvite:
                    case TransferOwner:
                    case AddTeamManager:
                    case RemoveTeamManager:
                    case KickMember:
                    case SUPER_TEAM_CHANGE_OWNER:
                    case SUPER_TEAM_ADD_MANAGER:
                    case SUPER_TEAM_REMOVE_MANAGER:
                    case SUPER_TEAM_INVITE:
                    case SUPER_TEAM_KICK:
                    case SUPER_TEAM_APPLY_PASS:
                    case SUPER_TEAM_INVITE_ACCEPT:
                        attachment = new MemberChangeAttachment();
                        break;
                    case MuteTeamMember:
                    case SUPER_TEAM_MUTE_TLIST:
                        attachment = new MuteMemberAttachment();
                        break;
                    case DismissTeam:
                    case SUPER_TEAM_DISMISS:
                        attachment = new DismissAttachment();
                        break;
                    case LeaveTeam:
                    case SUPER_TEAM_LEAVE:
                        attachment = new LeaveTeamAttachment();
                        break;
                    case UpdateTeam:
                    case SUPER_TEAM_UPDATE_T_INFO:
                        attachment = new UpdateTeamAttachment();
                        break;
                    default:
                        break;
                }
                // Only a recognised type gets its type set and its "data" object parsed. Failures
                // are logged here rather than thrown, so the caller always gets a return value and
                // never an exception.
                if (attachment != null) {
                    attachment.setType(type);
                    attachment.parse(jsonObject.getJSONObject("data"));
                }
            } catch (Exception e) {
                NimLog.error("Attach", "parse attachment error: " + e);
            }
            return attachment;
        }
    }

    /**
     * 解析类型已知的附件
     */
    public static final class TypedAttachmentParser implements MsgAttachmentParser {
        /**
         * Fixed at construction; parse uses it to choose which attachment class is built from the
         * JSON.
         */
        public int type;

        public TypedAttachmentParser(int type) {
            this.type = type;
        }

        @Override
        public final MsgAttachment parse(String json) {
            // A code not listed here returns null. For example, a parser built with 5 yields null
            // for any input, and createAttachment then tries the plugin manager.
            switch (type) {
                case 1:
                    return new ImageAttachment(json);
                case 2:
                    return new AudioAttachment(json);
                case 3:
                    return new VideoAttachment(json);
                case 4:
                    return new LocationAttachment(json);
                case 6:
                    return new FileAttachment(json);
                case 11:
                    return new RobotAttachment(json);
                default:
                    return null;
            }
        }
    }

    /**
     * 默认支持的附件类型解析器
     */
    public final SparseArray<MsgAttachmentParser> parsers = new SparseArray<>();

    /**
     * Each default is registered under its own type code. A later registerParser call with one of
     * these codes replaces the default.
     */
    public MsgAttachmentCreator() {
        registerDefaultParser(MsgTypeEnum.image.getValue());
        registerDefaultParser(MsgTypeEnum.audio.getValue());
        registerDefaultParser(MsgTypeEnum.video.getValue());
        registerDefaultParser(MsgTypeEnum.location.getValue());
        registerDefaultParser(MsgTypeEnum.file.getValue());
        registerDefaultParser(MsgTypeEnum.robot.getValue());
        registerParser(MsgTypeEnum.notification.getValue(), new NotificationParser());
    }

    private void registerDefaultParser(int type) {
        registerParser(type, new TypedAttachmentParser(type));
    }

    private MsgAttachmentParser getParser(int type) {
        // The same lock as registerParser, so a lookup never runs while a registration is changing
        // the SparseArray.
        synchronized (parsers) {
            return parsers.get(type);
        }
    }

    /**
     * 注册自定义的消息附件解析器
     */
    public final void registerParser(int type, MsgAttachmentParser parser) {
        synchronized (parsers) {
            // put overwrites any parser already stored under this code, so a custom parser can
            // override a built-in one.
            parsers.put(type, parser);
        }
    }

    /**
     * 创建指定类型的消息附件实例
     */
    public final MsgAttachment createAttachment(int type, String json) {
        MsgAttachment attachment = null;
        MsgAttachmentParser parser = getParser(type);

        try {
            if (parser != null) {
                attachment = parser.parse(json);
            }
            // This covers both cases: no parser registered for the code, and a parser that
            // returned null.
            if (attachment == null) {
                attachment = PluginManager.getInstance().parseAttachment(type, json);
            }
        } catch (Exception e) {
            // An exception from either the parser or the plugin manager leaves attachment null, so
            // null is returned after the stack trace is printed.
            e.printStackTrace();
        }

        return attachment;
    }
}
