package com.videogo.ptz;

import android.os.Handler;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.realplay.RealPlayerAdditionalInfo;

/**
 * Pan, tilt and zoom of one camera; a refused command is reported to the handler as
 * PtzControlManager.MSG_REALPLAY_PTZ_FAIL.
 */
public interface IPtzControlManager {

    void setHandler(Handler handler);

    void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx);

    /** How the live stream reaches the phone; commands go the same way. */
    void setStreamType(int streamType);

    void startPtz();

    void stopPtz();

    boolean isPtzStarted();

    /** Starts ({@code start} true) or stops moving the head the way {@code command} says. */
    void ptzControl(int command, int speed, boolean start);

    /** Logs a PTZ position that the device sent with the stream. */
    void addStreamPtzLogInfo(RealPlayerAdditionalInfo additionalInfo);
}
