package com.videogo.message;

import android.content.Context;
import android.text.TextUtils;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.leavemessage.LeaveMessageManager;
import com.videogo.message.http.api.MessageCtrlApi;
import com.videogo.message.http.bean.LeaveMessageListResp;
import com.videogo.message.http.bean.SaveLeaveMessageResp;
import com.videogo.message.http.bean.UnreadCountResp;
import com.videogo.model.v3.message.LeaveMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message center's server calls and its unread counts: alarm messages, leave messages and
 * system notices. The counts come from the server (fetchUnreadMsgCount) and follow what the user
 * reads or deletes in between.
 */
public class MessageCtrl {

    private static MessageCtrl instance;

    private int unreadCameraMessageCount;
    private int unreadLeaveMessageCount;
    private int systemNotifyMessageCount;
    /** The newest leave message the server sent, or null. */
    private LeaveMessageItem newLeaveMessage;

    public static synchronized MessageCtrl getInstance() {
        if (instance == null) {
            instance = new MessageCtrl();
        }
        return instance;
    }

    private MessageCtrlApi api() {
        return RetrofitFactory.createV3().create(MessageCtrlApi.class);
    }

    public void fetchUnreadMsgCount() throws VideoGoNetSDKException {
        UnreadCountResp resp = api().getUnreadCount().execute();
        synchronized (this) {
            unreadCameraMessageCount = Math.max(0, resp.alarmCount);
            unreadLeaveMessageCount = Math.max(0, resp.leaveMessageCount);
            systemNotifyMessageCount = Math.max(0, resp.noticeCount);
        }
    }

    public synchronized int getUnreadCameraMessageCount() {
        return unreadCameraMessageCount;
    }

    public synchronized int getUnreadLeaveMessageCount() {
        return unreadLeaveMessageCount;
    }

    public synchronized int getSystemNotifyMessageCount() {
        return systemNotifyMessageCount;
    }

    public synchronized void decreaseUnreadCameraMessageCount() {
        if (unreadCameraMessageCount > 0) {
            unreadCameraMessageCount--;
        }
    }

    public synchronized void decreaseUnreadLeaveMessageCount(Context context) {
        if (unreadLeaveMessageCount > 0) {
            unreadLeaveMessageCount--;
        }
    }

    /** All alarm messages were read: their count and their system notifications go. */
    public synchronized void checkAllUnReadCameraMessage(Context context) {
        unreadCameraMessageCount = 0;
    }

    public synchronized void checkAllUnReadLeaveMessage(Context context) {
        unreadLeaveMessageCount = 0;
    }

    /** All alarm messages were deleted. */
    public synchronized void clearUnReadMessage() {
        unreadCameraMessageCount = 0;
    }

    public synchronized void updateSystemNotifyMessageCount(int count) {
        systemNotifyMessageCount = Math.max(0, count);
    }

    /** Marks read a message that has no id yet, by its camera, type and time. */
    public void setAlarmInfoChecked(String deviceSerial, int channelNo, int alarmType, String alarmTime)
            throws VideoGoNetSDKException {
        api().setAlarmInfoChecked(deviceSerial, channelNo, alarmType, alarmTime).execute();
    }

    /**
     * A page of leave messages older than beginTime (empty: the newest), of one device when
     * deviceSerial is set. The first page's newest message is kept as the newest leave message.
     */
    public List<LeaveMessageItem> getLeaveMessageList(String beginTime, int direction, int messageType, String deviceSerial)
            throws VideoGoNetSDKException {
        LeaveMessageListResp resp = api().getLeaveMessageList(beginTime, direction, messageType, deviceSerial,
                LeaveMessageManager.PAGE_SIZE).execute();
        List<LeaveMessageItem> items = new ArrayList<LeaveMessageItem>();
        if (resp.leaveMessages != null) {
            for (LeaveMessage leaveMessage : resp.leaveMessages) {
                items.add(LeaveMessageItem.convertLeaveMessageItem(leaveMessage));
            }
        }
        if (TextUtils.isEmpty(beginTime) && !items.isEmpty()) {
            synchronized (this) {
                newLeaveMessage = items.get(0);
            }
        }
        return items;
    }

    public synchronized LeaveMessageItem getNewLeaveMessage() {
        return newLeaveMessage;
    }

    /**
     * Saves a sent leave message (its file already in the cloud at msgUrl) on the server; the
     * message gets the id the server gives it.
     */
    public void saveLeaveMessage(LeaveMessageItem item, String msgUrl) throws VideoGoNetSDKException {
        LeaveMessage leaveMessage = item.getLeaveMessage();
        SaveLeaveMessageResp resp = api().saveLeaveMessage(leaveMessage.getDeviceSerial(), item.getChannelNo(),
                leaveMessage.getContentType(), leaveMessage.getDuration(), msgUrl, leaveMessage.getTextMessage()).execute();
        if (!TextUtils.isEmpty(resp.messageId)) {
            leaveMessage.setMessageId(resp.messageId);
        }
    }

    public void deleteLeaveMessage(String messageId) throws VideoGoNetSDKException {
        deleteLeaveMessage(Collections.singletonList(messageId));
    }

    public void deleteLeaveMessage(List<String> messageIds) throws VideoGoNetSDKException {
        api().deleteLeaveMessage(TextUtils.join(",", messageIds)).execute();
        synchronized (this) {
            if (newLeaveMessage != null && messageIds.contains(newLeaveMessage.getLeaveMessage().getMessageId())) {
                newLeaveMessage = null;
            }
        }
    }

    public void setLeaveMessageChecked(String messageId) throws VideoGoNetSDKException {
        api().setLeaveMessageChecked(messageId).execute();
    }

    /** Marks read all leave messages (of one device when deviceSerial is set). */
    public void setAllLeaveMessageChecked(int status, String deviceSerial) throws VideoGoNetSDKException {
        api().setAllLeaveMessageChecked(status, deviceSerial).execute();
    }
}
