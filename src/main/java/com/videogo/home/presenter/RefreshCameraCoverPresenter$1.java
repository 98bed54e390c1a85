/*
 * Listener for a camera cover request that keeps the device, the camera, the caller's listener and
 * the camera entry given at creation. On success it may start a second request for a
 * picture-in-picture sub channel. In every case it reports completion for the same camera entry.
 */
package com.videogo.home.presenter;

import android.graphics.Bitmap;

import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LogUtil;

public class RefreshCameraCoverPresenter$1 implements CaptureManagerV3.OnCameraCoverLoadListener {
    final DeviceInfo deviceInfo;

    final CameraInfo cameraInfo;

    final RefreshCameraCoverPresenter.OnRefreshCoverListener listener;

    final CameraInfoEx cameraInfoEx;



    public RefreshCameraCoverPresenter$1(RefreshCameraCoverPresenter rawclass,DeviceInfo deviceInfo,CameraInfo cameraInfo,
                                         RefreshCameraCoverPresenter.OnRefreshCoverListener listener,CameraInfoEx cameraInfoEx){
        this.deviceInfo = deviceInfo;
        this.cameraInfo = cameraInfo;
        this.listener = listener;
        this.cameraInfoEx = cameraInfoEx;
    }


    public void onResult(final Bitmap bitmap){
        // Picture-in-picture devices also refresh the cover of the sub channel
        if(deviceInfo.getSupports().getSupportDevicePicInPic() == 1) {
            if(cameraInfo.getChannelNo() == deviceInfo.getPicInPicMainChannel()) {
                CameraInfo tmp = cameraInfo.clone();
                tmp.setChannelNo(deviceInfo.getPicInPicSubChannel());
                CaptureManagerV3.getInstance().getCameraPic(tmp, deviceInfo, null, true, new RefreshCameraCoverPresenter$1$1(this));
            }
        }
        // Completion is reported at once, without waiting for the sub channel. When that request
        // also ends, its listener reports again, so the caller can be called twice.
        if(listener != null){
            listener.refreshCoverComplete(cameraInfoEx);
        }
    }

    public void onError(){
        // A failure still reports completion, in the same way as a success.
        LogUtil.debugLog(RefreshCameraCoverPresenter.getLogTag(), "refreshCameraCoverError");
        if(listener != null){
            listener.refreshCoverComplete(cameraInfoEx);
        }
    }
}
