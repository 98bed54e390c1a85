/*
 * Parses chat room messages from tagged ItemValue records, then drives the room's
 * RoomMessageDispatcher on its own looper. It checks that the first batch reaches observers at
 * once, that later messages are held for 300 ms and delivered together, and that a uuid already
 * recorded is dropped. A second test checks that only 408 failures are retried, and only while the
 * room is still entered.
 */
package com.netease.nimlib.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.attachment.BaseMessage;
import com.netease.nimlib.chatroom.model.ChatRoomMessageImpl;
import com.netease.nimlib.ipc.EventNotifier;
import com.netease.nimlib.protocol.packet.property.ItemValue;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomMessageDispatcherTest {
    private static final String ROOM = "room-7";

    private static ItemValue textMessage(String uuid, String text) {
        // The assertions read back these tags: 1 uuid, 3 content, 7 sender nick, 9 sender
        // extension JSON, and 22 room id. Every call uses the same room.
        return new ItemValue().put(1, uuid).put(2, MsgTypeEnum.text.getValue()).put(3, text).put(7, "Ann")
                .put(9, "{\"level\":3}").put(20, 1700000000000L).put(21, "ann").put(22, ROOM).put(16, 1);
    }

    @Test
    public void roomMessagesAreParsedDispatchedAndFlushedInBatches() {
        List<List<BaseMessage>> batches = new ArrayList<>();
        EventNotifier.Observer<List<BaseMessage>> observer = batches::add;
        // The observer is added under the receive-message event name, and the finally block
        // removes it so that it does not outlive the test.
        EventNotifier.observe("ChatRoomServiceObserver/observeReceiveMessage", observer, true);
        try {
            ChatRoomMessageImpl first = (ChatRoomMessageImpl) ChatRoomMessageBuilder.parseMessage(
                    textMessage("uuid-1", "hello"), true);
            assertEquals("hello", first.getContent());
            assertEquals(SessionTypeEnum.ChatRoom, first.getSessionType());
            assertEquals(ROOM, first.getSessionId());
            assertEquals("Ann", first.getChatRoomMessageExtension().getSenderNick());
            // The extension JSON is parsed into a map, so level comes back as the number 3.
            assertEquals(3, first.getChatRoomMessageExtension().getSenderExtension().get("level"));
            assertTrue(first.getNIMAntiSpamOption().enable);

            RoomMessageDispatcher dispatcher = ChatRoomManager.Holder.INSTANCE.getMessageDispatcher(ROOM);
            // The dispatcher's work runs on this room's handler, so the test idles its looper by
            // hand to run what was posted.
            Looper roomLooper = dispatcher.getHandler().getLooper();

            // the first batch goes to the observers at once
            dispatcher.recordUuids(Collections.singletonList(first));
            // Recording uuid-1 just above is what makes the repeated parse of uuid-1 at the end
            // return null.
            dispatcher.dispatchMessages(Collections.singletonList(first));
            shadowOf(roomLooper).idle();
            assertEquals(1, batches.size());

            // messages right after it wait 300 ms and go out together
            BaseMessage second = ChatRoomMessageBuilder.parseMessage(textMessage("uuid-2", "two"), true);
            BaseMessage third = ChatRoomMessageBuilder.parseMessage(textMessage("uuid-3", "three"), true);
            dispatcher.dispatchMessages(Collections.singletonList(second));
            dispatcher.dispatchMessages(Collections.singletonList(third));
            // Idling runs only the work that is due now, so both messages are still held.
            shadowOf(roomLooper).idle();
            assertEquals(1, batches.size());
            // After 300 ms both messages go out as one batch, in dispatch order.
            shadowOf(roomLooper).idleFor(Duration.ofMillis(300));
            assertEquals(2, batches.size());
            assertEquals("uuid-2", batches.get(1).get(0).getUuid());
            assertEquals("uuid-3", batches.get(1).get(1).getUuid());

            // a message already received in the room is dropped
            assertNull(ChatRoomMessageBuilder.parseMessage(textMessage("uuid-1", "hello"), true));
        } finally {
            EventNotifier.observe("ChatRoomServiceObserver/observeReceiveMessage", observer, false);
        }
    }

    @Test
    public void failedRequestsAreRetriedOnlyForTimeoutsInRoomsStillEntered() {
        ChatRoomManager.Holder.INSTANCE.enter("room-8");
        // 408 is retried while room-8 is entered and 404 is not; after exit, 408 is not retried
        // either.
        assertTrue(ChatRoomConverter.shouldRetry("room-8", 408));
        assertFalse(ChatRoomConverter.shouldRetry("room-8", 404));
        ChatRoomManager.Holder.INSTANCE.exit("room-8");
        assertFalse(ChatRoomConverter.shouldRetry("room-8", 408));
    }
}
