/*
 * Checks that MsgAttachmentFactory builds the attachment class for each message type from its
 * JSON. It covers images, team notifications chosen by their id, and custom types handed to a
 * parser registered with PluginManager. It also checks that the factory returns null for JSON it
 * cannot read or for a notification id it does not know.
 */
package com.netease.nimlib.attachment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.plugin.PluginManager;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MsgAttachmentFactoryTest {
    private final MsgAttachmentFactory factory = new MsgAttachmentFactory();

    @Test
    public void attachmentsAreParsedByMessageType() {
        // The image JSON gives the width under w and the height under h.
        MsgAttachment image = factory.createAttachment(MsgTypeEnum.image.getValue(),
                "{\"name\":\"a.jpg\",\"size\":2048,\"url\":\"http://files/a.jpg\",\"ext\":\"jpg\",\"w\":640,\"h\":480}");
        assertEquals(640, ((ImageAttachment) image).getWidth());
        assertEquals("http://files/a.jpg", ((ImageAttachment) image).getUrl());

        // Notification id 0 gives an InviteMember MemberChangeAttachment, whose operator is the
        // inviter and whose ids are the invited accounts, in order.
        MsgAttachment notification = factory.createAttachment(MsgTypeEnum.notification.getValue(),
                "{\"id\":0,\"data\":{\"operator\":\"ann\",\"ids\":[\"bob\",\"cy\"]}}");
        MemberChangeAttachment invite = (MemberChangeAttachment) notification;
        assertEquals(NotificationType.InviteMember, invite.getType());
        assertEquals("ann", invite.getOperator());
        assertEquals(Arrays.asList("bob", "cy"), invite.getTargets());

        // Id 10 gives a MuteMemberAttachment, and mute 1 reads as true.
        MsgAttachment mute = factory.createAttachment(MsgTypeEnum.notification.getValue(),
                "{\"id\":10,\"data\":{\"id\":\"bob\",\"mute\":1}}");
        assertTrue(((MuteMemberAttachment) mute).isMute());
    }

    @Test
    public void unknownTypesGoToThePluginsAndBadJsonGivesNothing() {
        MsgAttachment custom = send -> "{}";
        // The registered parser ignores its input and returns the fixed attachment, so assertSame
        // shows that the factory passes the plugin's result through unchanged. The test does not
        // remove the registration afterwards.
        PluginManager.getInstance().registerAttachmentParser(MsgTypeEnum.custom.getValue(), attach -> custom);
        assertSame(custom, factory.createAttachment(MsgTypeEnum.custom.getValue(), "{\"type\":3}"));

        // Text that is not JSON and an unknown notification id (99) both give null rather than an
        // exception.
        assertNull(factory.createAttachment(MsgTypeEnum.notification.getValue(), "not json"));
        assertNull(factory.createAttachment(MsgTypeEnum.notification.getValue(), "{\"id\":99,\"data\":{}}"));
    }
}
