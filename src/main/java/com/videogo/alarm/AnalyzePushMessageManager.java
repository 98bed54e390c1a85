package com.videogo.alarm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.util.LogUtil;

import org.json.JSONObject;

/**
 * Turns a push (its alert text, its ext and its server time) into an {@link AlarmLogInfoEx}, and
 * files the pushes that the app keeps.
 *
 * The ext is a JSON object. "notifyType" says what the push is about (1 alarm, 2 leave message,
 * 3 device event, 4 service notice, 10 device offline, 11 square review, 14 door bell call,
 * 1001/1002 account events); the other keys fill the message:
 * alarmId, alarmType, subType, deviceSerial, channelNo, alarmTime (ms), alarmName, picUrl,
 * picUrlGroup (";"-separated), crypt, checkSum, isCloud, recState, alarmFileId, contactType,
 * preTime, delayTime, videoFlag, leaveLen, webUrl1, webUrl2, bizType, bizData, pageType,
 * rnPageParas, entrance (an object), squareId, squareUrl, shareId, friendCount, imGroupId, and for
 * a door bell call: callingId, callingType, callingStatus, callerName, callingTime, customInfo,
 * analysisType, analysisResult.
 */
public class AnalyzePushMessageManager {

    private static final String TAG = "AnalyzePushMessageManager";

    /** Told to the notifier page when its list changed (NotifierActivity). */
    public static final String NOTIFIER_ALARM_LIST_CHANGE_ACTION = "com.videogo.action.NOTIFIER_ALARM_LIST_CHANGE_ACTION";

    /** Notify type of a door bell or cat-eye call: it starts the talk screen. */
    public static final int NOTIFY_TYPE_CALL = 14;

    /** The message of a push, or null when its ext can't be read. */
    public static AlarmLogInfoEx getAlarmLogInfoFromPushMsg(String message, String ext, long pushTime) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        JSONObject json;
        try {
            json = new JSONObject(ext);
        } catch (Exception e) {
            LogUtil.errorLog(TAG, "push ext is not readable: " + ext);
            return null;
        }
        if (!json.has("notifyType")) {
            return null;
        }
        AlarmLogInfoEx info = new AlarmLogInfoEx();
        info.notifyType = json.optInt("notifyType");
        info.subType = json.optInt("subType");
        info.pushTime = pushTime;
        info.isFromPush = true;
        info.logInfo = message;
        info.alarmVideoFlag = json.optInt("videoFlag");
        info.mLeaveLen = json.optInt("leaveLen");
        info.delayTime = json.optLong("delayTime");
        info.webUrl1 = optString(json, "webUrl1");
        info.webUrl2 = optString(json, "webUrl2");
        info.bizType = optString(json, "bizType");
        info.bizData = optString(json, "bizData");
        info.pageType = json.optInt("pageType");
        info.rnPageParas = optString(json, "rnPageParas");
        JSONObject entrance = json.optJSONObject("entrance");
        info.entranceInfo = entrance != null ? entrance.toString() : optString(json, "entrance");
        info.squareId = optString(json, "squareId");
        info.squareUrl = optString(json, "squareUrl");
        info.shareId = optString(json, "shareId");
        info.friendCount = optString(json, "friendCount");
        info.imGroupId = optString(json, "imGroupId");
        info.deviceCustomName = optString(json, "deviceName");

        String alarmId = optString(json, "alarmId");
        AlarmMessage alarmMessage = new AlarmMessage();
        alarmMessage.setAlarmId(alarmId);
        alarmMessage.setAlarmType(json.optInt("alarmType"));
        alarmMessage.setDeviceSerial(optString(json, "deviceSerial"));
        alarmMessage.setChannelNo(json.optInt("channelNo", 1));
        alarmMessage.setAlarmStartTime(json.optLong("alarmTime", pushTime));
        String alarmName = optString(json, "alarmName");
        alarmMessage.setAlarmName(TextUtils.isEmpty(alarmName) ? message : alarmName);
        alarmMessage.setCrypt(json.optInt("crypt"));
        alarmMessage.setCheckSum(optString(json, "checkSum"));
        alarmMessage.setIsCloud(json.optInt("isCloud"));
        alarmMessage.setRecState(json.optInt("recState"));
        alarmMessage.setAlarmFileId(optString(json, "alarmFileId"));
        alarmMessage.setCotactType(json.optInt("contactType"));
        alarmMessage.setPreTime(json.optInt("preTime"));
        alarmMessage.setDelayTime(json.optInt("delayTime"));
        info.alarmMessage = alarmMessage;
        info.enumAlarmType = AlarmType.getAlarmTypeById(json.optInt("alarmType"));

