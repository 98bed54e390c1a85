/*
 * Static helpers for the message screens. They build a cat-eye message title, check a device's
 * category against the locally cached device record, and hold a process-wide flag for the result
 * of an audio request. They also turn a push alarm plus its launching Intent into receive and
 * click events for the log service. reportPushReceiveLog builds its event through buildReportLog,
 * while reportPushClickLog repeats the same field extraction inline. The static fields are shared
 * by every caller in the process.
 */
package com.videogo.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AnalysisData;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.log.event.PushAlarmClickEvent;
import com.videogo.log.event.PushReceiveEvent;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.push.PushCache;
import com.videogo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotNull;

public class MessageUtils {
    /**
     * Used as the tag for the error log lines written when reporting fails.
     */
    public static final String logTag = MessageUtils.class.getName();
    public static List<String> memberImgList = new ArrayList<>();

    /**
     * Returns null when info is null. With no bl name, the member name is formatted into
     * message_type; otherwise the member name is placed in front of message_type2, which is
     * formatted with the bl name.
     */
    public static String getCatEyeTitle(Context context, AnalysisData info) {
        if (info == null) return null;

        if (TextUtils.isEmpty(info.getBlName())) {
            return context.getString(com.videogo.commonmsg.R.string.message_type, info.getMemberName());
        } else {
            return info.getMemberName() + context.getString(com.videogo.commonmsg.R.string.message_type2, info.getBlName());
        }
    }

    public static boolean isWatchDevice(@NotNull String deviceSerial) {
        if (!TextUtils.isEmpty(deviceSerial)) {
            // Looks only at the local device cache via local(), so a serial that is not cached
            // yields false.
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            return deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch;
        }
        return false;
    }

    /**
     * Same lookup as isWatchDevice, but this one matches the ChildRobot category.
     */
    public static boolean isStoryMachine(@NotNull String deviceSerial) {
        if (!TextUtils.isEmpty(deviceSerial)) {
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            return deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.ChildRobot;
        }
        return false;
    }

    public static boolean isIsRequestAudioSuccess() {
        return requestAudioSuccess;
    }

    public static void setIsRequestAudioSuccess(boolean isRequestAudioSuccess) {
        MessageUtils.requestAudioSuccess = isRequestAudioSuccess;
    }

    /**
     * Starts false and keeps its value for the life of the process until setIsRequestAudioSuccess
     * changes it.
     */
    public static boolean requestAudioSuccess = false;

    /**
     * Only a type of 0 counts as a stranger; any other value returns false.
     */
    public static boolean isStranger(Context context, AnalysisData data) {
        if (data.getType() == 0) {
            return true;
        }
        return false;
    }

    @NonNull
    public static PushReceiveEvent buildReportLog(Intent intent, AlarmLogInfoEx alarmLogInfoEx) {
        // The trace id comes from the NOTIFICATION_ID extra, and PROTO_TYPE defaults to 1 when the
        // Intent lacks it.
        String traceId = intent.getStringExtra("NOTIFICATION_ID");
        int protoType = intent.getIntExtra("PROTO_TYPE", 1);
        // When notify type is 14, the serial, id and type come from the door bell payload; for
        // every other notify type they come from the alarm message.
        String alarmDeviceSerial = alarmLogInfoEx.getNotifyType() == 14 ? alarmLogInfoEx.getDoorBellPushAlarm().getDeviceSerial() : alarmLogInfoEx.getAlarmMessage().getDeviceSerial();
        int notifyType = alarmLogInfoEx.getNotifyType();
        String alarmId = alarmLogInfoEx.getNotifyType() == 14 ? alarmLogInfoEx.getDoorBellPushAlarm().getCallingId() : alarmLogInfoEx.getAlarmMessage().getAlarmId();
        int alarmType = alarmLogInfoEx.getNotifyType() == 14 ? alarmLogInfoEx.getDoorBellPushAlarm().getCallingType() : alarmLogInfoEx.getAlarmMessage().getAlarmType();
        String clientId = PushCache.getPushClientId();
        int delayTime = alarmLogInfoEx.getDelayTime();
        long serverTime = alarmLogInfoEx.getPushTime();
        // Only builds the event; reportPushReceiveLog is the method that sends it.
        return new PushReceiveEvent(traceId, protoType, alarmDeviceSerial, alarmId, notifyType, alarmType, clientId, delayTime, serverTime);
    }

    public static void reportPushReceiveLog(Intent intent, AlarmLogInfoEx alarmLogInfoEx) {
        // Returns without logging when the info or its alarm message is missing. This applies even
        // for notify type 14, which reads the door bell payload instead.
        if (alarmLogInfoEx == null || alarmLogInfoEx.getAlarmMessage() == null) return;
        try {
            PushReceiveEvent pushReceiveEvent = buildReportLog(intent, alarmLogInfoEx);
            OblatixLog.log(pushReceiveEvent);
        } catch (Exception e) {
            LogUtil.errorLog(logTag, e.getMessage());
        }
    }

    public static void reportPushClickLog(Intent intent, AlarmLogInfoEx alarmLogInfoEx) {
        if (alarmLogInfoEx == null || alarmLogInfoEx.getAlarmMessage() == null) return;
        try {
            String traceId = intent.getStringExtra("NOTIFICATION_ID");
            int protoType = intent.getIntExtra("PROTO_TYPE", 1);
            // Mirrors the extraction in buildReportLog, so a change to one must be repeated in the
            // other.
            String alarmDeviceSerial = alarmLogInfoEx.getNotifyType() == 14 ? alarmLogInfoEx.getDoorBellPushAlarm().getDeviceSerial() : alarmLogInfoEx.getAlarmMessage().getDeviceSerial();
            int notifyType = alarmLogInfoEx.getNotifyType();
            String alarmId = alarmLogInfoEx.getNotifyType() == 14 ? alarmLogInfoEx.getDoorBellPushAlarm().getCallingId() : alarmLogInfoEx.getAlarmMessage().getAlarmId();
            int alarmType = alarmLogInfoEx.getNotifyType() == 14 ? alarmLogInfoEx.getDoorBellPushAlarm().getCallingType() : alarmLogInfoEx.getAlarmMessage().getAlarmType();
            String clientId = PushCache.getPushClientId();

            // Unlike the receive event, this carries no delay or server time, and it passes a
            // fixed trailing argument of 1.
            PushAlarmClickEvent pushReceiveEvent = new PushAlarmClickEvent(traceId, protoType, alarmDeviceSerial, alarmId, notifyType, alarmType, clientId, 1);
            OblatixLog.log(pushReceiveEvent);
        } catch (Exception e) {
            LogUtil.errorLog(logTag, e.getMessage());
        }
    }

}
