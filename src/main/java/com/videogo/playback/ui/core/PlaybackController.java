/*
 * Runs one playback session at a time for a PlaybackView, either a device time range or a cloud
 * file. bindTextureView must run first: it fetches the shared RemotePlayBackHelper and installs
 * the surface listener. Each start method then builds a fresh RemotePlayBackManager through
 * preparePlayback and hands it to the helper to run. Surface events, sound, speed, fish-eye touch
 * and capture calls all act on that current manager, and most do nothing or return defaults while
 * it is null. finishPlayback stops and drops the manager but keeps playbackInfo and osdTime, so
 * restartPlayback can resume from the last on-screen time.
 */
package com.videogo.playback.ui.core;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.videogo.exception.BaseException;
import com.videogo.log.scene.EzvizSceneLog;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.log.scene.SceneInfo;
import com.videogo.log.scene.SceneOperate;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.log.PlayBackScene;
import com.videogo.playback.ui.history.PlaybackQualityEnum;
import com.videogo.player.PlayState;
import com.videogo.remoteplayback.PlaybackSpeedEnum;
import com.videogo.remoteplayback.RemoteFileSearch;
import com.videogo.remoteplayback.RemotePlayBackFile;
import com.videogo.remoteplayback.RemotePlayBackHelper;
import com.videogo.remoteplayback.RemotePlayBackManager;
import com.videogo.util.AudioPlayUtil;
import com.videogo.util.FilePathUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.Calendar;

public final class PlaybackController {

    public static final String TAG = PlaybackController.class.getName();
    /**
     * Parameters of the last started session, kept after a stop so restartPlayback can replay the
     * same range or cloud file; null until the first start call.
     */
    public PlaybackInfo playbackInfo;
    public PlaybackView playbackView;
    public Application application;
    /**
     * Read only by the RemotePlayBackManager constructor in preparePlayback, so a change takes
     * effect with the next session.
     */
    public int playbackMode;
    /**
     * UI-level status written by this class; it is separate from the manager's PlayState that
     * getPlayState reports.
     */
    public PlaybackStatus playbackStatus = PlaybackStatus.STOP;
    public TextureView textureView;
    public Handler handler;
    /**
     * Set only in bindTextureView; preparePlayback throws while it is still null.
     */
    public RemotePlayBackHelper remotePlayBackHelper;
    /**
     * Per-session player, created anew by each preparePlayback and set to null by finishPlayback.
     */
    public RemotePlayBackManager remotePlayBackManager;
    /**
     * Applied to each new manager in preparePlayback and to the running one by adjustPlaySpeed.
     */
    public PlaybackSpeedEnum playbackSpeed;
    public String password;
    /**
     * Kept across sessions and reapplied to every new manager, on resume and before a seek.
     */
    public boolean soundOpen = true;
    /**
     * -1 means no correction mode has been chosen; touch move and down events are ignored while it
     * is -1.
     */
    public int fecCorrectMode = -1;
    public int fecPlaceMode = -1;
    /**
     * Search result copied from a manager by saveRemoteFileSearch and handed to later managers, so
     * it outlives the manager that produced it.
     */
    public RemoteFileSearch remoteFileSearch;
    public boolean playNextWhenComplete = true;

    /**
     * ANDed with the device's fish-eye or vertical panoramic support to set the manager's fish-eye
     * flag; false always gives a plain manager.
     */
    public boolean handFec = true;

    public PlaybackQualityEnum playbackQuality = PlaybackQualityEnum.QUALITY_HD;

    /**
     * Last known on-screen time and the resume point for restartPlayback. It is cleared by each
     * preparePlayback, and set on pause, seek, finishPlayback(false) and non-null getOSDTime
     * reads.
     */
    public Calendar osdTime;

    /**
     * Regenerated by every preparePlayback, together with traceId, so the START, SUCCESS, STOP and
     * error events of one session share the same ids.
     */
    public String operateId;
    public String traceId;

