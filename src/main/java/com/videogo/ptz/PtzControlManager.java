/*
 * Sends pan, tilt and zoom commands for one camera channel through the shared stream client and
 * reports the outcome to a handler. setCameraInfo and startPtz must come first, or ptzControl
 * fails with ERROR_NO_CAMERA or ERROR_NOT_STARTED. A refusal goes out as MSG_REALPLAY_PTZ_FAIL.
 * When a move starts successfully, a MSG_PLAY_ADDITIONAL_INFO message follows with the head's
 * current angles. The started flag and the stream PTZ log are guarded by the object's lock.
 */
package com.videogo.ptz;

import android.os.Handler;
import android.os.Message;

import com.ez.stream.EZStreamClientManager;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.player.StreamClientManager;
import com.videogo.realplay.RealPlayerAdditionalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends PTZ commands for one camera through the stream client; the device's refusals (a head at
 * its limit, a bad command) come back to the handler as MSG_REALPLAY_PTZ_FAIL with the command in
 * arg1 and the error code in arg2.
 */
public class PtzControlManager implements IPtzControlManager {

    public static final int MSG_REALPLAY_PTZ_FAIL = 123;
    public static final int MSG_PLAY_ADDITIONAL_INFO = 144;
    /**
     * These codes go in arg2 when a command never reaches the stream client; nonzero results from
     * the device use the same slot.
     */
    public static final int ERROR_NOT_STARTED = 380001;
    public static final int ERROR_NO_CAMERA = 380002;

    private final int connectType;
    private final String traceId;
    private Handler handler;
    private CameraInfoEx cameraInfoEx;
    private DeviceInfoEx deviceInfoEx;
    private int streamType;
    private boolean started;
    private final List<RealPlayerAdditionalInfo> streamPtzLog = new ArrayList<>();

    public PtzControlManager(int connectType, String traceId) {
        this.connectType = connectType;
        this.traceId = traceId;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx) {
        this.cameraInfoEx = cameraInfoEx;
        this.deviceInfoEx = deviceInfoEx;
    }

    @Override
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getTraceId() {
        return traceId;
    }

    @Override
    public synchronized void startPtz() {
        started = true;
    }

    @Override
    public synchronized void stopPtz() {
        started = false;
    }

    @Override
    public synchronized boolean isPtzStarted() {
        return started;
    }

    @Override
    public void ptzControl(int command, int speed, boolean start) {
        // Checked before the started flag, so an unconfigured manager reports ERROR_NO_CAMERA even
        // when it has been started.
        if (cameraInfoEx == null || deviceInfoEx == null) {
            send(command, ERROR_NO_CAMERA);
            return;
        }
        if (!isPtzStarted()) {
            send(command, ERROR_NOT_STARTED);
            return;
        }
        int result = StreamClientManager.getInstance().getEZStreamClientManager()
                .ptzControl(deviceInfoEx.getDeviceID(), cameraInfoEx.getChannelNo(), command, start, speed);
        // A nonzero result is passed on unchanged as the error code: for example, command 2
        // refused with result 4 sends a fail message with arg1 2 and arg2 4.
        if (result != 0) {
            send(command, result);
            return;
        }
        // Angles are fetched only after a start command; a successful stop sends nothing.
        if (start) {
            sendAngles();
        }
    }

    /** Tells the handler where the head now points, as the device does inside its stream. */
    private void sendAngles() {
        // Read once into a local, so a setHandler call from another thread between the check and
        // the send cannot leave a null target.
        Handler target = handler;
        if (target == null) {
            return;
        }
        int[] position = StreamClientManager.getInstance().getEZStreamClientManager()
                .getPtzPosition(deviceInfoEx.getDeviceID(), cameraInfoEx.getChannelNo());
        RealPlayerAdditionalInfo info = new RealPlayerAdditionalInfo(RealPlayerAdditionalInfo.TYPE_PTZ_ANGLE);
        // The range sent runs from minus to plus the stream client's limit; position holds the pan
        // angle at index 0 and the tilt angle at index 1.
        info.horStartAng = -EZStreamClientManager.PAN_LIMIT;
        info.horEndAng = EZStreamClientManager.PAN_LIMIT;
        info.horCurAng = position[0];
        info.verStartAng = -EZStreamClientManager.TILT_LIMIT;
        info.verEndAng = EZStreamClientManager.TILT_LIMIT;
        info.verCurAng = position[1];
        target.sendMessage(Message.obtain(target, MSG_PLAY_ADDITIONAL_INFO, info));
    }

    @Override
    public synchronized void addStreamPtzLogInfo(RealPlayerAdditionalInfo additionalInfo) {
        if (additionalInfo != null) {
            streamPtzLog.add(additionalInfo);
        }
    }

    public synchronized List<RealPlayerAdditionalInfo> getStreamPtzLog() {
        // Returns a copy, so callers can iterate without holding the lock while new entries are
        // added.
        return new ArrayList<>(streamPtzLog);
    }

    private void send(int command, int errorCode) {
        Handler target = handler;
        if (target != null) {
            // arg1 carries the command and arg2 the error code.
            target.sendMessage(Message.obtain(target, MSG_REALPLAY_PTZ_FAIL, command, errorCode));
        }
    }
}
