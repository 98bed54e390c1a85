package com.videogo.log.event;

import com.oblatix.ezvizlog.CommonEvent;

/**
 * Logged for the search of an alarm's video (message playback): which alarm and device, the
 * searched time range, what the device (Bd) and the cloud (Yun) searches found, their error codes
 * and how long each took, and whether the video was played from the device's or the cloud's file.
 */
public class AlarmVideoSearchEvent extends CommonEvent {

    public static final String SYSTEM_NAME = "app_alarm_video_search";

    public String alarmId;
    public String deviceSerial;
    public int channelNo;
    public long alarmTime;
    public long timestamp;
    public long searchStartTime;
    public long searchEndTime;
    /** 1: a video was found; 2: the search failed or found nothing. */
    public int uret;
    /** Files found on the device and in the cloud. */
    public int shBdnum;
    public int shYunnum;
    /** Error codes of the device and cloud searches. */
    public int shBdcode;
    public int shYuncode;
    /** How long the device and cloud searches took (ms). */
    public long shBdct;
    public long shYunct;
    public int retryCount;
    /** 0: played from the device's file; 1: from the cloud's. */
    public int via;

    public AlarmVideoSearchEvent() {
        super(SYSTEM_NAME);
    }
}
