/*
 * Defines one recording playback session. Its methods are grouped as the file's section comments
 * mark them: setup setters, playback control, picture, sound, capture and record, and state
 * queries. The startPlay overloads differ in how much they pass: a secret key, a playback type, a
 * video type or a list of VideoStreamInfo. The cloud calls take VideoStreamInfo lists to start,
 * continue or seek. Speed can be set either through adjustPlaySpeed, which returns a boolean, or
 * through setPlaybackSpeed, which returns nothing.
 */
package com.videogo.remoteplayback;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.ez.stream.VideoStreamInfo;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.DeviceInfoEx;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.report.playback.PlayBackReportInfo;

import java.util.Calendar;
import java.util.List;

/**
 * One playback session of a device's recordings (SD card, cloud or cloud space): it opens the
 * stream, draws it on a surface, reports states through the handler, and captures, records,
 * seeks and changes speed while playing.
 */
public interface IMediaPlayback {

    /**
     * Besides the device and camera, it takes an explicit channel number and a second DeviceInfoEx
     * for a subordinate device.
     */
    void setCameraInfo(DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, int channelNo, DeviceInfoEx subordinateDeviceInfoEx);

    void setHandler(Handler handler);

    void setFECMediaPlayer(IFecMediaPlayer fecMediaPlayer);

    void setFileInfo(RemotePlayBackFile file, List<RemoteFileInfo> fileList, List<CloudFile> cloudFileList);

    int searchCloudFileInfo(CloudFile acquireCloudFile, String devSerial, int channel);

    void setTraceId(String traceId);

    void setReportErrorCode(int reportErrorCode, int reportCount);

    void setStartTime();

    // 播放
    void startPlay(int streamType);

    void startPlay(String secretKey, int streamType);

    void startPlay(String secretKey, int streamType, int playbackType);

    void startPlay(String secretKey, int streamType, int playbackType, int videoType);

    void startPlay(String secretKey, int streamType, int playbackType, List<VideoStreamInfo> streamInfos);

    void startCloudSpacePlay(String secretKey, List<VideoStreamInfo> streamInfos);

    void continuePlayback(List<VideoStreamInfo> videoInfos);

    /**
     * A cloud seek can be given either as a point in time or as a new list of stream infos.
     */
    void seekCloudPlayback(Calendar seekTime);

    void seekCloudPlayback(List<VideoStreamInfo> videoInfos);

    void pausePlay();

    void resumePlay();

    void refreshPlay();

    void stopPlay();

    void setAbort();

    boolean adjustPlaySpeed(PlaybackSpeedEnum playbackSpeedEnum);

    void setPlaybackSpeed(PlaybackSpeedEnum speed);

    boolean switchToHard(boolean switchToHard);

    // 画面
    void setPlaySurface(SurfaceHolder holder);

    void setPlaySurfaceEx(SurfaceTexture holder);

    /**
     * Declared as Object because the surface can come from either setPlaySurface (a SurfaceHolder)
     * or setPlaySurfaceEx (a SurfaceTexture).
     */
    Object getPlaySurface();

    boolean isSurfaceValid();

    void setSurfaceSize(int width, int height);

    boolean setDisplayRegion(boolean enable, RectF originaRect, RectF currentRect);

    void setTemperaturePip(@Nullable Boolean pip);

    void setHighTemperatureAlarm(@Nullable Boolean alarm);

    // 声音
    boolean openSound();

    boolean closeSound();

    boolean isSoundOpen();

    void setSoundOpen(boolean soundOpen);

    // 抓图与录像
    boolean capturePicture(String filePath);

    /**
     * This overload also takes a thumbnail path, plus Resources and a resource id, the same extra
     * arguments that startRecord takes.
     */
    boolean capturePicture(String filePath, String thumbnailFilePath, Resources context, int decodeResourceId);

    Bitmap getPicture();

    void startRecord(String filePath, String thumbnailPath, Resources context, int decodeResourceId);

    void stopRecord();

    // 状态
    int getPlayBackType();

    void setPlayBackType(int playBackType);

    int getStatus();

    Calendar getOSDTime();

    long getStreamFlow();

    String getPlayInfo();

    PlayBackReportInfo getPlayBackReportInfo();

    /**
     * The start and stop time offsets are returned as int values.
     */
    int getStartTimeOffset();

    int getStopTimeOffset();
}
