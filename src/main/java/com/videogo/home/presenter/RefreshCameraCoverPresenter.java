/*
 * Starts a cover picture refresh for one camera through CaptureManagerV3 and notifies a
 * caller-supplied listener when it ends. The singleton holds no state; the listener object it
 * creates carries the device, the camera and the callback for the result.
 */
package com.videogo.home.presenter;

import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;

public class RefreshCameraCoverPresenter {
    private static RefreshCameraCoverPresenter instance;

    public static String getLogTag() {
        return logTag;
    }

    private final static String logTag = RefreshCameraCoverPresenter.class.getSimpleName();

    public static RefreshCameraCoverPresenter getInstance() {
        if(instance == null) {
            synchronized (RefreshCameraCoverPresenter.class) {
                if(instance == null) {
                    instance = new RefreshCameraCoverPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Called with the camera entry whose cover was requested, after success and after failure
     * alike.
     */
    public interface OnRefreshCoverListener{
        void refreshCoverComplete(CameraInfoEx changedCameraInfoEx);
    }

    public void refreshCameraCover(final DeviceInfoEx deviceInfoEx, final CameraInfoEx cameraInfoEx, final OnRefreshCoverListener listener) {
        // A null camera entry starts no request, and the listener is then never called.
        if(cameraInfoEx != null) {
            final DeviceInfo deviceInfo = deviceInfoEx.getDeviceInfo();
            final CameraInfo cameraInfo = cameraInfoEx.getCameraInfo();
            CaptureManagerV3.getInstance().getCameraPic(cameraInfo, deviceInfo, null, true,
                    new RefreshCameraCoverPresenter$1(this, deviceInfo, cameraInfo, listener, cameraInfoEx));
        }
    }
}
