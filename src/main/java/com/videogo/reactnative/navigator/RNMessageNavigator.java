/*
 * Builds intents that open React Native message screens and, for most entry points, starts them at
 * once. Each intent targets EZReactBizActivity or EZTransReactBizActivity and picks a screen with
 * a "biz" bundle name and an "entry" inside it, plus screen-specific extras. The two
 * openMsgDetailIndex overloads both go through createMsgDetailIndex. The push variants add
 * FLAG_ACTIVITY_NEW_TASK, and the three-argument openPushMsgDetailIndex first clears
 * AlarmLogInfoManager's alarm lists. sendServiceSmartAlarmEvent runs the other way, turning a call
 * from the RN side into an EventBus post; the class keeps no state of its own.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.mixedevent.AlarmValueAddedInfoEvent;
import com.videogo.model.v3.alarm.AlarmValueAddedInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.model.v3.message.MsgSubTypeInfo;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.activity.EZTransReactBizActivity;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RNMessageNavigator {
    public static final String LOG_TAG = "RNMessageNavigator";

    /**
     * The stype argument is sent under the "serials" key and title under "date", so the RN screen
     * must read those keys rather than "stype" or "title".
     */
    public static void openMsgListSelect(Context context, int type, String stype, String title) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleMessage");
        intent.putExtra("entry", "select");
        intent.putExtra("type", type);
        intent.putExtra("serials", stype);
        intent.putExtra("date", title);
        context.startActivity(intent);
    }

    public static void openMsgListSetting(Context context, int type, String title) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleMessage");
        intent.putExtra("entry", "alarm");
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openAllThemesPage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleDiscover");
        intent.putExtra("entry", "SelectThemes");
        intent.putExtra("fromKey", "AppSystemMessage");
        context.startActivity(intent);
    }

    public static void openServiceReminderPage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessageCenter");
        intent.putExtra("entry", "ServiceRemind");
        context.startActivity(intent);
    }

    public static void openMsgRecommendPage(Context context, int type, String title) {
        // Unlike the neighbouring pages, this one is hosted by EZTransReactBizActivity, while biz
        // and entry still select the RN screen.
        Intent intent = new Intent(context, EZTransReactBizActivity.class);
        intent.putExtra("biz", "YXModuleMessage");
        intent.putExtra("entry", "detailRecommend");
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openInspectionAbnormalPage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessageCenter");
        intent.putExtra("entry", "VideoQualityDetection");
        context.startActivity(intent);
    }

    public static void openFlowAnalysisPage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ModuleMessageCenter");
        intent.putExtra("entry", "IntelligentAnalysis");
        context.startActivity(intent);
    }

    public static void openRNNotification(Context context, String biz, String entry) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", biz);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }


    /**
     * 跳转消息详情
     *
     * @param packageInfo pakage info
     * @param msg     msg
     */
    public static void openMsgDetailPage(Context context, YSRNModulePakageInfo packageInfo, AlarmMessage msg) {
        // Only the device record returned by the repository's local() path is used; when it is
        // null the method returns without starting anything, so the message opens no page.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(msg.getDeviceSerial(), DeviceDataSource.NO_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", packageInfo.getBiz());
        intent.putExtra("entry", packageInfo.getEntry());
        // Serial, model and category come from the looked-up DeviceInfo, not from msg, while the
        // full message is still sent below as JSON.
        intent.putExtra("subSerial", deviceInfo.getDeviceSerial());
        intent.putExtra("deviceModel", deviceInfo.getDeviceType());
        intent.putExtra("deviceCategory", deviceInfo.getDeviceCategory());
        // The whole AlarmMessage is serialized with JsonUtils, so the RN side gets it as one JSON
        // string under "AlarmInfo".
        intent.putExtra("AlarmInfo", JsonUtils.toJson(msg));
        context.startActivity(intent);
    }

    /**
     * RN 消息选择页面
     *
     * @param stype    消息二级类型
     * @param selectName 名字
     * @param date     日期
     */
    public static void openSystemMsgSelect(Context context, String stype, String selectName, String date, List<MsgSubTypeInfo> items) {
        Intent intent = new Intent(context, EZTransReactBizActivity.class);
        intent.putExtra("biz", "YXModuleMessage");
        intent.putExtra("entry", "systemSelect");
        intent.putExtra("stype", stype);
        intent.putExtra("selectName", selectName);
        intent.putExtra("date", date);
        // The MsgSubTypeInfo list is serialized to a single JSON string under "items", so the
        // screen parses it instead of reading typed extras.
        intent.putExtra("items", JsonUtils.toJson(items));
        context.startActivity(intent);
    }

    /**
     * RN 消息选择页面
     *
     * @param stype    消息二级类型
     * @param selectName 名字
     * @param date     日期
     */
    public static void openMsgAiSelect(Context context, String stype, String selectName, String date) {
        Intent intent = new Intent(context, EZTransReactBizActivity.class);
        intent.putExtra("biz", "YXModuleMessage");
        intent.putExtra("entry", "aiSelect");
        intent.putExtra("stype", stype);
        intent.putExtra("selectName", selectName);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    /**
     * RN 智能告警
     */
    public static void openServiceSmartAlarmManage(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceSmartAlarm");
        intent.putExtra("entry", "manage");
        intent.putExtra("fromKey", 3013);
        context.startActivity(intent);
    }

    /**
     * RN 视频质量检测管理
     */
    public static void openServiceVideoQualityDetection(Context context) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "ServiceVideoQualityDetection");
        intent.putExtra("entry", "DredgeFacility");
        intent.putExtra("fromKey", 7013);
        context.startActivity(intent);
    }

    /**
     * Only "updateSmartAlarmInfo" is handled, and any other methodName falls through and does
     * nothing. For that name, params must hold a string under "alarmValueAdded". For example,
     * {"alarmValueAdded":"{...}"} is parsed into AlarmValueAddedInfo and posted on the default
     * EventBus. A missing key makes getString throw JSONException, which reaches the caller before
     * anything is posted.
     */
    public static void sendServiceSmartAlarmEvent(String methodName, JSONObject params) throws JSONException {
        switch (methodName) {
            case "updateSmartAlarmInfo":
                LogUtil.d("ServiceSmartAlarm", "data:" + params.toString());
                AlarmValueAddedInfo alarmValueAddedInfo = JsonUtils.fromJson(params.getString("alarmValueAdded"), AlarmValueAddedInfo.class);
                AlarmValueAddedInfoEvent event = new AlarmValueAddedInfoEvent(alarmValueAddedInfo);
                EventBus.getDefault().post(event);
                break;
        }
    }

    /**
     * 跳转消息详情
     *
     * @param type      消息type
     * @param msgInfos  消息InfoList
     * @param stype     消息二级类型
     */
    public static void openMsgDetailIndex(Context context, int type, List<MsgInfo> msgInfos, String msgId, String stype, String serials, String date) {
        // Passes null for msgIds, so the built intent carries only the JSON list of message infos.
        Intent intent = createMsgDetailIndex(context, type, msgInfos, null, msgId, stype, serials, date);
        context.startActivity(intent);
    }

    /**
     * Passes null for msgInfos, so the built intent carries only the msgIds string.
     */
    public static void openMsgDetailIndex(Context context, int type, String msgIds, String msgId, String stype, String serials, String date) {
        Intent intent = createMsgDetailIndex(context, type, null, msgIds, msgId, stype, serials, date);
        context.startActivity(intent);
    }

    /**
     * Builds the intent without starting it, so callers can add flags or start it themselves. A
     * null msgInfos or msgIds leaves that key out entirely rather than storing null.
     */
    public static Intent createMsgDetailIndex(Context context, int type, List<MsgInfo> msgInfos, String msgIds, String msgId, String stype, String serials, String date) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleMessage");
        intent.putExtra("entry", "index");
        intent.putExtra("type", type);
        if (msgInfos != null) {
            intent.putExtra("msgInfos", JsonUtils.toJson(msgInfos));
        }
        if(msgIds != null){
            intent.putExtra("msgIds", msgIds);
        }
        intent.putExtra("msgId", msgId);
        intent.putExtra("stype", stype);
        intent.putExtra("serials", serials);
        intent.putExtra("date", date);
        // Marks this as the non-push path. The push intents use entry "push" and never set this
        // extra.
        intent.putExtra("isPush", false);
        return intent;
    }

    /**
     * Unlike createMsgDetailIndex, this sends no stype, serials or date, so the screen receives
     * only type and msgId.
     */
    public static Intent createPushMsgDetailIndex(Context context, int type, String msgId) {
        LogUtil.d(LOG_TAG, "createPushMsgDetailIndex subType:" + type + ", msgId:" +msgId);
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleMessage");
        intent.putExtra("entry", "push");
        intent.putExtra("type", type);
        intent.putExtra("msgId", msgId);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void openPushMsgDetailIndex(Context context, int type, String msgId, WritableMap openDoorRecordInfo) {
        Intent intent = new Intent(context, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleMessage");
        intent.putExtra("entry", "push");
        intent.putExtra("type", type);
        intent.putExtra("msgId", msgId);
        // Arguments.toBundle converts the WritableMap into a Bundle so it can travel as a single
        // extra. This overload does not clear the AlarmLogInfoManager lists that the
        // three-argument version clears.
        intent.putExtra("openDoorRecordInfo", Arguments.toBundle(openDoorRecordInfo));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openPushMsgDetailIndex(Context context, int type, String msgId) {
        // The notifier, device-offline and outside alarm lists are all cleared before the page
        // opens, and the intent is built by createPushMsgDetailIndex.
        AlarmLogInfoManager.getInstance().clearAlarmListFromNotifier();
        AlarmLogInfoManager.getInstance().clearDeviceOfflineAlarmList();
        AlarmLogInfoManager.getInstance().clearAllOutsideAlarmList();
        context.startActivity(createPushMsgDetailIndex(context, type, msgId));
    }
}
