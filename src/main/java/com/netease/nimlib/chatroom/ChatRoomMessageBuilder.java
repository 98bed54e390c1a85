/*
 * Adapts the generic message send path to chat rooms and parses incoming chat room messages from
 * server property maps. Sends go through the shared builder with a ChatRoomMessageCallback, which
 * stores sent messages and later updates them. Parsing can first ask the room's dispatcher whether
 * the uuid was seen recently and return null for a duplicate; otherwise it fills a
 * ChatRoomMessageImpl whose status is always success and whose session type is always ChatRoom.
 */
package com.netease.nimlib.chatroom;

import android.text.TextUtils;

import com.netease.nimlib.attachment.BaseMessage;
import com.netease.nimlib.attachment.BaseMessageBuilder;
import com.netease.nimlib.attachment.ExtensionUtils;
import com.netease.nimlib.chatroom.model.ChatRoomMessageImpl;
import com.netease.nimlib.ipc.RequestHandler;
import com.netease.nimlib.network.request.model.Request;
import com.netease.nimlib.protocol.packet.property.ItemValue;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.ArrayList;

public final class ChatRoomMessageBuilder extends BaseMessageBuilder {
    public static Request sendMessage(BaseMessage msg, boolean resend, RequestHandler requestHandler) {
        return BaseMessageBuilder.send(msg, resend, requestHandler,new ChatRoomMessageCallback());
    }


    public static BaseMessage parseMessage(ItemValue i, boolean prefilter) {
        if (prefilter) {
            // Key 22 is the same value later stored as the session id; it picks the dispatcher
            // whose uuid history is checked.
            String configJson = i.getString(22);
            String id = i.getString(1);
            // drop messages whose uuid was already received in this room
            boolean filter = TextUtils.isEmpty(id);
            // An empty or null uuid is never filtered, so such a message always goes on to be
            // parsed.
            filter = !filter && ChatRoomManager.Holder.INSTANCE.getMessageDispatcher(configJson).containsUuid(id);
            if (filter) {
                return null;
            }
        }
        ChatRoomMessageImpl ret = new ChatRoomMessageImpl();
        ret.setUuid(i.getString(1));
        ret.setMsgTypeValue(i.getInt(2));
        ret.setBody(i.getString(3));
        ret.setExtensionJson(i.getString(4));
        ChatRoomMessageExtension extension = new ChatRoomMessageExtension();
        extension.setRoleInfoTimeTag(i.getLong(6));
        extension.setSenderNick(i.getString(7));
        extension.setSenderAvatar(i.getString(8));
        extension.setSenderExtension(ExtensionUtils.parseExtension(i.getString(9)));
        ret.setChatRoomMessageExtension(extension);
        ret.setTime(i.getLong(20));
        ret.setFromAccount(i.getString(21));
        ret.setFromClientType(i.getInt(23));
        ret.setSessionId(i.getString(22));
        ret.setSessionType(SessionTypeEnum.ChatRoom);
        ret.setStatus(MsgStatusEnum.success);
        ret.setAttachStatus(AttachStatusEnum.def);
        // One option object is shared by the three checks below and attached only if at least one
        // of keys 16, 11 or 14 exists; otherwise the message gets no option. Enable is true only
        // for the value 1.
        NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
        if (i.hasKey(16)) {
            antiSpamOption.enable = (i.getInt(16) == 1);
            ret.setNIMAntiSpamOption(antiSpamOption);
        }
        if (i.hasKey(11)) {
            antiSpamOption.content = i.getString(11);
            ret.setNIMAntiSpamOption(antiSpamOption);
        }
        if (i.hasKey(14)) {
            antiSpamOption.antiSpamConfigId = i.getString(14);
            ret.setNIMAntiSpamOption(antiSpamOption);
        }
        // Text and tip messages take their content from the raw body; robot messages take it from
        // key 13 only when present, and every other type leaves content unset.
        if ((ret.getMsgType() == MsgTypeEnum.text) || (ret.getMsgType() == MsgTypeEnum.tip)) {
            ret.setContent(ret.getBody(false));
        } else if (ret.getMsgType() == MsgTypeEnum.robot) {
            if (i.hasKey(13)) {
                ret.setContent(i.getString(13));
            }
        }
        // The config is attached only when key 12 exists, with skipHistory true only for the value
        // 1.
        CustomChatRoomMessageConfig customChatRoomMessageConfig = new CustomChatRoomMessageConfig();
        if (i.hasKey(12)) {
            customChatRoomMessageConfig.skipHistory = i.getInt(12) == 1;
            ret.setChatRoomConfig(customChatRoomMessageConfig);
        }
        // The presence of key 25 alone marks the message; its value is never read.
        if (i.hasKey(25)) {
            ret.markFlagged();
        }
        // Extra data from key -3 is applied last, after every other field is set.
        BaseMessageBuilder.applyExtra(ret, i.getString(-3));
        return ret;
    }

    public static void sendMessages(ArrayList<BaseMessage> messages) {
        BaseMessageBuilder.sendAll(messages,new ChatRoomMessageCallback());
    }
}