    /**
     * The Application is taken from the view's context, so the helper and managers hold the
     * application context rather than the view's.
     */
    public PlaybackController(PlaybackView playbackView) {
        this.playbackView = playbackView;
        this.application = (Application) playbackView.getContext().getApplicationContext();
    }

    /**
     * Passes SurfaceHolder events to the current manager; events that arrive while no manager
     * exists are dropped.
     */
    private SurfaceHolder.Callback surfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (remotePlayBackManager != null) {
                LogUtil.d("yybtest surfaceCreated", textureView.getWidth() + ":" + textureView.getHeight());
                remotePlayBackManager.setPlaySurface(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { // width/height即最终surfaceview的大小，可能经过缩放，或者旋转等
            if (remotePlayBackManager != null) {
                LogUtil.d("yybtest surfaceChanged", textureView.getWidth() + ":" + textureView.getHeight());
                remotePlayBackManager.setSurfaceSize(width, height);
                remotePlayBackManager.setPlaySurface(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (remotePlayBackManager != null) {
                LogUtil.d("yybtest surfaceDestroyed", textureView.getWidth() + ":" + textureView.getHeight());
                // The holder is being destroyed, so the manager's surface is cleared.
                remotePlayBackManager.setPlaySurface(null);
            }
        }
    };

    /**
     * Holds either a time range, with isCloud choosing the cloud start path, or a cloudFile;
     * restartPlayback checks cloudFile first to pick the branch.
     */
    public class PlaybackInfo {
        /**
         * -1 marks unset. A stopTime of 0 means open-ended, because the range start methods then
         * pass a null end Calendar.
         */
        public long startTime = -1L, stopTime = -1L;
        public CloudFile cloudFile;
        public boolean isCloud;

        private PlaybackInfo() {
        }
    }

    /**
     * Stores the view and handler that each later manager uses. The listener keeps the current
     * manager, and its FEC player on view 0, attached to this texture as the texture is created,
     * resized and destroyed.
     */
    public void bindTextureView(TextureView textureView, Handler handler) {
        this.textureView = textureView;
        this.handler = handler;
        remotePlayBackHelper = RemotePlayBackHelper.getInstance(application);
        this.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (remotePlayBackManager != null) {
                    LogUtil.d("yybtest onSurfaceTextureAvailable", surface + "");
                    // When the manager has an FEC player, it is bound to the same texture and
                    // sized to the view's current width and height.
                    remotePlayBackManager.setPlaySurfaceEx(surface);
                    if (remotePlayBackManager.getFECMediaPlayer() != null) {
                        remotePlayBackManager.getFECMediaPlayer().setFecPlayerViewEx(0, surface);
                        remotePlayBackManager.getFECMediaPlayer().setFecSurfaceSize(0, textureView.getWidth(), textureView.getHeight());
                    }
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (remotePlayBackManager != null) {
                    LogUtil.d("yybtest onSurfaceTextureSizeChanged", surface + "");
                    remotePlayBackManager.setPlaySurfaceEx(surface);
                    if (remotePlayBackManager.getFECMediaPlayer() != null) {
                        remotePlayBackManager.getFECMediaPlayer().setFecPlayerViewEx(0, surface);
                        remotePlayBackManager.getFECMediaPlayer().setFecSurfaceSize(0, textureView.getWidth(), textureView.getHeight());
                    }
                    // Only a size change triggers refreshPlay; the first availability just
                    // attaches the texture.
                    remotePlayBackManager.refreshPlay();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (remotePlayBackManager != null) {
                    LogUtil.d("yybtest onSurfaceTextureDestroyed", surface + "");
                    remotePlayBackManager.setPlaySurfaceEx(null);
                }
                // Returning false tells TextureView not to release the SurfaceTexture on destroy.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /**
     * Builds and configures a new manager for one session, and every start method calls it first.
     * It replaces remotePlayBackManager outright; stopping a previous session is left to
     * finishPlayback, which restartPlayback calls before starting again.
     */
    public final void preparePlayback(boolean isPlayBackCloud) {
        if (remotePlayBackHelper == null) {
            throw new RuntimeException("must call initPlayback first");
        }
        operateId = EzvizSceneLog.generateReportId();
        traceId = EzvizSceneLog.generateReportId();
        logSceneOperation(operateId, traceId, PlayBackScene.PLAY_BACK, SceneOperate.START);
        // Cleared so that a resume time from an earlier session is not carried into this one.
        osdTime = null;
        // Fish-eye decoding is requested only when the device supports fish-eye or vertical
        // panoramic play and handFec is true. For example, a fish-eye device with handFec false
        // gets a plain manager, and the FEC branches below then depend on getFECMediaPlayer.
        boolean bFishEye = playbackView.deviceCameraInfo.isSupportFecPlay() || playbackView.deviceCameraInfo.isSupportVerticalPanoramic();
        remotePlayBackManager = new RemotePlayBackManager(application, playbackMode, bFishEye && handFec, playNextWhenComplete);
        remotePlayBackManager.setTemperatureMonitorStatus(playbackView.deviceCameraInfo.getTemperaturePipStatus(), playbackView.deviceCameraInfo.getHighTemperatureAlarmStatus());
        // Only startPlaybackCloud passes true; the CloudFile overload of startPlayback uses the
        // non-cloud setter.
        if (isPlayBackCloud) {
            playbackView.deviceCameraInfo.setCameraInfoByRemotePlayBackManagerEx(remotePlayBackManager);
        } else {
            playbackView.deviceCameraInfo.setCameraInfoByRemotePlayBackManager(remotePlayBackManager);
        }
        remotePlayBackManager.setHandler(handler);
        // Uses the texture available right now; if getSurfaceTexture returns null because the view
        // isn't ready, onSurfaceTextureAvailable attaches the texture later.
        remotePlayBackManager.setPlaySurfaceEx(textureView.getSurfaceTexture());
        remotePlayBackManager.setPlaybackSpeed(playbackSpeed);
        if (remoteFileSearch != null) {
            remotePlayBackManager.setRemoteFileSearch(remoteFileSearch);
        }
        if (remotePlayBackManager.getFECMediaPlayer() != null) {
            remotePlayBackManager.getFECMediaPlayer().setFecPlayerViewEx(0, textureView.getSurfaceTexture());
            remotePlayBackManager.getFECMediaPlayer().setFecSurfaceSize(0, textureView.getWidth(), textureView.getHeight());
        }
        // The flag is stored on the manager and also applied at once through openSound or
        // closeSound.
        remotePlayBackManager.setOpenSound(soundOpen);
        if (soundOpen) {
            remotePlayBackManager.openSound();
        } else {
            remotePlayBackManager.closeSound();
        }
    }

    /**
     * Starts device playback of a range given in epoch milliseconds. The view switches to the
     * playing state and every registered callback gets onPlayStart(0) before the helper task is
     * queued.
     */
    public void startPlayback(long startTime, long stopTime, PlaybackQualityEnum quality) {
        this.playbackQuality = quality;
        preparePlayback(false);
        playbackStatus = PlaybackStatus.PLAY;
        playbackView.onStartPlayback();
        playbackView.updateLoadingProgress(0);
        for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); ++i) {
            playbackView.mPlaybackCallbacks.get(i).onPlayStart(0);
        }
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTimeInMillis(startTime);
        Calendar endTime = null;
        // For example, stopTime 0 leaves endTime null, while any other value becomes a Calendar at
        // that instant.
        if (stopTime != 0) {
            endTime = Calendar.getInstance();
            endTime.setTimeInMillis(stopTime);
        }

        // Recorded so restartPlayback can start the same range again.
        playbackInfo = new PlaybackInfo();
        playbackInfo.startTime = startTime;
        playbackInfo.stopTime = stopTime;

        // The helper is given this session's traceId before the task starts, so the task runs
        // under the same id as the scene logs.
        remotePlayBackHelper.setTraceId(traceId);
        LogUtil.d(TAG, "startPlayback startTime:" + startTime + ",stopTime:" + stopTime);
        remotePlayBackHelper.startRemotePlayBackTask(remotePlayBackManager, password, beginTime, endTime, quality.getType());
    }

    /**
     * Same flow as the range startPlayback, but the manager is filled through the cloud
     * device-info path and isCloud is set, so restartPlayback returns here.
     */
    public void startPlaybackCloud(long startTime, long stopTime, PlaybackQualityEnum quality) {
        this.playbackQuality = quality;
        preparePlayback(true);
        playbackStatus = PlaybackStatus.PLAY;
        playbackView.onStartPlayback();
        playbackView.updateLoadingProgress(0);
        for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); ++i) {
            playbackView.mPlaybackCallbacks.get(i).onPlayStart(0);
        }
        Calendar beginTime = Calendar.getInstance();
        beginTime.setTimeInMillis(startTime);
        Calendar endTime = null;
        if (stopTime != 0) {
            endTime = Calendar.getInstance();
            endTime.setTimeInMillis(stopTime);
        }

        playbackInfo = new PlaybackInfo();
        playbackInfo.startTime = startTime;
        playbackInfo.stopTime = stopTime;
        playbackInfo.isCloud = true;

        remotePlayBackHelper.setTraceId(traceId);
        LogUtil.d(TAG, "startPlayback startTime:" + startTime + ",stopTime:" + stopTime);
        remotePlayBackHelper.startRemotePlayBackTask(remotePlayBackManager, password, beginTime, endTime, quality.getType());
    }

    /**
     * startTime of 0 or less passes a null begin time. playbackInfo keeps only the file, so a
     * restart resumes from osdTime, or from 0 when osdTime is unknown.
     */
    public void startPlayback(CloudFile cloudFile, long startTime, PlaybackQualityEnum quality) {
        this.playbackQuality = quality;
        preparePlayback(false);
        playbackStatus = PlaybackStatus.PLAY;
        playbackView.onStartPlayback();
        playbackView.updateLoadingProgress(0);
        for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); ++i) {
            playbackView.mPlaybackCallbacks.get(i).onPlayStart(0);
        }
        Calendar beginTime = null;
        if (startTime > 0) {
            beginTime = Calendar.getInstance();
            beginTime.setTimeInMillis(startTime);
        }

        playbackInfo = new PlaybackInfo();
        playbackInfo.cloudFile = cloudFile;
        remotePlayBackHelper.setTraceId(traceId);

        LogUtil.d(TAG, "startPlayback startTime:" + startTime);
        remotePlayBackHelper.startCloudPlayBackTask(remotePlayBackManager, password, cloudFile, beginTime, quality.getType());
    }

