package com.videogo.realplay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.fecplay.IFecMediaPlayer;

/**
 * One live stream of one camera: where it is drawn, what it plays, and the messages that report
 * its progress to the handler.
 */
public interface IRealPlayerManager {

    void setHandler(Handler handler);

    void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx);

    CameraInfoEx getCameraInfoEx();

    DeviceInfoEx getDeviceInfoEx();

    void setPlaySurface(SurfaceHolder holder);

    void setPlaySurfaceEx(SurfaceTexture texture);

    void setSurfaceSize(int width, int height);

    void setAssistantDisplayEx(SurfaceTexture texture, int index);

    SurfaceTexture getAssistantDisplayEx(int index);

    void setAssistantSurfaceSize(int width, int height, int index);

    void setSoundOpen(boolean open);

    boolean openSound();

    boolean closeSound();

    void enableAudioOnlyMode();

    void disableAudioOnlyMode();

    void setForceStreamType(int streamType);

    void setDoorVideoType(boolean doorVideo);

    void setBizType(int bizType);

    void setHumanDetectStatus(boolean status);

    boolean getHumanDetectStatus();

    void setTemperatureMonitorStatus(boolean pipStatus, boolean highTemperatureAlarm);

    void setEnableSuperEyeEffect(boolean enable, int mode, boolean save);

    void setPlayerScene(boolean start, int scene);

    void setDeviceRoiInfoContent(float left, float top, float right, float bottom);

    void setReportErrorCode(int errorCode, int subErrorCode);

    /** Shows only the part {@code current} of the picture whose whole is {@code original}. */
    void setDisplayRegion(boolean enable, RectF original, RectF current);

    RectF getDisplayRegion();

    /** The same for the window {@code regionNum} of the picture. */
    void setDisplayRegion(int regionNum, boolean enable, RectF original, RectF current);

    RectF getDisplayRegion(int regionNum);

    /** Starts the stream; runs on a worker thread. */
    void startRealPlay(String rtspUrl) throws Exception;

    void stopRealPlay();

    boolean getStopStatus();

    /** How the stream reaches the phone (see the REALPLAY_TYPE_ constants of RealPlayerManager). */
    int getRealPlayType();

    String getPlayType();

    String getPlayInfo();

    long getStreamFlow();

    IFecMediaPlayer getFECMediaPlayer();

    IMediaPlayer getMediaPlayer();

    /** The last frame shown, or null when nothing plays. */
    Bitmap getPicture();

    Bitmap capturePicture();

    /** Captures the current frame and puts where it was written into the bundle. */
    Bitmap capture(Bundle bundle);

    boolean startRecord(String filePath);

    boolean stopRecord();

    boolean isRecording();

    /** Stops a recording made on the device; true when one was running. */
    boolean stopRemoteRecord();

    void sendKeepAliveCmd();

    void closeTalkMicrophone(String reason);

    void controlMicroscope(Activity activity, int operationType, int centerX, int centerY);
}
