/*
 * Applies device push messages to locally stored device data. handleDeviceControlMessage switches
 * on the alarm type to refresh a device from the remote source, delete a shared camera, set a
 * stored device status or forward a story event. handleDeviceStatusMessage switches on the sub
 * type and copies door, lock, signal, global, power or switch values from the entrance fields into
 * cached records. It saves a record only when a value changed. Both methods require a non-null log
 * info and alarm message.
 */
package com.videogo.androidpn;

import android.text.TextUtils;

import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.StatusInfoRepository;
import com.videogo.data.device.SwitchStatusRepository;
import com.videogo.eventbus.videogoevent.DeviceShareCancelEvent;
import com.videogo.eventbus.videogoevent.DeviceStatusChangedEvent;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;
import com.videogo.reactnative.navigator.RNDeviceStoryNavigator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理设备类消息
 */
public class PushDeviceControl {

    /**
     * 处理设备控制类消息
     */
    public static void handleDeviceControlMessage(AlarmLogInfoEx logInfoEx) {
        // Read before the try block, so a null alarm message throws to the caller instead of being
        // caught.
        final String deviceSerial = logInfoEx.getAlarmMessage().getDeviceSerial();
        try {
            // Alarm types other than 5 to 9 match no case and change nothing.
            switch (logInfoEx.getAlarmMessage().getAlarmType()) {
                case 5:
                    // Fetches the device from the remote source on an io thread and delivers it on
                    // the main thread; errors are ignored, so a failed fetch refreshes nothing.
                    DeviceRepository.getDevice(deviceSerial, -1, DeviceDataSource.ALL_FILTER).rxRemote()
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeviceInfo>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(DeviceInfo value) {
                            CameraGroupHelper.INSTANCE.refreshAllGroup();
                            EventBus.getDefault().post(new DeviceStatusChangedEvent(deviceSerial));
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                    break;
                case 6:
                    // Removes only the local record of this serial and channel's camera; the
                    // groups are rebuilt and the cancellation is posted right away on the calling
                    // thread.
                    CameraRepository.deleteCamera(deviceSerial, logInfoEx.getAlarmMessage().getChannelNo()).local();
                    CameraGroupHelper.INSTANCE.refreshAllGroup();
                    EventBus.getDefault().post(new DeviceShareCancelEvent(deviceSerial));
                    break;
                case 7:
                    // The empty filter array reads the cached device; a missing device is left
                    // alone, and the save runs only when the stored status is not already 1.
                    DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, new DeviceDataSource.DeviceFilter[0]).local();
                    if (deviceInfo != null && deviceInfo.getStatus() != 1) {
                        deviceInfo.setStatus(1);
                        DeviceRepository.saveDevice(deviceInfo).local();
                    }
                    break;
                case 8:
                    // Same as type 7 with status 2: a cached status of 1 becomes 2 and is saved,
                    // while a status that is already 2 causes no write.
                    DeviceInfo deviceInfo2 = DeviceRepository.getDevice(deviceSerial, new DeviceDataSource.DeviceFilter[0]).local();
                    if (deviceInfo2 != null && deviceInfo2.getStatus() != 2) {
                        deviceInfo2.setStatus(2);
                        DeviceRepository.saveDevice(deviceInfo2).local();
                    }
                    break;
                case 9:
                    RNDeviceStoryNavigator.sendRNDeviceStoryEvent(deviceSerial, logInfoEx.getAlarmMessage().getChannelNo());
                    break;
            }
        } catch (Exception e) {
            // Synchronous exceptions are printed and dropped; errors from the type 5 fetch arrive
            // later in onError instead.
            e.printStackTrace();
        }
    }

