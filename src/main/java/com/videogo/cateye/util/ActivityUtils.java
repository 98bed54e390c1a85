/*
 * Static navigation helpers for the cat-eye screens. Each helper asks XRouter for a navigator or
 * service interface and hands it the device serial, channel or playback details needed to open
 * another screen. The device-setting and offline helpers first fetch the device record for a
 * serial from DeviceRepository with ALL_FILTER and use its local() result. The message-video
 * helper may substitute a related alarm before reading the playback fields. The class also
 * inherits the helpers of ActivityUtil.
 */
package com.videogo.cateye.util;

import android.app.Activity;
import android.content.Context;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmType;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.util.ActivityUtil;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.CloudNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.MessagePlayBackNavigator;
import com.videogo.xrouter.navigator.PlayBackNavigator;

public class ActivityUtils extends ActivityUtil {
    /**
     * 跳转设置页
     */
    public static void goToDeviceSettingActivity(Context context,String deviceSerial) {
        // The device is looked up by serial across all filters, and its local() record is passed
        // straight to the settings navigator.
        RNDeviceSettingNavigator.startDeviceSetting(context, DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local());
    }

    /**
     * 跳转到设备离线页
     */
    public static void goToDeviceOfflineTipsActivity(Context context, String deviceSerial){
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        // Only a found cat-eye device whose AP-mode support value is not 2 opens the cat-eye add
        // page; a missing record, another category or AP-mode value 2 all fall to the generic
        // offline tips page with the serial.
        if(deviceInfo != null && (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.CatEye) && deviceInfo.getSupports().getSupportApMode() != 2){

            AddDeviceNavigator navigator = XRouter.getRouter().create(AddDeviceNavigator.class);
            navigator.toCatEyeDeviceAddPageActivity(true);
        }else {
            AddDeviceNavigator addDeviceNavigator = XRouter.getRouter().create(AddDeviceNavigator.class);
            addDeviceNavigator.toDeviceOfflineTipsActivity(deviceSerial);
        }
    }

    /**
     * 跳转到安全验证页
     */
    public static void goToAccoutCheckEncryptViaSmsActivity(Activity activity, String deviceSerial){
        // Only the serial is forwarded; the activity argument is not used by this call.
        final DeviceSettingNavigator deviceSettingNavigator = XRouter.getRouter().create(DeviceSettingNavigator.class);
        deviceSettingNavigator.toDeviceSmsDecryptActivity(deviceSerial);
    }


    /**
     * 跳转到历史回放
     */
    public static void goToHistoryPlayback(Activity activity, String deviceSerial, int channelNo, boolean support){
        // The support flag is passed through unchanged to the playback service.
        XRouter.getRouter().create(PlayBackNavigator.class).getPlayBackService().startHistoryPlayBack(activity, deviceSerial, channelNo, support);
    }

    /**
     * 跳转到云回放
     */
    public static void goToCloudPlayback(Activity activity, String deviceSerial, int channelNo, CloudFile alarmLogInfo, boolean support){
        // From the cloud file only its start time is used; serial and channel come from the
        // arguments, and alarmLogInfo must be non-null.
        XRouter.getRouter().create(PlayBackNavigator.class).getPlayBackService().
                startCloudPlayBack(activity, deviceSerial, channelNo,
                        alarmLogInfo.getStartTime(), support);
    }

    /**
     * 跳转到云空间
     */
    public static void goToCloudSpaceActivity(Activity activity) {
        XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService().goToCloudSpaceActivity(activity);
    }

    /**
     * 去云空间列表页
     */
    public static void goToCloudVideoListActivity(Activity activity, String deviceSerial, int channelNo){
        CloudNavigator cloudNavigator = XRouter.getRouter().create(CloudNavigator.class);
        cloudNavigator.toCloudVideoListActivity(deviceSerial,channelNo);
    }

    /**
     * 消息播放页
     */
    public static void goToMessageVideoActivity(Activity activity, AlarmLogInfoEx alarmLogInfo, boolean isPlayingAlarm){
        // When the alarm has a related alarm of type DETECTOR_IPC_LINK, the related one replaces
        // it, so every playback field below is read from that alarm instead.
        AlarmLogInfoEx alarmInfoEx = alarmLogInfo.getRelationAlarm();
        if (alarmInfoEx != null && alarmInfoEx.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
            alarmLogInfo = alarmInfoEx;
        }
        // All parameters, including the device serial and channel, come from the chosen alarm's
        // message, so the substitution above decides which device's recording plays.
        XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService().
                goToMessageVideoActivity(activity, alarmLogInfo.getAlarmMessage().getAlarmStartTime(),
                        alarmLogInfo.getAlarmMessage().getAlarmName(), alarmLogInfo.getAlarmMessage().getAlarmId(),
                        alarmLogInfo.getAlarmMessage().getPreTime(), alarmLogInfo.getAlarmMessage().getDelayTime(),
                        alarmLogInfo.getAlarmMessage().getDeviceSerial(), alarmLogInfo.getAlarmMessage().getChannelNo(), isPlayingAlarm);
    }

}
