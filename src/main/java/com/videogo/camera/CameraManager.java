package com.videogo.camera;

import com.videogo.data.device.CameraRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.restful.bean.resp.ShareCameraItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the older screens their CameraInfoEx wrappers over the stored cameras, and keeps the
 * cameras picked for sharing.
 */
public class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    private final List<ShareCameraItem> shareCameraItems = new ArrayList<>();

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /** The wrapper of the device's first stored camera, or null. */
    public CameraInfoEx getAddedCamera(String deviceSerial) {
        List<CameraInfo> cameras = CameraRepository.getCamera(deviceSerial).local();
        return cameras == null || cameras.isEmpty() ? null : CameraInfoEx.getInstance(cameras.get(0));
    }

    /** The wrapper of the stored camera on this channel, or null. */
    public CameraInfoEx getAddedCamera(String deviceSerial, int channelNo) {
        return CameraInfoEx.getInstance(CameraRepository.getCamera(deviceSerial, channelNo).local());
    }

    public void deleteAddedCamera(String deviceSerial, int channelNo) {
        CameraRepository.deleteCamera(deviceSerial, channelNo).local();
    }

    public void setShareCameraItemList(List<ShareCameraItem> items) {
        synchronized (shareCameraItems) {
            shareCameraItems.clear();
            if (items != null) {
                shareCameraItems.addAll(items);
            }
        }
    }

    public List<ShareCameraItem> getShareCameraItemList() {
        synchronized (shareCameraItems) {
            return new ArrayList<>(shareCameraItems);
        }
    }
}
