/*
 * Turns server property maps into chat room info and member objects, decides whether a failed chat
 * room request should be retried, and logs received message batches. Every method is static, and
 * only shouldRetry reads shared state, from the chat room manager singleton.
 */
package com.netease.nimlib.chatroom;

import com.netease.nimlib.attachment.BaseMessage;
import com.netease.nimlib.attachment.ExtensionUtils;
import com.netease.nimlib.log.LogHelper;
import com.netease.nimlib.protocol.packet.property.ItemValue;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;

public final class ChatRoomConverter {
    /**
     * Returns true only when the code is 408, 415, 500 or 1001 and the manager does not report the
     * account as exited; any other code returns false before the manager is asked.
     */
    public static boolean shouldRetry(String account, int code) {
        boolean needRetry = false;

        if (code == 408 || code == 415 || code == 500 || code == 1001) {
            needRetry = true;
        }
        if (!needRetry) {
            return false;
        }
        boolean valid = ChatRoomManager.Holder.INSTANCE.isExited(account);
        return !valid;
    }

    /**
     * Copies fixed integer keys into a new ChatRoomInfo; key 12 is parsed into an extension map
     * rather than kept as text.
     */
    public static ChatRoomInfo parseRoomInfo(ItemValue i) {
        ChatRoomInfo info = new ChatRoomInfo();
        info.setRoomId(i.getString(1));
        info.setName(i.getString(3));
        info.setAnnouncement(i.getString(4));
        info.setBroadcastUrl(i.getString(5));
        info.setCreator(i.getString(100));
        info.setValidFlag(i.getInt(9));
        info.setExtension(ExtensionUtils.parseExtension(i.getString(12)));
        info.setOnlineUserCount(i.getInt(101));
        info.setMute(i.getInt(102));
        info.setQueueLevel(i.getInt(16));
        return info;
    }

    public static ChatRoomMember parseMember(ItemValue i) {
        ChatRoomMember member = new ChatRoomMember();
        member.setRoomId(i.getString(1));
        member.setAccount(i.getString(2));
        int memberValue = i.getInt(3);
        // Only the value 1 at key 9 marks a temporary member.
        boolean isTempGuest = i.getInt(9) == 1;
        int memberType = memberValue;
        // a temporary member is reported as a guest unless it is anonymous
        if (isTempGuest && memberType != MemberType.ANONYMOUS.getValue()) {
            member.setMemberType(MemberType.GUEST);
        } else {
            // Non-temporary members, and temporary ones whose type is anonymous, keep the type
            // decoded from key 3.
            member.setMemberType(MemberType.typeOfValue(memberType));
        }
        member.setMemberLevel(i.getInt(4));
        member.setNick(i.getString(5));
        member.setAvatar(i.getString(6));
        member.setExtension(ExtensionUtils.parseExtension(i.getString(7)));
        member.setEnterTime(i.getLong(10));
        // Each flag from here on is true only when its key holds 1.
        member.setOnline(i.getInt(8) == 1);
        member.setInBlackList(i.getInt(12) == 1);
        member.setMuted(i.getInt(13) == 1);
        member.setValid(i.getInt(14) == 1);
        member.setUpdateTime(i.getLong(15));
        member.setTempMuted(i.getInt(16) == 1);
        member.setTempMuteDuration(i.getLong(17));
        return member;
    }

    /**
     * Logs one info line of the uuids in order, space separated inside brackets; an empty list
     * logs empty brackets.
     */
    public static void logReceivedMessages(List<BaseMessage> messages) {
        StringBuilder sb = new StringBuilder();
        sb.append("notify received room messages: ").append("[");
        for (BaseMessage message : messages) {
            sb.append(message.getUuid()).append(" ");
        }
        sb.append("]");
        LogHelper.info(sb.toString());
    }
}
