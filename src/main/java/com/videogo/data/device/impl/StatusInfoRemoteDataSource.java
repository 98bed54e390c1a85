package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.device.DeviceDataSource.DeviceFilter;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.StatusInfoDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceStatusInfo;

/** A device's status as the cloud API gives it with the device (the STATUS part of its details). */
public class StatusInfoRemoteDataSource extends BaseDataSource implements StatusInfoDataSource {

    public StatusInfoRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DeviceStatusInfo getStatusInfo(DeviceStatusInfo fetched, String deviceSerial) throws VideoGoNetSDKException {
        DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceFilter.STATUS).remote();
        return device == null ? null : device.getStatusInfo();
    }

    @Unimplemented
    @Override
    public void saveStatusInfo(DeviceStatusInfo statusInfo) {
        // kept locally only
    }
}