    /**
     * Only logs an error event with the session ids; it neither stops playback nor changes
     * playbackStatus.
     */
    public void playbackFail(int errorCode, String errorDescription) {
        logSceneError(operateId, traceId, PlayBackScene.PLAY_BACK, errorCode, errorDescription);
    }

    public void playbackSuccess() {
        logSceneOperation(operateId, traceId, PlayBackScene.PLAY_BACK, SceneOperate.SUCCESS);
    }

    /**
     * Full stop: the status becomes STOP and the OSD time is not saved.
     */
    public void stopPlayback() {
        finishPlayback(true);
    }

    /**
     * @param changeComponentStatus true to reset the playback status to STOP; false keeps the status
     *                              and remembers the current OSD time
     */
    public void finishPlayback(boolean changeComponentStatus) {
        // With no manager, only playbackView.onPlayStopped runs.
        if (changeComponentStatus) {
            playbackStatus = PlaybackStatus.STOP;
        }
        if (remotePlayBackManager != null) {
            // The cover frame is taken from the manager before the manager is stopped and
            // released.
            showCoverPicture();
            if (!changeComponentStatus) {
                osdTime = remotePlayBackManager.getOSDTime();
            }
            if (remotePlayBackManager.getRemoteFileSearch() == null && remoteFileSearch != null) {
                remotePlayBackManager.setRemoteFileSearch(remoteFileSearch);
            }
            logSceneOperation(operateId, traceId, PlayBackScene.PLAY_BACK, SceneOperate.STOP);
            LogUtil.d(TAG, "stopPlayback");
            remotePlayBackHelper.stopRemotePlayBackTask(remotePlayBackManager);
            // From here on, getPlayState reports STOP_STAGE and the null-guarded methods do
            // nothing until the next start.
            remotePlayBackManager = null;
        }
        playbackView.onPlayStopped();
    }

