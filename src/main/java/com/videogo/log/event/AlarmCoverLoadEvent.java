package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;

/** Logged when the cover picture of an alarm message has loaded or failed to load. */
public class AlarmCoverLoadEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_alarm_cover_load";

    public final String msgId;
    public final long time;
    public final String deviceSerial;
    public final int channel;
    public final String pic;
    /** 0: loaded, 1: failed. */
    public final int loadState;
    public final int picCrypt;
    public final int recState;
    public final int width;
    public final int height;
    /** When the load was asked for (ms). */
    public final long requestTime;

    public AlarmCoverLoadEvent(String msgId, long time, String deviceSerial, int channel, String pic, int loadState,
                               int picCrypt, int recState, int width, int height, long requestTime) {
        super(SYSTEM_NAME);
        this.msgId = msgId;
        this.time = time;
        this.deviceSerial = deviceSerial;
        this.channel = channel;
        this.pic = pic;
        this.loadState = loadState;
        this.picCrypt = picCrypt;
        this.recState = recState;
        this.width = width;
        this.height = height;
        this.requestTime = requestTime;
    }
}
