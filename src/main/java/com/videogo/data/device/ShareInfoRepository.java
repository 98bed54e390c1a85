package com.videogo.data.device;

import com.oblatix.ezdatasource.BaseDataRequest;
import com.oblatix.ezdatasource.BaseRepository;
import com.oblatix.ezdatasource.DataRequest;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraShareInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.share.ShareCameraInfo;

/**
 * The share state of a device's camera (friends shared with, the share limit, the WeChat share
 * window). It is kept on the locally stored device; the server sends it with the device list.
 */
public class ShareInfoRepository extends BaseRepository {

    private static volatile ShareInfoRepository sInstance;

    public static ShareInfoRepository getInstance() {
        if (sInstance == null) {
            synchronized (ShareInfoRepository.class) {
                if (sInstance == null) {
                    sInstance = new ShareInfoRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * The share info of the device's camera: locally the stored device's, remotely the device
     * list's (then kept on the stored device). Null when the device is unknown.
     */
    public static DataRequest<CameraShareInfo, VideoGoNetSDKException> getShareInfo(final String deviceSerial, final int channelNo) {
        return new BaseDataRequest<CameraShareInfo, VideoGoNetSDKException>() {
            @Override
            protected int localAfterRemote() {
                return CHAIN_WRITE;
            }

            @Override
            public CameraShareInfo rawLocal(CameraShareInfo preResult) {
                DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                if (device == null) {
                    return null;
                }
                if (preResult != null) {
                    device.setShareInfo(preResult);
                    DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
                }
                return device.getShareInfo();
            }

            @Override
            public CameraShareInfo rawRemote(CameraShareInfo preResult) throws VideoGoNetSDKException {
                DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.DeviceFilter.SHARE).remote();
                return device == null ? null : device.getShareInfo();
            }
        };
    }

    /**
     * Keeps what the share page read of a camera (friends shared with, the limit) on the stored
     * device that it names.
     */
    public static void saveShareInfo(ShareCameraInfo camera) {
        if (camera == null || camera.getSubSerial() == null) {
            return;
        }
        DeviceInfo device = DeviceRepository.getDevice(camera.getSubSerial(), DeviceDataSource.ALL_FILTER).local();
        if (device == null) {
            return;
        }
        CameraShareInfo shareInfo = device.getShareInfo();
        if (shareInfo == null) {
            shareInfo = new CameraShareInfo(camera.getSubSerial(), camera.getChannelNo());
            device.setShareInfo(shareInfo);
        }
        shareInfo.setShareFriendCount(camera.getCount());
        shareInfo.setLimitCount(camera.getLimit());
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
    }
}