    /**
     * If the manager is playing, the task is paused in place and osdTime is saved. If it is
     * already paused, nothing happens. In any other stage the session is torn down with status
     * PAUSE and the OSD time kept, so a later resume restarts from there.
     */
    public void pausePlayback() {
        PlayState state = getPlayState();
        LogUtil.d(TAG, "pausePlayback : " + state);
        if (state == PlayState.PLAYING_STAGE) {
            remotePlayBackHelper.pauseRemotePlayBackTask(remotePlayBackManager);
            osdTime = remotePlayBackManager.getOSDTime();
        } else if (state == PlayState.PAUSED_STAGE) {

        } else {
            playbackStatus = PlaybackStatus.PAUSE;
            finishPlayback(false);
        }
    }

    /**
     * A paused manager resumes in place after sound is reapplied. In PLAY or PLAYING stage nothing
     * happens. Any other stage, including no manager, goes through restartPlayback.
     */
    public void resumePlayback() {
        PlayState state = getPlayState();
        LogUtil.d(TAG, "resumePlayback : " + state);
        if (state == PlayState.PAUSED_STAGE) {
            playbackStatus = PlaybackStatus.PLAYING;
            if (soundOpen) {
                remotePlayBackManager.openSound();
            } else {
                remotePlayBackManager.closeSound();
            }
            remotePlayBackHelper.resumeRemotePlayBackTask(remotePlayBackManager);
        } else if (state == PlayState.PLAY_STAGE || state == PlayState.PLAYING_STAGE) {

        } else {
            restartPlayback();
        }
    }

