/*
 * Gets a device's cloud info by reading the device through the remote path of DeviceRepository
 * with only the CLOUD filter, then taking the cloud info the device carries. The result is a list
 * of zero or one entry, the same shape the local list method returns. Single reads and saves are
 * not served here.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.device.CloudInfoDataSource;
import com.videogo.data.device.DeviceDataSource.DeviceFilter;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/** A device's cloud info as the cloud API gives it with the device (the CLOUD part of its details). */
public class CloudInfoRemoteDataSource extends BaseDataSource implements CloudInfoDataSource {

    public CloudInfoRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public List<DeviceCloudInfo> getCloudInfo(List<DeviceCloudInfo> fetched, String deviceSerial) throws VideoGoNetSDKException {
        // The fetched argument is not used. An empty list comes back when the device or its cloud
        // info is missing.
        DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceFilter.CLOUD).remote();
        List<DeviceCloudInfo> cloudInfos = new ArrayList<>();
        if (device != null && device.getCloudInfo() != null) {
            DeviceCloudInfo cloudInfo = device.getCloudInfo();
            // When the response leaves the serial null, it is filled from the request, because the
            // local store matches these rows by serial and channel.
            if (cloudInfo.deviceSerial == null) {
                cloudInfo.deviceSerial = deviceSerial;
            }
            cloudInfos.add(cloudInfo);
        }
        return cloudInfos;
    }

    @Unimplemented
    @Override
    public DeviceCloudInfo getCloudInfo(String deviceSerial, int channelNo) {
        return null;
    }

    @Unimplemented
    @Override
    public void saveCloudInfo(DeviceCloudInfo cloudInfo) {
        // kept locally only
    }
}
