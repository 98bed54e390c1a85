package com.videogo.devicesetting.channel;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;

/**
 * A camera's settings page (CameraSettingActivity) and its presenter: showing or hiding the camera
 * on the server.
 */
public interface CameraSettingContract {

    interface Presenter {
        /** Turns the camera's shown/hidden state over on the server. */
        void editCamera(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfo);
    }

    interface View {
        void showWaitingDialog(String message);

        void dismissWaitingDialog();

        void editCameraSuccess();

        void editCameraFail(int errorCode, String errorDescription);

        /** The camera is the device's last one shown: it can't be hidden. */
        void showLastCameraDialog();
    }
}
