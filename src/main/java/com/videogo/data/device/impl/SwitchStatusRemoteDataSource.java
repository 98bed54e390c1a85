/*
 * Reads and sets device switches through the cloud API. getSwitchStatus asks the device repository
 * for the device with only its switch details and picks out the switch of the asked type.
 * switchStatus sends the new state to the server. Saving does nothing here, because switches are
 * kept only in the local store.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.device.DeviceDataSource.DeviceFilter;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SwitchStatusDataSource;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceSwitchStatusInfo;

/** A device's switches as the cloud API gives them with the device (the SWITCH part of its details). */
public class SwitchStatusRemoteDataSource extends BaseDataSource implements SwitchStatusDataSource {

    public SwitchStatusRemoteDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DeviceSwitchStatusInfo getSwitchStatus(DeviceSwitchStatusInfo fetched, String deviceSerial, int type) throws VideoGoNetSDKException {
        // The fetched argument is not used here; only the local source stores it.
        DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceFilter.SWITCH).remote();
        if (device != null && device.getSwitchStatusInfos() != null) {
            for (DeviceSwitchStatusInfo switchStatus : device.getSwitchStatusInfos()) {
                // The first switch of the type wins. The result is null when the device, its list
                // or a matching switch is missing.
                if (switchStatus.getType() == type) {
                    return switchStatus;
                }
            }
        }
        return null;
    }

    @Override
    public Boolean switchStatus(String deviceSerial, int channelNo, int enable, int type) throws VideoGoNetSDKException {
        // The response body is not read, so TRUE means only that the call returned without
        // throwing.
        RetrofitFactory.createV3().create(DeviceApi.class).setSwitchStatus(deviceSerial, channelNo, enable, type).execute();
        return Boolean.TRUE;
    }

    @Unimplemented
    @Override
    public void saveSwitchStatus(DeviceSwitchStatusInfo switchStatusInfo) {
        // kept locally only
    }
}