    /**
     * Stops any live session, then starts again from playbackInfo, resuming at osdTime when it is
     * known.
     */
    public void restartPlayback() {
        // STOP_STAGE also covers the no-manager case, so stopPlayback runs only when a manager
        // reports a live stage.
        if (getPlayState() != PlayState.STOP_STAGE && getPlayState() != PlayState.EXIT_STAGE) {
            stopPlayback();
        }
        // Nothing is restarted before the first start call.
        if (playbackInfo == null) {
            return;
        }
        if (playbackInfo.cloudFile == null) {
            // Example: for a range from 10:00 to 11:00 with osdTime 10:25, playback restarts at
            // 10:25. If osdTime were 11:05, the no-more-history failure is shown instead. A
            // stopTime of 0 skips this check.
            long startTime = osdTime == null ? playbackInfo.startTime : osdTime.getTimeInMillis();
            if (playbackInfo.stopTime != 0 && startTime > playbackInfo.stopTime) {
                playbackView.displayPlayFailed(playbackView.getResources().getText(R.string.no_more_history), false);
                return;
            }
            if (playbackInfo.isCloud) {
                startPlaybackCloud(startTime, playbackInfo.stopTime, playbackQuality);
            } else {
                startPlayback(startTime, playbackInfo.stopTime, playbackQuality);
            }
        } else {
            // With no osdTime the start time is 0, which makes the CloudFile overload pass a null
            // begin time.
            long startTime = osdTime == null ? 0 : osdTime.getTimeInMillis();
            startPlayback(playbackInfo.cloudFile, startTime, playbackQuality);
        }
    }

