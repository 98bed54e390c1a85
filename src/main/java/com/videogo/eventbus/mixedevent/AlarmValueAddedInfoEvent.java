/*
 * Delivers one smart alarm service info object to subscribers.
 */
package com.videogo.eventbus.mixedevent;

/**
 * The smart alarm service of a device changed.
 */
public class AlarmValueAddedInfoEvent {
    public com.videogo.model.v3.alarm.AlarmValueAddedInfo alarmValueAddedInfo;

    /**
     * Stores the reference unchecked; the public field and the getter return this same object,
     * including null.
     */
    public AlarmValueAddedInfoEvent(com.videogo.model.v3.alarm.AlarmValueAddedInfo alarmValueAddedInfo) {
        this.alarmValueAddedInfo = alarmValueAddedInfo;
    }

    public com.videogo.model.v3.alarm.AlarmValueAddedInfo getAlarmValueAddedInfo() {
        return alarmValueAddedInfo;
    }
}
