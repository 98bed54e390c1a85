package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;

/** Logged when an alarm push reaches the app: which alarm, through which channel, how late. */
public class PushReceiveEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_push_alarm_receive";

    /** The notification's trace id. */
    public final String traceId;
    /** The push channel the message came by. */
    public final int protoType;
    public final String deviceSerial;
    public final String alarmId;
    public final int notifyType;
    public final int alarmType;
    /** A video call push: 0 no call going on, 1 queued behind the call, 2 a repeat of a call already there. */
    public int repeat;
    /** A video call push: 1 when it rang the user (its call page opened), else 0. */
    public int alert;
    /** This installation's push client id. */
    public final String clientId;
    /** How late the push arrived (as the message tells). */
    public final int delayTime;
    /** When the server sent it. */
    public final long serverTime;
    /** For a doorbell call: the kind of call (DoorBellPushAlarm.getCallingType). */
    public int callType;

    public PushReceiveEvent(String traceId, int protoType, String deviceSerial, String alarmId, int notifyType,
                            int alarmType, String clientId, int delayTime, long serverTime) {
        super(SYSTEM_NAME);
        this.traceId = traceId;
        this.protoType = protoType;
        this.deviceSerial = deviceSerial;
        this.alarmId = alarmId;
        this.notifyType = notifyType;
        this.alarmType = alarmType;
        this.clientId = clientId;
        this.delayTime = delayTime;
        this.serverTime = serverTime;
    }
}