    /**
     * Copies the manager's search result into the controller so it survives finishPlayback nulling
     * the manager; it has to be called while a manager exists.
     */
    public void saveRemoteFileSearch() {
        if (remotePlayBackManager != null) {
            remoteFileSearch = remotePlayBackManager.getRemoteFileSearch();
        }
    }

    public RemoteFileSearch getRemoteFileSearch() {
        return remoteFileSearch;
    }

    public void setRemoteFileSearch(RemoteFileSearch remoteFileSearch) {
        this.remoteFileSearch = remoteFileSearch;
    }

    /**
     * The speed is stored for future sessions and also applied to the running session, if there is
     * one.
     */
    public void adjustPlaySpeed(PlaybackSpeedEnum speed) {
        playbackSpeed = speed;
        if (remotePlayBackHelper != null && remotePlayBackManager != null) {
            remotePlayBackHelper.adjustPlaySpeed(remotePlayBackManager, speed);
        }
    }

    /**
     * osdTime is set to the target first, so when no session is live, restartPlayback starts from
     * the seek time.
     */
    public void seekCloudPlayback(long seekingTime) {
        if (remotePlayBackHelper != null) {
            LogUtil.d(TAG, "seekCloudPlayback " + seekingTime);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(seekingTime);
            osdTime = c;
            PlayState state = getPlayState();
            // In any live stage, the seek goes to the existing manager after sound is reapplied.
            if (state == PlayState.PLAYING_STAGE || state == PlayState.PAUSED_STAGE || state == PlayState.PLAY_STAGE) {
                if (soundOpen) {
                    remotePlayBackManager.openSound();
                } else {
                    remotePlayBackManager.closeSound();
                }
                remotePlayBackHelper.seekCloudPlayBackTask(remotePlayBackManager, c);
            } else {
                restartPlayback();
            }
        }
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }

    /**
     * The flag is stored for later sessions and applied at once when a manager exists.
     */
    public void setSoundOpen(boolean open) {
        soundOpen = open;
        if (remotePlayBackManager != null) {
            remotePlayBackManager.setOpenSound(open);
            if (open) {
                remotePlayBackManager.openSound();
            } else {
                remotePlayBackManager.closeSound();
            }
        }
    }

    public int getFecCorrectMode() {
        return fecCorrectMode;
    }

    public void setFecCorrectMode(int mode) {
        fecCorrectMode = mode;
    }

    public int getFecPlaceMode() {
        return fecPlaceMode;
    }

    public void setFecPlaceMode(int mode) {
        fecPlaceMode = mode;
    }

    /**
     * Opens FEC rendering with the stored modes. It does nothing without a manager or an FEC
     * player, so it has to follow a start call, and modes changed later need another call.
     */
    public void startFecPlay() {
        if (remotePlayBackManager != null && remotePlayBackManager.getFECMediaPlayer() != null) {
            remotePlayBackManager.getFECMediaPlayer().openFecPlay(fecCorrectMode, fecPlaceMode);
        }
    }

    /**
     * Plays the shutter sound and queues a capture on the helper; it is ignored when there is no
     * session.
     */
    public void capture() {
        if (remotePlayBackHelper != null && remotePlayBackManager != null) {
            AudioPlayUtil.getInstance(application).playAudioFile(AudioPlayUtil.CAPTURE_SOUND);
            remotePlayBackHelper.capturePictureTask(remotePlayBackManager);
        }
    }

    public void startRecord() {
        if (remotePlayBackHelper != null && remotePlayBackManager != null) {
            AudioPlayUtil.getInstance(application).playAudioFile(AudioPlayUtil.RECORD_SOUND);
            remotePlayBackHelper.startRecordTask(remotePlayBackManager, application.getResources(), R.drawable.video_file_watermark);
        }
    }