        AlarmPicUrlManager.getAlarmPicUrlFromPush(alarmId, optString(json, "picUrl"), info);
        AlarmPicUrlManager.getAlarmPicUrlGroupFromPush(alarmId, optString(json, "picUrlGroup"), info);

        if (info.notifyType == NOTIFY_TYPE_CALL) {
            info.doorBellPushAlarm = getDoorBellPushAlarm(json, info, pushTime);
        }
        return info;
    }

    private static DoorBellPushAlarm getDoorBellPushAlarm(JSONObject json, AlarmLogInfoEx info, long pushTime) {
        DoorBellPushAlarm call = new DoorBellPushAlarm();
        call.deviceSerial = info.alarmMessage.getDeviceSerial();
        call.channelNo = info.alarmMessage.getChannelNo();
        call.alarmName = info.alarmMessage.getAlarmName();
        call.deviceCustomName = info.deviceCustomName;
        call.picUrl = info.alarmMessage.getPicUrl();
        call.crypt = info.alarmMessage.getCrypt();
        call.checkSum = info.alarmMessage.getCheckSum();
        call.callingId = optString(json, "callingId");
        call.callingType = json.optInt("callingType");
        call.callingStatus = json.optInt("callingStatus");
        call.callerName = optString(json, "callerName");
        call.customInfo = optString(json, "customInfo");
        call.callingTimeMills = json.optLong("callingTime", pushTime);
        call.callingTime = String.valueOf(call.callingTimeMills);
        call.receiveTime = System.currentTimeMillis();
        call.analysisType = json.optInt("analysisType");
        JSONObject analysis = json.optJSONObject("analysisResult");
        if (analysis != null) {
            call.analysisResult = analysis.toString();
            AnalysisData data = new AnalysisData();
            data.setFaceToken(optString(analysis, "faceToken"));
            data.setMemberId(optString(analysis, "memberId"));
            data.setMemberName(optString(analysis, "memberName"));
            data.setAvatar(optString(analysis, "avatar"));
            data.setBlName(optString(analysis, "blName"));
            data.setType(analysis.optInt("type"));
            call.analysisData = data;
        }
        return call;
    }

    /**
     * Keeps a received push: in the notifier list when toNotifier (the app shows it now, and an
     * open notifier page is told to refresh), else in the outside list (read when the app is opened
     * from the system notification).
     */
    public static void insertNewAlarmLogInfo(Context context, AlarmLogInfoEx info, boolean toNotifier) {
        if (info == null) {
            return;
        }
        AlarmLogInfoManager.getInstance().addPushAlarmLogInfo(info, toNotifier);
        if (toNotifier && context != null) {
            Intent intent = new Intent(NOTIFIER_ALARM_LIST_CHANGE_ACTION);
            intent.putExtra("NOTIFICATION_NEW", true);
            intent.putExtra("NOTIFICATION_TYPE", info.getNotifyType());
            intent.putExtra("ALARM_TYPE", info.getAlarmMessage() == null ? 0 : info.getAlarmMessage().getAlarmType());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /** A push that asks for an action at once (a call to answer) rather than a message to show. */
    public static boolean isActionMessage(int notifyType) {
        return notifyType == NOTIFY_TYPE_CALL;
    }

    /** Device events that change the device list (PushDeviceControl handles types 5 to 9). */
    public static boolean isDeviceControlMessage(int alarmType) {
        return alarmType >= 5 && alarmType <= 9;
    }

    private static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
