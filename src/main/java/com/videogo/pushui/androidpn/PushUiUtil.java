/*
 * Turns a tapped push-notification record into navigation. handleMessageClick first asks
 * readPushMsg to report the message as read, then switches on the record's notify type to open a
 * React Native, native, playback, leave-message or web page, or to post an event. Every branch
 * except notify type 22 and unknown types also removes the record from AlarmLogInfoManager's
 * notifier list. For notify type 4, openPageByType picks the destination from the record's page
 * type and JSON page parameters, with an H5 notice page as the fallback.
 */
package com.videogo.pushui.androidpn;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.alarm.AlarmType;
import com.videogo.alarm.NoticeInfo;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.message.MsgRepository;
import com.videogo.eventbus.pushuievent.InvitationClickEvent;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.pushui.R;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.navigator.RNDevicePhoneNavigator;
import com.videogo.reactnative.navigator.RNMessageNavigator;
import com.videogo.reactnative.navigator.RNServiceCloudNavigator;
import com.videogo.util.ActivityUtil;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.MessageNavigator;
import com.videogo.xrouter.navigator.PlayBackNavigator;
import com.videogo.xrouter.navigator.SquareNavigator;
import com.videogo.xrouter.navigator.YsmpSdkNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PushUiUtil {

    public static void handleMessageClick(Activity activity, AlarmLogInfoEx logInfo) {
        // A null activity or record does nothing. The alarm message inside the record is read
        // below without a check, so it must be set.
        if (activity == null || logInfo == null) {
            return;
        }
        // The read report goes out before any navigation and for every notify type. readPushMsg
        // itself skips it when the subtype is 0 or the file id is empty.
        readPushMsg(logInfo.getSubType(), logInfo.getAlarmMessage().getAlarmFileId());
        switch (logInfo.getNotifyType()) {
            case 4:
                //RN
                String bizType = logInfo.getBizType();
                String bizData = logInfo.getBizData();
                String qaID = "";
                String qaType = "";
                if (!TextUtils.isEmpty(bizData)) {
                    // The pipe is escaped because split takes a regex. For example, "123|2" gives
                    // qaID "123" and qaType "2". Input with fewer than two parts leaves both
                    // empty, and any parts after the second are ignored.
                    String[] paras = bizData.split("\\|");
                    if (paras != null && paras.length >= 2) {
                        qaID = paras[0];
                        qaType = paras[1];
                    }
                }
                if (TextUtils.equals("ServiceCloud", bizType)) {
                    // The service-cloud page opens only for a non-empty id and a digits-only,
                    // nonzero type. For example, qaType "0", "" or "a1" falls back to
                    // openPageByType.
                    if (!TextUtils.isEmpty(qaID) && !TextUtils.isEmpty(qaType) && TextUtils.isDigitsOnly(qaType)
                            && Integer.valueOf(qaType) != 0) {
                        RNServiceCloudNavigator.startRnServiceCloudIndex(activity, qaID, Integer.valueOf(qaType), 0,
                                2020);
                    } else {
                        openPageByType(activity, logInfo);
                    }
                    // Both service-cloud outcomes remove the record only after the page has been
                    // started.
                    AlarmLogInfoManager.getInstance().removeAlarmLogInfoFromNotifier(logInfo);
                } else {
                    openPageByType(activity, logInfo);
                    AlarmLogInfoManager.getInstance().removeAlarmLogInfoFromNotifier(logInfo);
                }
                break;
            case 10:
                //赠送消息邀请点击
                EventBus.getDefault().post(new InvitationClickEvent(true));
                AlarmLogInfoManager.getInstance().removeAlarmLogInfoFromNotifier(logInfo);
                break;
            case 11:
                // Alarm types 1, 3 and any unlisted value open nothing, but the record is still
                // removed below. Type 4 shows the rejection reason for the square id, and type 2
                // plays the square video.
                switch (logInfo.getAlarmMessage().getAlarmType()) {
                    case 1:
                        break;
                    case 4:
                        WebUtil.openSquareRejectedReason(activity, logInfo.getSquareId(),
                                activity.getString(R.string.examine_fail_reason));
                        break;
                    case 2:
                        XRouter.getRouter().create(SquareNavigator.class).getSquareActivityService()
                                .playSquareVideo(activity, logInfo.getSquareId(), logInfo.getLogInfo());
                        break;
                    case 3:
                        break;
                    default:
                        break;
                }
                AlarmLogInfoManager.getInstance().removeAlarmLogInfoFromNotifier(logInfo);
                break;
            case 3:
                // Notify types 3, 2 and 1 remove the record before navigating, unlike type 4,
                // which removes it afterwards.
                AlarmLogInfoManager.getInstance().removeAlarmLogInfoFromNotifier(logInfo);
                // Only alarm type 10 opens cloud playback. Any other alarm type under notify type
                // 3 just clears the record.
                if (logInfo.getAlarmMessage().getAlarmType() == 10) {
                    //跳转到云视频回放页面
                    XRouter.getRouter().create(PlayBackNavigator.class).getPlayBackService()
                            .startCloudPlayBack(activity, logInfo.getAlarmMessage().getDeviceSerial(), logInfo.getAlarmMessage().getChannelNo(), 0, false);
                }
                break;
            case 2:
                AlarmLogInfoManager.getInstance().removeAlarmLogInfoFromNotifier(logInfo);
                XRouter.getRouter().create(MessageNavigator.class)
                        .toDeviceLeaveMessageActivity(logInfo.getAlarmMessage().getDeviceSerial(),
                                logInfo.getAlarmMessage().getChannelNo(), logInfo.getAlarmMessage().getCotactType());
                break;
            case 1:
                AlarmLogInfoManager.getInstance().removeAlarmLogInfoFromNotifier(logInfo);
                if (logInfo.getEnumAlarmType() == AlarmType.OUT_DETECTION_ZONE_AREA) {
                    //跳转到手机防区页面
                    DeviceInfo deviceInfo = DeviceRepository.getDevice(logInfo.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                    RNDevicePhoneNavigator.createRNPhoneSensor(activity, logInfo.getAlarmMessage().getDeviceSerial(), deviceInfo != null ? deviceInfo.getName() : "");
                } else {
                    //跳转到详情消息页面
                    RNMessageNavigator.openPushMsgDetailIndex(activity, logInfo.getSubType(), logInfo.getAlarmMessage().getAlarmFileId());
                }
                break;
            case 22:
                // Unlike the other handled notify types, 22 leaves the record in the notifier.
                ActivityUtil.YSPaiNewsBusiness(activity);
                break;
            default:
                break;
        }
    }

    /**
     * A missing or unparseable rnPageParas leaves jsonObject null; the parse error is only
     * printed.
     */
    public static void openPageByType(Activity activity, AlarmLogInfoEx logInfo) {
        int pageType = logInfo.getPageType();
        String rnPageParas = logInfo.getRnPageParas();
        org.json.JSONObject jsonObject = null;
        try {
            if (!TextUtils.isEmpty(rnPageParas)) {
                jsonObject = new org.json.JSONObject(rnPageParas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //新消息推送
        if (pageType == 99) {
            RNMessageNavigator.openPushMsgDetailIndex(activity, logInfo.getSubType(), logInfo.getAlarmMessage().getAlarmFileId());
        } else {
            //根据类型跳转
            if (pageType == 2) {
                //原生页面
                try {
                    // If jsonObject is null, this throws, the catch below absorbs it, and no page
                    // opens.
                    String param = jsonObject.optString("param");
                    // "param" holds a second JSON document encoded as a string, e.g.
                    // {"param":"{\"alarmId\":\"a1\",\"channel\":\"1\"}"}, so it is parsed again.
                    JSONObject paramObj = new JSONObject(param);
                    String alarmId = paramObj.optString("alarmId");
                    String subSerial = paramObj.optString("subSerial");
                    String alarmCode = paramObj.optString("alarmCode");
                    String channel = paramObj.optString("channel");
                    String biz = jsonObject.optString("biz");
                    String entry = jsonObject.optString("entry");
                    // A missing channel or alarmCode becomes "", which makes Integer.valueOf
                    // throw. A resource that is not found locally fails on first use. Both cases
                    // land in the catch below.
                    ResourceInfo resourceInfo = DeviceRepository.getResource(subSerial, Integer.valueOf(channel)).local();
                    //消息中心跳转所需参数
                    Bundle pushItemBundle = new Bundle();
                    pushItemBundle.putString("alarmId", alarmId);
                    pushItemBundle.putInt("alarmType", Integer.valueOf(alarmCode));
                    Bundle intent = new Bundle();
                    intent.putString("biz", biz);
                    intent.putString("entry", entry);
                    //给预览的参数
                    intent.putString("deviceSerial", resourceInfo.getDeviceSerial());
                    intent.putString("localIndex", resourceInfo.getLocalIndex());
                    intent.putString("resourceIdentifier", resourceInfo.getResourceIdentifier());
                    intent.putInt("channelNo", resourceInfo.getChannelNo());
                    // The message-centre values travel nested under "messageInfo", next to the
                    // preview fields.
                    intent.putBundle("messageInfo", pushItemBundle);
                    XRouter.getRouter().create(YsmpSdkNavigator.class).getService().navigateTo(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pageType == 1 && jsonObject != null) {
                //RN页面
                RNActivityUtils.startReactNaive(activity, jsonObject);
            } else {
                //H5页面
                WebUtil.openNoticeUrl(activity, new NoticeInfo(0, null, logInfo.getAlarmMessage().getAlarmName(), logInfo.getWebUrl1(), logInfo.getWebUrl2(), 0));
            }
        }
    }

    /**
     * 发送已读请求到服务端
     *
     * @param subType
     * @param id
     */
    public static void readPushMsg(int subType, String id) {
        // Subtype 0 or an empty id sends nothing. Otherwise one id is wrapped in a list, and
        // nothing here inspects the result.
        if (subType == 0 || TextUtils.isEmpty(id)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        ids.add(id);
        MsgRepository.readMsgIds(subType, ids).asyncRemote(null);
    }
}