    /**
     * 处理设备状态类消息：全局状态、门锁信号状态、开关状态、电源状态
     */
    public static void handleDeviceStatusMessage(AlarmLogInfoEx logInfoEx) {

        // Only sub type 3 guards its work with a try block, so exceptions in the other cases reach
        // the caller.
        String deviceSerial = logInfoEx.getAlarmMessage().getDeviceSerial();
        String localIndex = logInfoEx.getAlarmMessage().getLocalIndex();
        //handle general device status info
        switch (logInfoEx.getSubType()) {
            case 2:
                // A value is applied only if it is non-empty and all digits, so signed text such
                // as -1 is ignored; an all-digit value beyond int range makes parseInt throw.
                String door = logInfoEx.getEntranceValue("door");
                String lock = logInfoEx.getEntranceValue("lock");
                String signal = logInfoEx.getEntranceValue("signal");
                DeviceStatusInfo statusInfo = StatusInfoRepository.getStatusInfo(deviceSerial).local();
                boolean needUpdate = false;
                // No record is created when the cache or its optionals are missing; the fields are
                // checked independently and saved at most once, e.g. door 1 over a stored 0 gives
                // one save.
                if (statusInfo != null && statusInfo.getOptionals() != null) {
                    if (!TextUtils.isEmpty(door) && TextUtils.isDigitsOnly(door)) {
                        int newDoor = Integer.parseInt(door);
                        if (newDoor != statusInfo.getOptionals().getDoorStatus()) {
                            statusInfo.getOptionals().setDoorStatus(newDoor);
                            needUpdate = true;
                        }

                    }
                    if (!TextUtils.isEmpty(lock) && TextUtils.isDigitsOnly(lock)) {
                        int newLock = Integer.parseInt(lock);
                        if (newLock != statusInfo.getOptionals().getLockStatus()) {
                            statusInfo.getOptionals().setLockStatus(newLock);
                            needUpdate = true;
                        }

                    }
                    if (!TextUtils.isEmpty(signal) && TextUtils.isDigitsOnly(signal)) {
                        int newSignal = Integer.parseInt(signal);
                        if (newSignal != statusInfo.getOptionals().getSignalStatus()) {
                            statusInfo.getOptionals().setSignalStatus(newSignal);
                            needUpdate = true;
                        }

                    }
                    if (needUpdate) {
                        StatusInfoRepository.saveStatusInfo(statusInfo).local();
                    }
                }
                break;
            case 1:
                String status = logInfoEx.getEntranceValue("status");
                if (!TextUtils.isEmpty(status) && TextUtils.isDigitsOnly(status)) {
                    // The record is read only after the status passes the digit check; if none
                    // exists the value is dropped, and status 2 over a stored 2 causes no write.
                    DeviceStatusInfo globalStatusInfo = StatusInfoRepository.getStatusInfo(deviceSerial).local();
                    int newStatus = Integer.parseInt(status);

                    if (globalStatusInfo != null && newStatus != globalStatusInfo.getGlobalStatus()) {
                        globalStatusInfo.setGlobalStatus(newStatus);
                        StatusInfoRepository.saveStatusInfo(globalStatusInfo).local();
                    }
                }
                break;
            case 4:
                String powerType = logInfoEx.getEntranceValue("powerType");
                String powerRemaining = logInfoEx.getEntranceValue("powerRemaining");
                DeviceStatusInfo powerStatusInfo = StatusInfoRepository.getStatusInfo(deviceSerial).local();
                boolean powerNeedUpdate = false;
                if (powerStatusInfo != null && powerStatusInfo.getOptionals() != null) {
                    if (!TextUtils.isEmpty(powerType) && TextUtils.isDigitsOnly(powerType)) {
                        int newPowerType = Integer.parseInt(powerType);
                        if (newPowerType != powerStatusInfo.getOptionals().getPowerStatus()) {
                            powerStatusInfo.getOptionals().setPowerStatus(newPowerType);
                            powerNeedUpdate = true;
                        }
                    }
                    if (!TextUtils.isEmpty(powerRemaining) && TextUtils.isDigitsOnly(powerRemaining)) {
                        int newPowerRemaining = Integer.parseInt(powerRemaining);
                        // The new remaining power is compared with the record's battery status,
                        // not the optionals' powerRemaining; when they differ both are set, e.g.
                        // 80 over a battery status of 75 stores 80 in both.
                        if (newPowerRemaining != powerStatusInfo.getBatteryStatus()) {
                            powerStatusInfo.setBatteryStatus(newPowerRemaining);
                            powerStatusInfo.getOptionals().setPowerRemaining(Integer.parseInt(powerRemaining));
                            powerNeedUpdate = true;
                        }

                    }
                    if (powerNeedUpdate) {
                        StatusInfoRepository.saveStatusInfo(powerStatusInfo).local();
                    }
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(logInfoEx.getEntranceInfo())) {
                    try {
                        // parseBoolean yields true only for the text true in any letter case, so
                        // any other non-empty value such as 1 disables the switch.
                        boolean enable = Boolean.parseBoolean(logInfoEx.getEntranceInfo());
                        int alarmType = logInfoEx.getAlarmMessage().getAlarmType();
                        // Switch state is stored per serial and alarm type; a missing record skips
                        // this update but not the AI resource step below.
                        DeviceSwitchStatusInfo switchStatusInfo = SwitchStatusRepository.getSwitchStatus(deviceSerial, alarmType).local();
                        if (switchStatusInfo != null && switchStatusInfo.isEnable() != enable) {
                            switchStatusInfo.setEnable(enable);
                            SwitchStatusRepository.saveSwitchStatus(switchStatusInfo).local();
                        }

                        AiResourceInfo aiResourceInfo = DeviceRepository.getAiResource(deviceSerial, localIndex).local();
                        if (aiResourceInfo != null) {
                            // The key joins the prefix with the alarm type, e.g. alarm type 12
                            // gives 7000_12; a negative status leaves the resource untouched,
                            // otherwise it is rewritten only when it differs from enable as 1 or
                            // 0.
                            int shadowStatus = aiResourceInfo.getExtInfoStatus("SHADOW_STATUS", "7000_" + alarmType);
                            if (shadowStatus >= 0 && shadowStatus != (enable ? 1 : 0)) {
                                aiResourceInfo.setExtInfoStatus("SHADOW_STATUS", "7000_" + alarmType, enable ? 1 : 0);
                                DeviceRepository.saveAiResource(aiResourceInfo, false).local();
                            }
                        }
                    } catch (Exception e) {
                        // Failures in the switch or AI resource updates are printed and kept from
                        // the caller.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}
