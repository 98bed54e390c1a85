/*
 * Manages the playback of one camera's recordings for a playback screen. It holds the camera, the
 * subordinate device, the file search and the chosen files, plus a PlayState set and read from
 * outside. Playback is driven through the IMediaPlayback returned by getMediaPlayback. Capture and
 * record take a root directory and return the paths they produce, as Strings, instead of taking a
 * full file path.
 */
package com.videogo.remoteplayback;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.player.PlayState;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.report.playback.PlayBackReportInfo;

import java.util.Calendar;
import java.util.List;

/**
 * Manages the playback of one camera's recordings for a playback screen: the camera and files
 * it plays, the playback session (IMediaPlayback) doing it, its state, and capture, record and
 * sound on top of it.
 */
public interface IRemotePlayBackManager {

    int getChannelNo();

    int getPlayBackMode();

    /**
     * The playback session that this manager's play, sound, capture and state calls work through.
     */
    IMediaPlayback getMediaPlayback();

    PlayState getCurrentState();

    void setCurrentState(PlayState currentState);

    boolean isAbort();

    void setAbort();

    void setCameraInfo(CameraInfoEx cameraInfoEx, DeviceInfoEx deviceInfoEx);

    DeviceInfoEx getDeviceInfoEx();

    CameraInfoEx getCameraInfoEx();

    DeviceInfoEx getSubordinateDeviceInfoEx();

    /**
     * Two play-data views are exposed, one named for real play and one for playback.
     */
    IPlayDataInfo getRealPlayDataInfo();

    IPlayDataInfo getPlayDataInfo();

    void setRemoteFileSearch(RemoteFileSearch remoteFileSearch);

    RemoteFileSearch getRemoteFileSearch();

    RemotePlayBackFile getRemotePlayBackFile();

    void setFileInfo(RemotePlayBackFile remotePlayBackFile, List<RemoteFileInfo> fileList, List<CloudFile> cloudFileList);

    void setHandler(Handler handler);

    Handler getHandler();

    void setPlaySurface(SurfaceHolder holder);

    void setPlaySurfaceEx(SurfaceTexture texture);

    Object getPlaySurface();

    boolean isSurfaceValid();

    void setSurfaceSize(int width, int height);

    boolean setDisplayRegion(boolean enable, RectF original, RectF current);

    void setTemperatureMonitorStatus(boolean pip, boolean highTemperature);

    int getPlayBackType();

    void setPlaybackSpeed(PlaybackSpeedEnum speed);

    // 声音
    void setOpenSound(boolean isOpenSound);

    boolean openSound();

    boolean closeSound();

    boolean isSoundOpen();

    // 抓图与录像; 返回 [录像文件, 缩略图] 路径
    String[] startRecord(String rootPath, Resources resources, int id);

    void stopRecord();

    /**
     * Returns the written path as a String, unlike IMediaPlayback.capturePicture, which returns a
     * boolean.
     */
    String capturePicture(String rootPath, Resources resources, int id);

    Bitmap getPictrue();

    // 状态
    Calendar getOSDTime();

    String getPlayInfo();

    /**
     * Takes no argument, while getStreamFlow returns a long.
     */
    void setStreamFlow();

    long getStreamFlow();

    void setReportErrorCode(int errorCode, int retryCount);

    PlayBackReportInfo getPlayBackReportInfo();
}
