/*
 * Handles JSON notifications from the hybrid layer and updates the device data they name. For a
 * "ServiceCloud" biz, each listed serial and channel is refreshed on a long-running thread pool.
 * The cloud info is then stored in CloudStateHelper and announced as a DeviceCloudInfoChangedEvent
 * on the default EventBus. For an "updateDeviceInfo" action, the locally cached DeviceInfo of each
 * listed sub-serial is patched with one status field and saved back locally on the calling thread.
 */
package com.videogo.reactnative;

import android.text.TextUtils;

import com.videogo.data.device.CloudInfoRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.nativemodules.interfaces.NotificationModuleInterface;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ThreadManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImplNotificationModule implements NotificationModuleInterface {
    @Override
    public void notificationHandler(String data) {
        try {
            // A malformed string throws JSONException, which the outer catch prints. Nothing is
            // updated in that case.
            JSONObject jsonObject = new JSONObject(data);
            String biz = jsonObject.optString("biz");
            String action = jsonObject.optString("action");
            // This check and the action check below are independent, so one message can trigger
            // both branches.
            if (TextUtils.equals(biz, "ServiceCloud")) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                JSONArray array = dataObject != null ? dataObject.optJSONArray("cloud_serials") : null;
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    // Entries in cloud_serials that are not objects are skipped.
                    if (object != null) {
                        String serial = object.optString("deviceSerial");
                        // A missing channelNo defaults to channel 1.
                        int channelNo = object.optInt("channelNo", 1);
                        // One task per entry is queued, so the calling thread does not wait for
                        // the network.
                        ThreadManager.getLongPool().getThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The remote call is made on the serial alone. The local read
                                    // after it is keyed by serial and channel.
                                    CloudInfoRepository.getCloudInfo(serial).remote();
                                    DeviceCloudInfo info = CloudInfoRepository.getCloudInfo(serial, channelNo).local();
                                    // With no local entry, status and valid days stay 0 and the
                                    // holder receives null, but the event is still posted.
                                    int status = 0;
                                    int days = 0;
                                    if (info != null) {
                                        status = info.getStatus();
                                        days = info.getValidDays();
                                    }
                                    // The holder is updated before the event is posted, so a
                                    // subscriber that reads the holder when handling the event
                                    // sees this info.
                                    CloudStateHelper.getHolder(serial, channelNo).setCloudInfo(info);
                                    DeviceCloudInfoChangedEvent event = new DeviceCloudInfoChangedEvent(serial, channelNo, status, days);
                                    EventBus.getDefault().post(event);
                                } catch (VideoGoNetSDKException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
            if ("updateDeviceInfo".equals(action)) {
                JSONArray dataArray =  jsonObject.optJSONArray("data");
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Entries are matched by subSerial. A serial with no cached device is
                        // skipped.
                        String serial = dataArray.optJSONObject(i).optString("subSerial");
                        DeviceInfo deviceInfo = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
                        if (deviceInfo != null) {
                            // Only the first key present is applied, in this order:
                            // activityDetectionStatus, then operationInfo, then isEncrypt. For
                            // example, an entry carrying both activityDetectionStatus 1 and
                            // isEncrypt 1 only sets the global status to 1.
                            if (dataArray.optJSONObject(i).has("activityDetectionStatus")) {
                                deviceInfo.getStatusInfo().setGlobalStatus(dataArray.optJSONObject(i).optInt("activityDetectionStatus"));

                            } else if (dataArray.optJSONObject(i).has("operationInfo")) {
                                deviceInfo.getStatusInfo().getOptionals().setOperationInfo(dataArray.getJSONObject(i).optString("operationInfo"));

                            } else if (dataArray.optJSONObject(i).has("isEncrypt")) {
                                deviceInfo.getStatusInfo().setIsEncrypt(dataArray.optJSONObject(i).optInt("isEncrypt"));
                            }
                            // The device is saved back to the local store even when none of the
                            // three keys was present.
                            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.ALL_FILTER).local();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
