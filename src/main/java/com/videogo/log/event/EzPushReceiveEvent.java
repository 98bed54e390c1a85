package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;

/**
 * Logged when a push message reaches the app: by the push receiver (from 0) or when the user
 * opens the app from the notification (from 1).
 */
public class EzPushReceiveEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_push_receive";

    public final String userName;
    /** The push message's id. */
    public final String pushId;
    public final String msg;
    public final String ext;
    /** When the message was sent. */
    public final long pushTime;
    /** When the app got it, formatted. */
    public final String receiveTime;
    /** Receive time minus push time. */
    public final long delay;
    public final String phone;
    /** 0 push receiver, 1 opened from the notification. */
    public final int from;
    public final int notifyType;
    public final int subType;

    public EzPushReceiveEvent(String userName, String pushId, String msg, String ext, long pushTime, String receiveTime,
                              long delay, String phone, int from, int notifyType, int subType) {
        super(SYSTEM_NAME);
        this.userName = userName;
        this.pushId = pushId;
        this.msg = msg;
        this.ext = ext;
        this.pushTime = pushTime;
        this.receiveTime = receiveTime;
        this.delay = delay;
        this.phone = phone;
        this.from = from;
        this.notifyType = notifyType;
        this.subType = subType;
    }
}
