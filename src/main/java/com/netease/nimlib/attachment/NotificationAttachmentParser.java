/*
 * Turns the JSON of a team notification message into the matching NotificationAttachment subclass.
 * The "id" field selects the NotificationType, and the switch chooses a concrete class. That
 * instance gets its type set and then parses the nested "data" object itself. Types outside the
 * switch produce null.
 */
package com.netease.nimlib.attachment;

import com.netease.nimlib.log.core.wrapper.NimLog;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.team.model.DismissAttachment;
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.util.JsonUtils;
import org.json.JSONObject;

public final class NotificationAttachmentParser implements MsgAttachmentParser {

    @Override
    public final MsgAttachment parse(String attach) {
        NotificationAttachment notificationAttachment = null;
        try {
            JSONObject object = new JSONObject(attach);
            NotificationType type = NotificationType.typeOfValue(JsonUtils.getInt(object, "id"));
            switch (type) {
            case InviteMember: // 邀请入群
            case PassTeamApply: // 群验证通过入群
            case AcceptInvite: // 接受邀请入群
            case TransferOwner: // 群主转移
            case AddTeamManager: // 增加管理员
            case RemoveTeamManager: // 移除管理员
            case KickMember: // 踢人
                // All seven membership and role changes share one attachment class, so the type
                // set below is what tells them apart afterwards.
                notificationAttachment = new MemberChangeAttachment();
                break;
            case MuteTeamMember: // 禁言
                notificationAttachment = new MuteMemberAttachment();
            	break;
            case DismissTeam: // 群解散
                notificationAttachment = new DismissAttachment();
                break;
            case LeaveTeam: // 离开群
                notificationAttachment = new LeaveTeamAttachment();
                break;
            case UpdateTeam: // 群资料修改
                notificationAttachment = new UpdateTeamAttachment();
                break;
            default:
                notificationAttachment = null;
                break;
            }
            // Setting the type before parse keeps it on the instance even if reading "data" then
            // throws.
            if (notificationAttachment != null) {
                notificationAttachment.setType(type);
                notificationAttachment.parse(object.getJSONObject("data"));
            }
        } catch (Exception e) {
            // Failures are only logged. Invalid JSON yields null, but a missing or malformed
            // "data" object after a class was chosen returns that instance with its type set and
            // its data not fully read.
            NimLog.warn("Attach", "parse attachment error: " + e);
        }
        return notificationAttachment;
    }
}
