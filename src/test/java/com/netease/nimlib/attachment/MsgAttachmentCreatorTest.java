/*
 * Checks that MsgAttachmentCreator turns a message type and its JSON into the matching attachment
 * class with its fields read. Notification JSON carries an id that chooses the team attachment
 * type, and its data object holds that type's fields. Unknown types, unknown or missing ids and
 * unreadable JSON give null. A type can be taught later through a parser registered on the
 * creator, or one registered on the plugin manager.
 */
package com.netease.nimlib.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.plugin.PluginManager;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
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

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgAttachmentCreatorTest {
    /**
     * Raw message type for notifications, passed straight to createAttachment.
     */
    private static final int NOTIFICATION = MsgTypeEnum.notification.getValue();
    /**
     * File fields shared by the image, audio, video and file cases and spliced into each JSON
     * object.
     */
    private static final String FILE = "\"url\":\"http://h/f\",\"name\":\"f.bin\",\"size\":42,\"md5\":\"m5\"";
    private final MsgAttachmentCreator creator = new MsgAttachmentCreator();

    private MsgAttachment create(MsgTypeEnum type, String json) {
        return creator.createAttachment(type.getValue(), json);
    }

    /**
     * Wraps data as {"id": type value, "data": data} and casts the result, so a wrong class fails
     * the test with a ClassCastException.
     */
    private NotificationAttachment notify(NotificationType type, String data) {
        return (NotificationAttachment) creator.createAttachment(NOTIFICATION,
                "{\"id\":" + type.getValue() + ",\"data\":" + data + "}");
    }

    @Test
    public void eachTypedAttachmentIsReadFromItsJson() {
        ImageAttachment image = (ImageAttachment) create(MsgTypeEnum.image, "{" + FILE + ",\"w\":640,\"h\":480}");
        assertEquals("http://h/f", image.getUrl());
        assertEquals(480, image.getHeight());
        AudioAttachment audio = (AudioAttachment) create(MsgTypeEnum.audio, "{" + FILE + ",\"dur\":3000}");
        assertEquals(3000, audio.getDuration());
        assertEquals(42, audio.getSize());
        VideoAttachment video = (VideoAttachment) create(MsgTypeEnum.video, "{" + FILE + ",\"w\":2,\"dur\":9}");
        assertEquals(2, video.getWidth());
        assertEquals(9, video.getDuration());
        LocationAttachment location = (LocationAttachment) create(MsgTypeEnum.location,
                "{\"lat\":30.25,\"lng\":120.5,\"title\":\"西湖\"}");
        assertEquals(120.5, location.getLongitude(), 0);
        assertEquals("西湖", location.getAddress());
        FileAttachment file = (FileAttachment) create(MsgTypeEnum.file, "{" + FILE + "}");
        // A file message gives exactly FileAttachment and not one of its subclasses.
        assertEquals(FileAttachment.class, file.getClass());
        assertEquals("f.bin", file.getDisplayName());
        RobotAttachment robot = (RobotAttachment) create(MsgTypeEnum.robot, "{\"robotAccount\":\"bot\",\"content\":\"hi\"}");
        assertEquals("bot", robot.getRobotAccount());
        // Text that is not JSON gives null instead of throwing.
        assertNull(create(MsgTypeEnum.image, "not json"));
    }

    @Test
    public void notificationsOfBothTeamKindsBecomeTheirAttachments() {
        MemberChangeAttachment invite = (MemberChangeAttachment) notify(NotificationType.InviteMember, "{\"targets\":[\"a\",\"b\"]}");
        assertEquals(NotificationType.InviteMember, invite.getType());
        assertEquals(Arrays.asList("a", "b"), invite.getTargets());
        // The super-team mute notification gives a MuteMemberAttachment carrying both its targets
        // and its mute flag.
        MuteMemberAttachment mute = (MuteMemberAttachment) notify(NotificationType.SUPER_TEAM_MUTE_TLIST, "{\"targets\":[\"c\"],\"mute\":true}");
        assertTrue(mute.isMute());
        assertEquals(Arrays.asList("c"), mute.getTargets());
        assertTrue(notify(NotificationType.DismissTeam, "{}") instanceof DismissAttachment);
        assertTrue(notify(NotificationType.SUPER_TEAM_LEAVE, "{}") instanceof LeaveTeamAttachment);
        assertTrue(notify(NotificationType.UpdateTeam, "{\"tinfo\":{}}") instanceof UpdateTeamAttachment);
        // the ids of the super-team member changes
        NotificationType[] byOrdinal = {NotificationType.SUPER_TEAM_INVITE, NotificationType.SUPER_TEAM_KICK,
                NotificationType.SUPER_TEAM_CHANGE_OWNER, NotificationType.SUPER_TEAM_ADD_MANAGER,
                NotificationType.SUPER_TEAM_REMOVE_MANAGER, NotificationType.SUPER_TEAM_APPLY_PASS,
                NotificationType.SUPER_TEAM_INVITE_ACCEPT};
        int[] ordinals = {32, 33, 37, 38, 39, 41, 42};
        // Each raw id must give a MemberChangeAttachment whose type is the very enum constant at
        // the same index of byOrdinal.
        for (int i = 0; i < ordinals.length; i++) {
            MsgAttachment change = creator.createAttachment(NOTIFICATION, "{\"id\":" + ordinals[i] + ",\"data\":{}}");
            assertSame(byOrdinal[i], ((MemberChangeAttachment) change).getType());
        }
    }

    @Test
    public void unknownTypesGiveNullUntilACustomParserOrPluginKnowsThem() {
        // Ids 20 and 999, and a notification with no id at all, give no attachment.
        assertNull(creator.createAttachment(NOTIFICATION, "{\"id\":20,\"data\":{}}"));
        assertNull(creator.createAttachment(NOTIFICATION, "{\"id\":999,\"data\":{}}"));
        assertNull(creator.createAttachment(NOTIFICATION, "{\"data\":{}}"));
        // Type 100 has no parser until the two registrations below.
        assertNull(creator.createAttachment(100, "{}"));
        MsgAttachment custom = new MsgAttachment() { };
        MsgAttachment fromPlugin = new MsgAttachment() { };
        // This parser returns null for empty JSON, so it only handles "{}".
        creator.registerParser(100, json -> json.isEmpty() ? null : custom);
        PluginManager.getInstance().registerAttachmentParser(100, json -> fromPlugin);
        // For "{}" the creator's own parser answers first. For "" it returns null, and the creator
        // falls back to the plugin parser.
        assertSame(custom, creator.createAttachment(100, "{}"));
        assertSame(fromPlugin, creator.createAttachment(100, ""));
    }
}
