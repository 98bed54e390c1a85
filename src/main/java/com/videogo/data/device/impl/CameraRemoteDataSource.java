/*
 * Reads a device's cameras from the cloud DeviceApi and writes each list it reads into the local
 * store through the local path of CameraRepository. Later local reads then see it. The
 * single-camera lookup filters that same list. The rename and ticket calls go to the API only.
 * Reads and writes the API has no call for return null or do nothing.
 */
package com.videogo.data.device.impl;

import com.oblatix.ezdatasource.BaseDataSource;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.compiler.annotations.Unimplemented;
import com.videogo.data.device.CameraDataSource;
import com.videogo.data.device.CameraRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.TicketInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Cameras (channels) from the cloud API; what is read is kept in the local store.
 */
public class CameraRemoteDataSource extends BaseDataSource implements CameraDataSource {

    private final DeviceApi mDeviceApi;

    public CameraRemoteDataSource(BaseRepository repository) {
        super(repository);
        mDeviceApi = RetrofitFactory.createV3().create(DeviceApi.class);
    }

    @Override
    public CameraInfo getCamera(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // Each call fetches the whole list, which also stores it, and then picks the channel. For
        // example, channel 2 of a device with channels 1, 2 and 3 returns the second entry. A
        // channel that is not in the list gives null.
        for (CameraInfo cameraInfo : getCamera(deviceSerial)) {
            if (cameraInfo.getChannelNo() == channelNo) {
                return cameraInfo;
            }
        }
        return null;
    }

    @Override
    public List<CameraInfo> getCamera(String deviceSerial) throws VideoGoNetSDKException {
        // Missing data becomes an empty list, so the loop above and the local save below never
        // receive null.
        List<CameraInfo> cameras = mDeviceApi.getCameras(deviceSerial).execute().data;
        if (cameras == null) {
            cameras = new ArrayList<>();
        }
        // The list is saved locally before it is returned. An empty list still goes to the local
        // save, which then writes nothing.
        CameraRepository.saveCamera(cameras).local();
        return cameras;
    }

    @Unimplemented
    @Override
    public CameraInfo getCameraById(String cameraId) {
        return null;
    }

    @Unimplemented
    @Override
    public List<CameraInfo> getAllCamera() {
        return null;
    }

    @Unimplemented
    @Override
    public void saveCamera(CameraInfo cameraInfo) {
    }

    @Unimplemented
    @Override
    public void saveCamera(List<CameraInfo> cameraInfos) {
    }

    @Unimplemented
    @Override
    public void deleteCamera(String deviceSerial, int channelNo) {
    }

    @Override
    public void updateCameraName(String deviceSerial, int channelNo, String cameraName) throws VideoGoNetSDKException {
        // Only the server is updated. The stored camera keeps its old name here.
        mDeviceApi.updateCameraName(deviceSerial, channelNo, cameraName).execute();
    }

    @Override
    public TicketInfo getTicketInfo(String deviceSerial, int channelNo) throws VideoGoNetSDKException {
        // The ticket is the response data as it comes and may be null.
        return mDeviceApi.getTicketInfo(deviceSerial, channelNo).execute().data;
    }
}
