/*
 * Handles push-related broadcasts and turns each received push message into app behaviour.
 * onReceive hands the broadcast to CrashInterceptor through an AspectJ join point and an
 * OnReceiveClosure, whose run calls dispatchReceive; the received-notification action then moves
 * work to a long-running pool thread, where processPushIntent parses the message, logs it, checks
 * login state and branches on the notify type. Depending on that type it updates device state,
 * forces a logout, starts a video call, or saves the message and shows either an in-app banner
 * (foreground) or a system notification (background). The static flags PushUtils.isShowMainTab and
 * PushUtils.hasOutSideMessage are set in processPushIntent before the save, show and jump-intent
 * methods read them.
 */
package com.videogo.androidpn;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.oblatix.ezvizlog.OblatixLog;
import com.oblatix.xrouter.XRouter;
import com.videogo.R;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmType;
import com.videogo.alarm.AnalyzePushMessageManager;
import com.videogo.alarm.DoorBellPushAlarm;
import com.videogo.alarm.NoticeInfo;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.ezhybridnativesdk.EZReactActivity;
import com.videogo.hook.CrashInterceptor;
import com.videogo.hybrid.CommonWebActivity;
import com.videogo.log.event.EzPushReceiveEvent;
import com.videogo.log.event.PushReceiveEvent;
import com.videogo.login.LoadingActivity;
import com.videogo.main.EmptyActivity;
import com.videogo.main.MainTabActivity;
import com.videogo.main.RootActivityLifecycle;
import com.videogo.message.MessageUtils;
import com.videogo.message.leavemessage.LeaveMessageActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.ui.PlaybackNavigation;
import com.videogo.push.PushUtils;
import com.videogo.pushui.androidpn.NotifierActivity;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.eventemitter.RNEventEmitter;
import com.videogo.reactnative.msg.Msg;
import com.videogo.reactnative.msg.ReactMsgManager;
import com.videogo.reactnative.navigator.RNDevicePhoneNavigator;
import com.videogo.reactnative.navigator.RNMessageNavigator;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.square.play.SquarePlayActivity;
import com.videogo.util.CustomNetUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.RingtoneAndVibrateUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.videotalk.VideoTalkActivity;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.UserNavigator;
import com.videogo.xrouter.service.DoorVideoService;
import com.videogo.xrouter.service.PushNotificationService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * This class is to be notified of messages targeted for your application.
 */
@Route(path = "/main/PushNotificationService", extras = 9)
public class AndroidpnReceiver extends BroadcastReceiver implements PushNotificationService {

