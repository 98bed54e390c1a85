/*
 * Declares what a live-play controller must expose: its camera, device, player manager and player
 * helper, plus operations to start and stop playback, where the trailing boolean varargs let
 * callers omit the record flag.
 */
package com.videogo.add.addDevice;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.realplay.RealPlayerHelper;
import com.videogo.realplay.RealPlayerManager;

public interface IRealPlayControl {

    public CameraInfoEx getmCameraInfoEx();

    public DeviceInfoEx getmDeviceInfoEx();

    public RealPlayerManager getmRealPlayMgr();

    public RealPlayerHelper getmRealPlayerHelper();

    public void startRealPlay(String speedarea, boolean... doRecord);

    public void stopRealPlay(boolean stopV3);

    public void stopRealPlay(boolean stopV3, int result, boolean... doRecord);
}
