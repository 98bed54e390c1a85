/*
 * Records one opening of an alarm push notification as an event under the name
 * app_push_alarm_click.
 */
package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;

/** Logged when the user opens an alarm push's notification. */
public class PushAlarmClickEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_push_alarm_click";

    public final String traceId;
    public final int protoType;
    public final String deviceSerial;
    public final String alarmId;
    public final int notifyType;
    public final int alarmType;
    public final String clientId;
    /** Where it was opened from (1: the notification). */
    public final int clickFrom;

    public PushAlarmClickEvent(String traceId, int protoType, String deviceSerial, String alarmId, int notifyType,
                               int alarmType, String clientId, int clickFrom) {
        // Passes the event name to CommonEvent before the fields are set; the fields are final, so
        // each event keeps the values it was built with.
        super(SYSTEM_NAME);
        this.traceId = traceId;
        this.protoType = protoType;
        this.deviceSerial = deviceSerial;
        this.alarmId = alarmId;
        this.notifyType = notifyType;
        this.alarmType = alarmType;
        this.clientId = clientId;
        this.clickFrom = clickFrom;
    }
}