    /**
     * Callbacks get onRecordStop even when there is no session to stop.
     */
    public void stopRecord() {
        if (remotePlayBackHelper != null && remotePlayBackManager != null) {
            AudioPlayUtil.getInstance(application).playAudioFile(AudioPlayUtil.RECORD_SOUND);
            remotePlayBackHelper.stopRecordTask(remotePlayBackManager);
        }

        for (int i = 0; i < playbackView.mPlaybackCallbacks.size(); ++i) {
            playbackView.mPlaybackCallbacks.get(i).onRecordStop();
        }
    }

    public void setHandFec(boolean handFec) {
        this.handFec = handFec;
    }

    public boolean isHandFec() {
        return handFec;
    }

    /**
     * Returns 0 when there is no manager.
     */
    public int getPlaybackType() {
        if (remotePlayBackManager != null) {
            return remotePlayBackManager.getPlayBackType();
        }
        return 0;
    }

    public RemotePlayBackFile getRemotePlaybackFile() {
        if (remotePlayBackManager != null) {
            return remotePlayBackManager.getRemotePlayBackFile();
        }
        return null;
    }

    /**
     * Also refreshes the cached osdTime when the manager reports a time, so polling keeps the
     * restart point current. A null reading leaves the cache as it was and returns null.
     */
    public Calendar getOSDTime() {
        if (remotePlayBackManager != null) {
            Calendar c = remotePlayBackManager.getOSDTime();
            if (c != null) {
                osdTime = c;
            }
            return c;
        }
        return null;
    }

    public long getStreamFlow() {
        if (remotePlayBackManager != null) {
            return remotePlayBackManager.getStreamFlow();
        }
        return 0;
    }