    /**
     * Runs on a pool thread (see receiveNotification). It parses the message once and reuses the
     * resulting AlarmLogInfoEx for every later branch; a null parse result ends processing right
     * after the receive event is logged.
     */
    public static void processPushIntent(Context context, Intent intent) {
        String notificationId = intent.getStringExtra("NOTIFICATION_ID");
        String notificationMessage = intent.getStringExtra("NOTIFICATION_MESSAGE");
        String notificationExtStr = intent.getStringExtra("NOTIFICATION_EXT");
        // -1 when the extra is absent; the latency below is dtTime minus this value, e.g. sent at
        // 1000 ms and received at 1250 ms gives 250.
        long notificationTime = intent.getLongExtra("NOTIFICATION_T", -1L);

        LogUtil.debugLog(TAG, "push recieve message:\n" +
                "notificationExt = " + notificationExtStr + ";\n" +
                "notificationMessage = " + notificationMessage + "\n");

        // 解析消息
        AlarmLogInfoEx alarmLogInfoEx = AnalyzePushMessageManager.getAlarmLogInfoFromPushMsg(notificationMessage, notificationExtStr, notificationTime);

        // 记录上报事件
        long dtTime = System.currentTimeMillis();
        // Built and logged before the null check so that unparseable messages are still reported,
        // with notify type and sub type 0.
        EzPushReceiveEvent ezPushReceiveEvent = new EzPushReceiveEvent(
                LocalInfo.getInstance().getRealUserName(),
                notificationId,
                notificationMessage,
                notificationExtStr,
                notificationTime,
                DateTimeUtil.formatTimeToYMDHMS(dtTime),
                dtTime - notificationTime,
                LocalInfo.getInstance().getUserPhone(),
                0,
                alarmLogInfoEx != null ? alarmLogInfoEx.getNotifyType() : 0,
                alarmLogInfoEx != null ? alarmLogInfoEx.getSubType() : 0
        );

        OblatixLog.log(ezPushReceiveEvent);
        if (alarmLogInfoEx == null) {
            LogUtil.debugLog(TAG, "push消息解析失败....直接废弃....");
            return;
        }

        LocalInfo localInfo = LocalInfo.getInstance();
        if ((localInfo.getIsLogin() || !TextUtils.isEmpty(localInfo.getUserName()))
                && !TextUtils.isEmpty(localInfo.getRfSessionID())
                && localInfo.isMessagePush()) {
            // Cleared for every accepted message, so only the update-message path in
            // createJumpIntent leaves a tab selection behind.
            PushUtils.isShowMainTab = "";
            // Runs before the type branching, so React Native receives every accepted message,
            // including types dropped further down.
            dispatchRnMessage(notificationExtStr, alarmLogInfoEx);
            PushReceiveEvent pushReceiveEvent = null;
            // Action messages get a report event built here and passed on to handleActionMessage,
            // which fills in its call type; every other message is reported right away.
            if (AnalyzePushMessageManager.isActionMessage(alarmLogInfoEx.getNotifyType())) {
                pushReceiveEvent = MessageUtils.buildReportLog(intent, alarmLogInfoEx);

            } else {
                // 被动上报
                MessageUtils.reportPushReceiveLog(intent, alarmLogInfoEx);
            }
            // Branch order matters: 1001 and 1002 are checked before the generic action check, and
            // type 3 device-control alarms before the ignored alarm types 20 and 21.
            if (alarmLogInfoEx.getNotifyType() == 1001) {
                PushDeviceControl.handleDeviceStatusMessage(alarmLogInfoEx);

            } else if (alarmLogInfoEx.getNotifyType() == 1002) {
                String featureCode = alarmLogInfoEx.getEntranceValue("featureCode");
                // Logs out unless the feature code names this device's own hardware code; "all"
                // always logs out, including this device.
                if (TextUtils.equals("all", featureCode)
                        || !TextUtils.equals(localInfo.getHardwareCode(), featureCode)) {
                    // In the background the action is only stored for the lifecycle handler to use
                    // later; in the foreground the logout, main tab and login screen are opened at
                    // once.
                    if (GlobalVariable.APP_IS_BACKGROUND.get()) {
                        RootActivityLifecycle.sUserAction = alarmLogInfoEx.getEntranceValue("action");
                    } else {
                        XRouter.getRouter().create(ServiceNavigator.class)
                                .getLoginService().logout(localInfo.getContext(), true);
                        XRouter.getRouter().create(MainNavigator.class).toMainTabActivity();
                        XRouter.getRouter().create(UserNavigator.class).toUserLoginActivity(alarmLogInfoEx.getEntranceValue("action"));
                    }
                }
            } else if (AnalyzePushMessageManager.isActionMessage(alarmLogInfoEx.getNotifyType())) {
                // 处理 如门铃拨打
                handleActionMessage(context, alarmLogInfoEx, pushReceiveEvent, intent);

            } else if (alarmLogInfoEx.getNotifyType() == 3
                    && AnalyzePushMessageManager.isDeviceControlMessage(alarmLogInfoEx.getAlarmMessage().getAlarmType())) {
                // 设备状态变化
                PushDeviceControl.handleDeviceControlMessage(alarmLogInfoEx);

            } else if (alarmLogInfoEx.getNotifyType() == 3 && (alarmLogInfoEx.getAlarmMessage().getAlarmType() == 20
                    || alarmLogInfoEx.getAlarmMessage().getAlarmType() == 21)) {
                // 告警类型为20、21的设备消息不做处理

            } else {
                // The outside flag must be set before saveReceivedMessage, which reads it to
                // choose which types to store.
                if (!GlobalVariable.APP_IS_BACKGROUND.get()) {
                    PushUtils.hasOutSideMessage = false;
                    // 处理mall更新的情况
                    if (handleMallUpdateMessage(alarmLogInfoEx)) {
                        // In the foreground a mall update message is fully consumed: the event is
                        // emitted and nothing is saved or shown. In the background it is still
                        // saved and notified below.
                        return;
                    }
                    saveReceivedMessage(context, alarmLogInfoEx);
                    showInsideMessage(context, alarmLogInfoEx, intent);

                } else {
                    PushUtils.hasOutSideMessage = true;
                    handleMallUpdateMessage(alarmLogInfoEx);
                    saveReceivedMessage(context, alarmLogInfoEx);
                    showOutSideMessage(context, intent, alarmLogInfoEx);
                }
            }
        } else {
            LogUtil.debugLog(TAG, "用户信息不完整，不展示消息，抛弃....");
            MessageUtils.reportPushReceiveLog(intent, alarmLogInfoEx);
        }
    }

