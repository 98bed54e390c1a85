package com.videogo.realplay;

import android.content.Context;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.device.DeviceInfoEx;
import com.videogo.ptz.PtzControlManager;
import com.videogo.util.LocalInfo;
import com.videogo.voicetalk.VoiceTalkManager;
import com.videogo.xrouter.service.RealPlayService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live view's work that other modules call (PlayerManagerNavigator.getRealPlayService): the play
 * token of the signed-in user, the head (PTZ) of a device's first camera, the talks' speaker.
 */
@Route(path = "/playermanager/RealPlayService", extras = 9)
public class RealPlayServiceImpl implements RealPlayService {

    /** The head controls that setPtzCommand took, by device serial, until releasePtzControl. */
    private final Map<String, PtzControlManager> ptzManagers = new ConcurrentHashMap<>();

    @Override
    public void init(Context context) {
    }

    /** The signed-in user's session, which the streams and calls are authorised with. */
    @Override
    public String getPlayToken() {
        return LocalInfo.getInstance().getSessionID();
    }

    /** The app opens no stream before the live view asks for it, so there is nothing to clear. */
    @Override
    public void clearPreConnect() {
    }

    @Override
    public boolean isPreConnecting(String deviceSerial) {
        return false;
    }

    @Override
    public void releasePtzControl(String deviceSerial) {
        PtzControlManager manager = ptzManagers.remove(deviceSerial);
        if (manager != null) {
            RealPlayerHelper.getInstance().stopPtzControl(manager);
        }
    }

    /** Starts (isStop false) or stops the command on the device's first camera; the handler hears a failure. */
    @Override
    public void setPtzCommand(String deviceSerial, boolean isStop, int command, int speed, Handler handler) {
        PtzControlManager manager = ptzManagers.get(deviceSerial);
        if (manager == null) {
            manager = new PtzControlManager(0, null);
            manager.setCameraInfo(CameraInfoEx.getInstance(CameraGroupHelper.INSTANCE.getCameraInfo(deviceSerial, 1)),
                    DeviceInfoEx.getInstance(CameraGroupHelper.INSTANCE.getDeviceInfo(deviceSerial)));
            manager.startPtz();
            ptzManagers.put(deviceSerial, manager);
        }
        manager.setHandler(handler);
        RealPlayerHelper.getInstance().setPtzCommand(manager, command, speed, !isStop, null);
    }

    @Override
    public void updateSpeakerType() {
        VoiceTalkManager.updateSpeakerType();
    }
}
