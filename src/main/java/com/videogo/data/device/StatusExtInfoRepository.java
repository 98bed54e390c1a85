/*
 * Turns a device's offline-notify config on or off through the v3 device config call, then mirrors
 * the new value on the locally stored device. The remote call comes first. The stored DeviceInfo
 * changes only after that call returns, and only if the device is stored.
 */
package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusExtInfo;

import java.util.HashMap;
import java.util.Map;

/** Requests on a device's extended status (DeviceStatusExtInfo): remote, kept on the stored device. */
public class StatusExtInfoRepository extends BaseRepository {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile StatusExtInfoRepository sInstance;

    public static StatusExtInfoRepository getInstance() {
        if (sInstance == null) {
            synchronized (StatusExtInfoRepository.class) {
                if (sInstance == null) {
                    sInstance = new StatusExtInfoRepository();
                }
            }
        }
        return sInstance;
    }

    /** Turns the push of the device's going-offline message on (1) or off (0); true once the server took it. */
    public static DataRequest<Boolean, VideoGoNetSDKException> switchOfflineNotify(final String deviceSerial, final int enable) {
        return new BaseDataRequest<Boolean, VideoGoNetSDKException>() {
            @Override
            protected boolean hasLocal() {
                // There is no local step; the request is served by rawRemote alone.
                return false;
            }

            @Override
            protected boolean hasRemote() {
                return true;
            }

            @Override
            public Boolean rawRemote(Boolean preResult) throws VideoGoNetSDKException {
                Map<String, String> values = new HashMap<>();
                // The config is sent as a string map under the key "enable", so an enable of 1
                // goes out as "1".
                values.put("enable", String.valueOf(enable));
                RetrofitFactory.createV3().create(DeviceApi.class).setConfig(deviceSerial, "offlineNotify", values).execute();
                DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial).local();
                if (deviceInfo != null) {
                    // Creates the extended status when the stored device has none, so the flag can
                    // still be recorded.
                    if (deviceInfo.statusExtInfo == null) {
                        deviceInfo.statusExtInfo = new DeviceStatusExtInfo();
                    }
                    deviceInfo.statusExtInfo.offlineNotify = enable;
                    DeviceRepository.saveDevice(deviceInfo).local();
                }
                // This answers true whether or not a stored device was found to update.
                return Boolean.TRUE;
            }
        };
    }
}