    /**
     * Expects pushReceiveEvent to be non-null whenever a door bell alarm is present;
     * processPushIntent builds it for every action message before calling here. Messages without a
     * door bell alarm do nothing.
     */
    public static void handleActionMessage(final Context context, AlarmLogInfoEx alarmLogInfoEx,
                                           PushReceiveEvent pushReceiveEvent, Intent intent) {
        LogUtil.debugLog(TAG, "handleActionMessage:" + alarmLogInfoEx.getNotifyType());
        // The caller is on a pool thread, so the call screen is started from a runnable posted to
        // the main looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        DoorBellPushAlarm doorBellPushAlarm = alarmLogInfoEx.getDoorBellPushAlarm();
        if (doorBellPushAlarm != null) {
            pushReceiveEvent.callType = doorBellPushAlarm.getCallingType();
            // the call rings on the main thread: a watch's video call on the video talk screen,
            // any other device's (door bell, entrance) on the door video page
            final DoorBellPushAlarm call = doorBellPushAlarm;
            final PushReceiveEvent event = pushReceiveEvent;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Looked up in the local device cache when the runnable runs; a device that is
                    // not cached (null) takes the door video path.
                    DeviceInfo device = DeviceRepository.getDevice(call.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                    if (device != null && device.getYsDeviceCategory() == YSDeviceCategory.Watch) {
                        VideoTalkActivity.startVideoCall(call, event);
                    } else {
                        ARouter.getInstance().navigation(DoorVideoService.class).startVideoCall(call, event);
                    }
                }
            });
        }
    }

    /**
     * Picks a target screen by notify type, then copies the push extras onto it and posts a system
     * notification. Types with no matching branch leave jumpIntent null and post nothing.
     */
    public static void showOutSideMessage(Context context, Intent intent, AlarmLogInfoEx alarmLogInfoEx) {
        Intent jumpIntent = null;
        LocalInfo localInfo = LocalInfo.getInstance();
        int notifyType = alarmLogInfoEx.getNotifyType();
        LogUtil.debugLog(TAG, "showOutSideMessage:" + notifyType);
        // Without login, only types 4 and 11 still get their own target; every other type opens
        // the loading screen.
        if (localInfo.getIsLogin() || notifyType == 4 || notifyType == 11) {
            if (notifyType == 1) {
                if (localInfo.getIsLogin()) {
                    // An out-of-zone alarm opens the sensor page, with the cached device name or
                    // an empty name when the device is not cached.
                    if (alarmLogInfoEx.getEnumAlarmType() == AlarmType.OUT_DETECTION_ZONE_AREA) {
                        DeviceInfo deviceInfo = DeviceRepository.getDevice(alarmLogInfoEx.getAlarmMessage().getDeviceSerial(),
                                DeviceDataSource.ALL_FILTER).local();
                        jumpIntent = RNDevicePhoneNavigator.createRNPhoneSensor(context, alarmLogInfoEx.getAlarmMessage().getDeviceSerial(),
                                deviceInfo != null ? deviceInfo.getName() : "");
                    } else {
                        jumpIntent = RNMessageNavigator.createPushMsgDetailIndex(context, alarmLogInfoEx.getSubType(), alarmLogInfoEx.getAlarmMessage().getAlarmFileId());
                    }
                } else {
                    jumpIntent = new Intent(context, LoadingActivity.class);
                }
            } else if (notifyType == 2) {
                jumpIntent = new Intent(context, LeaveMessageActivity.class);
                jumpIntent.putExtra("com.videogo.EXTRA_DEVICE_ID", alarmLogInfoEx.getAlarmMessage().getDeviceSerial());
                jumpIntent.putExtra("com.videogo.EXTRA_CHANNEL_NO", alarmLogInfoEx.getAlarmMessage().getChannelNo());
                jumpIntent.putExtra("com.videogo.EXTRA_INTERACTIVE_MODE", alarmLogInfoEx.getAlarmMessage().getCotactType());
                jumpIntent.putExtra("com.videogo.EXTRA_NETWORK_TIP", true);
            } else if (notifyType == 3) {
                // Alarm type 10 opens cloud playback for the alarm's device and channel with start
                // value 0; any other type 3 alarm opens the empty activity.
                if (alarmLogInfoEx.getAlarmMessage().getAlarmType() == 10) {
                    jumpIntent = PlaybackNavigation.cloudPlayback(context, alarmLogInfoEx.getAlarmMessage().getDeviceSerial(),
                            alarmLogInfoEx.getAlarmMessage().getChannelNo(), 0L, false);
                } else {
                    jumpIntent = new Intent(context, EmptyActivity.class);
                }
            } //增值服务
            else if (notifyType == 4) {
                String bizType = alarmLogInfoEx.getBizType();
                String bizData = alarmLogInfoEx.getBizData();
                String deviceSerial = "";
                String channelNo = "";
                if (!TextUtils.isEmpty(bizData)) {
                    // Business data is "serial|channel", e.g. "ABC123|1" gives serial ABC123 and
                    // channel "1"; with fewer than two parts both stay empty.
                    String[] bizDatas = bizData.split("\\|");
                    if (bizDatas.length >= 2) {
                        deviceSerial = bizDatas[0];
                        channelNo = bizDatas[1];
                    }
                }
                // A switch on a null String throws NullPointerException, so null becomes the empty
                // string and takes the default case.
                if (bizType == null) {
                    bizType = "";
                }

                switch (bizType) {
                    case "ServiceCloud":
                        // Only a non-empty serial with a non-zero numeric channel opens the cloud
                        // service page; "ABC123|0" instead goes through createJumpIntent.
                        if (!TextUtils.isEmpty(deviceSerial) && TextUtils.isDigitsOnly(channelNo)
                                && Integer.valueOf(channelNo) != 0) {
                            jumpIntent = RNServiceCloudNavigator.creatRnServiceCloudIndexIntent(context,
                                    deviceSerial, Integer.valueOf(channelNo), 0, 2020);
                        } else {
                            jumpIntent = createJumpIntent(context, alarmLogInfoEx);
                        }

                        break;
                    default:
                        jumpIntent = createJumpIntent(context, alarmLogInfoEx);
                        break;
                }
            } else if (notifyType == 10) {
                jumpIntent = new Intent(context, MainTabActivity.class);
            } else if (notifyType == 11) {     //广场审核反馈
                int alarmType = alarmLogInfoEx.getAlarmMessage().getAlarmType();
                // Alarm types 2, 3 and 4 each get a target; any other square alarm type leaves
                // jumpIntent null, so no notification is posted.
                if (alarmType == 2) {
                    jumpIntent = new Intent(context, SquarePlayActivity.class);
                    jumpIntent.putExtra("com.videogo.EXTRA_SQUARE_ID", alarmLogInfoEx.getSquareId());
                    jumpIntent.putExtra("com.videogo.EXTRA_TITLE", alarmLogInfoEx.getLogInfo());
                } else if (alarmType == 3) {
                    jumpIntent = new Intent(context, EmptyActivity.class);
                } else if (alarmType == 4) {//广场审核驳回原因推送
                    jumpIntent = new Intent(context, CommonWebActivity.class);
                    String webUrl = WebUtil.getSquareRejectedReasonUrl(alarmLogInfoEx.getSquareId());
                    jumpIntent.putExtra(".EXTRA_URL", webUrl);
                    jumpIntent.putExtra("com.videogo.EXTRA_TITLE",
                            context.getString(R.string.examine_fail_reason));
                }
            } else if (notifyType == 22) {
                // Opens the other client at its message page when it is installed, otherwise a web
                // page.
                if (Utils.isYSPaiClientAvailable(context)) {
                    jumpIntent = Utils.getYSPaiLauncherIntent("message");
                } else {
                    String webUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.hikretail.app";
                    jumpIntent = new Intent(context, CommonWebActivity.class);
                    jumpIntent.putExtra(".EXTRA_URL", webUrl);
                }
            }
        } else {//用户未登录的处理
            jumpIntent = new Intent(context, LoadingActivity.class);
        }

        //装载intent
        if (jumpIntent != null) {
            jumpIntent.putExtra("NOTIFICATION_TYPE", notifyType);

            // The alarm type extra is added only for type 1, the one type whose alarm type the
            // receiving screens get here.
            if (notifyType == 1) {
                jumpIntent.putExtra("ALARM_TYPE", alarmLogInfoEx.getAlarmMessage().getAlarmType());
            }
            jumpIntent.putExtra("MSG_SUB_TYPE", alarmLogInfoEx.getSubType());
            jumpIntent.putExtra("MSG_ID", alarmLogInfoEx.getAlarmMessage().getAlarmFileId());

            jumpIntent.putExtra("NOTIFICATION_ID", intent.getStringExtra("NOTIFICATION_ID"));
            jumpIntent.putExtra("NOTIFICATION_MESSAGE", intent.getStringExtra("NOTIFICATION_MESSAGE"));
            jumpIntent.putExtra("NOTIFICATION_EXT", intent.getStringExtra("NOTIFICATION_EXT"));
            jumpIntent.putExtra("NOTIFICATION_T", intent.getLongExtra("NOTIFICATION_T", -1L));

            jumpIntent.putExtra("PROTO_TYPE", intent.getIntExtra("PROTO_TYPE", -1));

            // Applied after the explicit extras, so for any key also present in the incoming
            // intent the incoming value wins.
            jumpIntent.putExtras(intent.getExtras());

            // Needed because the notification's target is launched from outside an activity
            // context.
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // A failure to post the notification is printed and swallowed, so the rest of the push
            // handling is not interrupted.
            try {
                PushNotification.notifyNotification(context, jumpIntent, alarmLogInfoEx);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static final String TAG = "AndroidpnReceiver";

    /**
     * The join point and closure carry this receiver, context and intent; CrashInterceptor
     * receives the linked closure, and the closure's run calls dispatchReceive with them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 经CrashInterceptor拦截后再分发广播
        JoinPoint joinPoint = Factory.makeJP(onReceiveStaticPart, this, this, context, intent);
        CrashInterceptor crashInterceptor = CrashInterceptor.aspectOf();
        OnReceiveClosure onReceiveClosure = new OnReceiveClosure(new Object[]{this, context, intent, joinPoint});
        crashInterceptor.hookBroadcastReceiver(onReceiveClosure.linkClosureAndJoinPoint(69648));
    }

    @Override
    public void init(Context context) {

    }


    /**
     * Shows a banner activity over the app for the listed types, but only while the push setting
     * switch is on.
     */
    public static void showInsideMessage(Context context, AlarmLogInfoEx alarmLogInfoEx, Intent intent) {
        if (!GlobalVariable.PUSH_SETTING_SWITCH.get()) {
            return;
        }

        int notifyType = alarmLogInfoEx.getNotifyType();
        LogUtil.debugLog(TAG, "showInSideMessage:" + notifyType);
        if (notifyType == 1
                || notifyType == 2
                || notifyType == 3
                || notifyType == 4
                || notifyType == 10
                || notifyType == 11
                || notifyType == 22) {
            // Set only on the path where a banner is about to be started.
            EZReactActivity.disableSendOnPause = true;
            Intent localIntent = new Intent(context, NotifierActivity.class);
            localIntent.putExtras(intent.getExtras());
            localIntent.putExtra("NOTIFICATION_TYPE", notifyType);
            if (notifyType == 1) {
                localIntent.putExtra("ALARM_TYPE", alarmLogInfoEx.getAlarmMessage().getAlarmType());
            }
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                // Starting from the top activity lets the slide-in transition apply; without one
                // it falls back to the given context, which the new-task flag allows.
                Activity topActivity = ActivityStack.getInstance().getCurrentActivity();
                if (topActivity != null) {
                    topActivity.startActivity(localIntent);
                    topActivity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
                } else {
                    context.startActivity(localIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolution order: a React Native page when pageType is 1 and the params parse as JSON; then
     * the update message; then an empty URL; then the URL scheme. Each earlier match returns
     * without adding notice extras.
     */
    public static Intent createJumpIntent(Context context, AlarmLogInfoEx alarmLogInfoEx) {
        int pageType = alarmLogInfoEx.getPageType();
        String rnPageParas = alarmLogInfoEx.getRnPageParas();
        Intent jumpIntent = null;

        if (!TextUtils.isEmpty(rnPageParas)) {
            JSONObject rnPageParasJson = null;
            try {
                // Invalid JSON is printed and ignored, leaving the intent to be chosen from the
                // URL fields.
                rnPageParasJson = new JSONObject(rnPageParas);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pageType == 1 && rnPageParasJson != null) {
                jumpIntent = RNActivityUtils.createReactNaiveIntent(context, rnPageParasJson);
                return jumpIntent;
            }
        }

        String pushUrlScheme = Uri.parse(alarmLogInfoEx.getWebUrl1()).getScheme();
        if (alarmLogInfoEx.getNotifyType() == 4 &&
                alarmLogInfoEx.getAlarmMessage().getAlarmType() == 4000) {//该消息类型为更新消息
            // Records the MORE tab for the main screen to use; processPushIntent clears it again
            // for the next accepted message.
            PushUtils.isShowMainTab = MainTabActivity.MainMenu.MORE.name();
            if (LocalInfo.getInstance().getIsLogin()) {
                jumpIntent = new Intent(context, EmptyActivity.class);
            } else {
                jumpIntent = new Intent(context, LoadingActivity.class);
            }
            return jumpIntent;

        } else if (TextUtils.isEmpty(alarmLogInfoEx.getWebUrl1())) {
            if (LocalInfo.getInstance().getIsLogin()) {
                jumpIntent = new Intent(context, EmptyActivity.class);
            } else {
                jumpIntent = new Intent(context, LoadingActivity.class);
            }
            return jumpIntent;
        } else if ("shipin7".equalsIgnoreCase(pushUrlScheme)) {
            jumpIntent = new Intent(context, SquarePlayActivity.class);
        } else {
            jumpIntent = new Intent(context, CommonWebActivity.class);
        }
        // The same notice extras are applied to both the square and the web target, followed by
        // the flag asking to return to the main tab.
        NoticeInfo noticeInfo = new NoticeInfo(0, null, alarmLogInfoEx.getAlarmMessage().getAlarmName(), alarmLogInfoEx.getWebUrl1(), alarmLogInfoEx.getWebUrl2(), 0);
        WebUtil.setNoticeUrlIntent(context, noticeInfo, jumpIntent);
        jumpIntent.putExtra("is_back_maintab", true);
        return jumpIntent;
    }


    /**
     * Reads PushUtils.hasOutSideMessage, so the caller must set it first. Background saves cover
     * types 1, 2, 10 and 14 with false as the third argument, and square type 11 with alarm type 2
     * or 4 with true; foreground saves cover the banner types, always with true.
     */
    public static void saveReceivedMessage(Context context, AlarmLogInfoEx alarmLogInfoEx) {
        int notifyType = alarmLogInfoEx.getNotifyType();
        LogUtil.debugLog(TAG, "saveReceivedMessage:" + notifyType);
        // 后台时记录消息
        if (PushUtils.hasOutSideMessage) {
            // 后台记录设备通知
            if (notifyType == 1
                    || notifyType == 2
                    || notifyType == 10) {
                AnalyzePushMessageManager.insertNewAlarmLogInfo(context, alarmLogInfoEx, false);
                // 后台记录广场通知
            } else if (notifyType == 11) {
                int alarmType = alarmLogInfoEx.getAlarmMessage().getAlarmType();
                if (alarmType == 2
                        || alarmType == 4) {
                    AnalyzePushMessageManager.insertNewAlarmLogInfo(context, alarmLogInfoEx, true);
                }
            } else if (notifyType == 14) {
                AnalyzePushMessageManager.insertNewAlarmLogInfo(context, alarmLogInfoEx, false);
            }
        } else {
            if (notifyType == 1
                    || notifyType == 2
                    || notifyType == 3
                    || notifyType == 4
                    || notifyType == 10
                    || notifyType == 11
                    || notifyType == 22) {
                AnalyzePushMessageManager.insertNewAlarmLogInfo(context, alarmLogInfoEx, true);
            }
        }
    }

    /**
     * A JSON extension string is sent as-is, typed by its "x-type" field. If it is not JSON or
     * lacks "x-type" or "deviceSerial", the exception is caught and types 1 to 3 are sent instead,
     * typed by the notify type, e.g. type 2 becomes "2".
     */
    public static void dispatchRnMessage(String stringExt, AlarmLogInfoEx alarmLogInfoEx) {
        try {
            if (stringExt != null && stringExt.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(stringExt);
                Msg msg = new Msg();
                msg.type = jsonObject.getString("x-type");
                msg.deviceSerial = jsonObject.getString("deviceSerial");
                msg.content = stringExt;
                ReactMsgManager.getInstance().dispatchMsg(msg);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int notifyType = alarmLogInfoEx.getNotifyType();
            if (notifyType == 1
                    || notifyType == 2
                    || notifyType == 3) {
                Msg msg = new Msg();
                msg.type = String.valueOf(alarmLogInfoEx.getNotifyType());
                msg.content = stringExt;
                msg.deviceSerial = alarmLogInfoEx.getAlarmMessage().getDeviceSerial();
                ReactMsgManager.getInstance().dispatchMsg(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for notify type 4 with alarm type 4000, after emitting the mall message
     * count event with an empty payload; callers decide whether true stops further handling.
     */
    public static boolean handleMallUpdateMessage(AlarmLogInfoEx alarmLogInfoEx) {
        if (alarmLogInfoEx.getNotifyType() == 4 &&
                alarmLogInfoEx.getAlarmMessage().getAlarmType() == 4000) {//该消息类型为更新消息
            RNEventEmitter eventEmitter = RNEventEmitter.INSTANCE;
            eventEmitter.sendEvent(eventEmitter.getKYSUpdateMallMessageCount(), "");
            return true;
        }
        return false;
    }

    /**
     * Called from OnReceiveClosure.run. All actions are ignored while the user is logged out;
     * unknown actions fall through without effect.
     */
    public static final void dispatchReceive(final AndroidpnReceiver androidpnReceiver, final Context context, Intent intent, final JoinPoint joinPoint) {
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo != null && localInfo.isLogout()) {
            return;
        }
        final String action = intent.getAction();
        LogUtil.debugLog(TAG, "onReceive action=" + action);
        // The delete action means the notification was cleared, so any ringing or vibration it
        // started is stopped.
        if ("com.oblatix.enjoylife.androidpn.NOTIFICATION_DELETE_ACTION".equals(action)) {
            // 处理通知被清除
            RingtoneAndVibrateUtil.getInstance().stopRingtoneAndVibrate();
        } else if ("com.oblatix.enjoylife.androidpn.NOTIFICATION_RECEIVED_ACTION".equals(action)) {
            // 处理接收到的通知事件
            androidpnReceiver.receiveNotification(context, intent);
        } else if ("com.oblatix.enjoylife.androidpn.NOTIFICATION_WAKEUP_ACTION".equals(action)) {
            // The wakeup and restart actions only start services; they read nothing else from the
            // intent.
            PushServiceUtils.startNotificationService(context);
        } else if ("com.oblatix.enjoylife.mqtt.MQTT_WAKEUP_ACTION".equals(action)) {
            PushServiceUtils.startMqttService(context);
        } else if ("com.oblatix.enjoylife.androidpn.NOTIFICATION_USELTE_ACTION".equals(action)) {
            CustomNetUtils.useLteInMainProcess();
        } else if ("com.oblatix.enjoylife.androidpn.PUSH_RESTART_ACTION".equals(action)) {
            PushServiceUtils.startPushServer(context);
        }
    }

    /**
     * Moves message processing off the broadcast thread onto the long-running pool; any Throwable
     * is caught and printed so that a single message cannot kill the pool thread.
     */
    @Override
    public void receiveNotification(final Context context, final Intent intent) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    processNotification(context, intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Public entry that runs the full processing directly on the calling thread.
     */
    public static void processNotification(final Context context, final Intent intent) {
        processPushIntent(context, intent);
    }

    /**
     * Created once in the static initializer and used by onReceive to build its join point.
     */
    public static JoinPoint.StaticPart onReceiveStaticPart;

    static {
        // Runs when the class loads, so the static part exists before any onReceive call.
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("AndroidpnReceiver.java", AndroidpnReceiver.class);
        // Describes onReceive, a public void method taking a Context and an Intent, for the join
        // point built in onReceive.
        onReceiveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.androidpn.AndroidpnReceiver", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 91);
    }

}