    /**
     * Captures the current frame to a fixed file name under the app file path, overwriting it on
     * each call. Returns the path on success, and null on failure, on BaseException or with no
     * manager.
     */
    public String getPicture() {
        if (remotePlayBackManager != null) {
            try {
                String destFile = FilePathUtils.getFilePath(LocalInfo.getInstance().getContext()) + "/" + "cloudown" + ".jpg";
                boolean res = remotePlayBackManager.capturePicture(destFile);
                return res ? destFile : null;
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setPlaybackMode(int playbackMode) {
        this.playbackMode = playbackMode;
    }

    /**
     * STOP_STAGE stands in for every case where no manager exists.
     */
    public final PlayState getPlayState() {
        if (remotePlayBackManager != null) {
            return remotePlayBackManager.getCurrentState();
        }
        return PlayState.STOP_STAGE;
    }

    public PlaybackSpeedEnum getPlaybackSpeed() {
        return playbackSpeed;
    }

    public void setPlaybackSpeed(PlaybackSpeedEnum playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public PlaybackStatus getPlaybackStatus() {
        return playbackStatus;
    }

    /**
     * A drag is forwarded to FEC view 0 only when an FEC player exists and a correction mode has
     * been chosen.
     */
    public void moveFecTouch(float offsetX, float offsetY) {
        if (remotePlayBackManager != null && remotePlayBackManager.getFECMediaPlayer() != null && fecCorrectMode != -1) {
            remotePlayBackManager.getFECMediaPlayer().onFecTouchMove(0, offsetX, offsetY);
        }
    }

    public void downFecTouch(float downX, float downY) {
        if (remotePlayBackManager != null && remotePlayBackManager.getFECMediaPlayer() != null && fecCorrectMode != -1) {
            remotePlayBackManager.getFECMediaPlayer().onFecTouchDown(0, downX, downY);
        }
    }

    /**
     * Pinch scaling is forwarded only in correction mode 8, on devices that support horizontal
     * panoramic play, with 4.0f as the third argument.
     */
    public void scaleFecTouch(float scale) {
        if (remotePlayBackManager != null && remotePlayBackManager.getFECMediaPlayer() != null && fecCorrectMode == 8 && playbackView.deviceCameraInfo.isSupportHorizontalPanoramic()) {
            remotePlayBackManager.getFECMediaPlayer().onFecTouchScale(0, scale, 4.0f);
        }
    }

    public void setPlayNextWhenComplete(boolean playNextWhenComplete) {
        this.playNextWhenComplete = playNextWhenComplete;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A scale of exactly 1.0f clears the region by passing false and null rectangles. Any other
     * scale, for example 2.0f, passes sourceRect and displayRect.
     */
    public void setDisplayRegion(float scale, RectF sourceRect, RectF displayRect) {
        if (scale == 1.0f) {
            remotePlayBackHelper.setDisplayRegionTask(remotePlayBackManager, false, null, null);
        } else {
            remotePlayBackHelper.setDisplayRegionTask(remotePlayBackManager, true, sourceRect, displayRect);
        }
    }

    /**
     * A BaseException is swallowed, and a null bitmap is skipped, so the view keeps its previous
     * cover in both cases.
     */
    public void showCoverPicture() {
        if (remotePlayBackManager != null) {
            try {
                Bitmap bitmap = remotePlayBackManager.getPictrue();
                if (bitmap != null) {
                    playbackView.setPlayCover(bitmap);
                }
            } catch (BaseException e) {
            }
        }
    }

    /**
     * Delegates with an empty description.
     */
    public final void logSceneOperation(String operateId, String traceId, SceneInfo sceneInfo, SceneOperate operationStatus) {
        logSceneOperationWithDesc(operateId, traceId, sceneInfo, operationStatus, "");
    }

    /**
     * The view's context is cast to Activity. Any exception, including a failed cast, is caught
     * and printed, so logging failures never reach the playback calls.
     */
    public final void logSceneOperationWithDesc(String operateId, String traceId, SceneInfo sceneInfo, SceneOperate operationStatus, String desc) {
        try {
            EzvizSceneLog.with((Activity) playbackView.getContext())
                    .sceneLog(SceneOperationLogInfo.builder()
                            .sceneInfo(sceneInfo)
                            .operationStatus(operationStatus)
                            .desc(desc)
                            .operateId(operateId)
                            .traceId(traceId)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the device's serial, model and version, plus the same three fields for the parent
     * device info when it exists, or empty strings otherwise. Exceptions are caught the same way
     * as for operation logs.
     */
    public final void logSceneError(String operateId, String traceId, SceneInfo sceneInfo, int errorCode, String errorDesc) {
        try {
            EzvizSceneLog.with((Activity) playbackView.getContext())
                    .sceneError(SceneErrorLogInfo.builder()
                            .operateId(operateId)
                            .traceId(traceId)
                            .errorCode(errorCode)
                            .sceneInfo(sceneInfo)
                            .deviceSerial(playbackView.deviceCameraInfo.getDeviceSerial())
                            .deviceModel(playbackView.deviceCameraInfo.getDeviceType())
                            .deviceVersion(playbackView.deviceCameraInfo.getVersion())
                            .superDeviceSerial(playbackView.deviceCameraInfo.getSupportDeviceCameraInfo() != null ? playbackView.deviceCameraInfo.getSupportDeviceCameraInfo().getDeviceSerial() : "")
                            .superDeviceModel(playbackView.deviceCameraInfo.getSupportDeviceCameraInfo() != null ? playbackView.deviceCameraInfo.getSupportDeviceCameraInfo().getDeviceType() : "")
                            .superDeviceVersion(playbackView.deviceCameraInfo.getSupportDeviceCameraInfo() != null ? playbackView.deviceCameraInfo.getSupportDeviceCameraInfo().getVersion() : "")
                            .errorDesc(errorDesc)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
