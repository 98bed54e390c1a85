package com.videogo.leavemessage;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;

import java.io.File;
import java.util.Calendar;

/** What a leave message player does with the cloud: send, fetch and play a message. */
public interface ILeaveMediaPlayer {

    void startDownloadCloud(File filePath) throws BaseException;

    void stopDownloadCloud();

    void startUploadCloud(File filePath) throws BaseException;

    void stopUploadCloud();

    void startCloudVideoPlay() throws BaseException;

    void stopCloudVideoPlay();

    void startCloudVoicePlay() throws BaseException;

    void stopCloudVoicePlay();

    void pausePlay() throws BaseException;

    void resumePlay() throws BaseException;

    /** Length of the played file, as the player gives it. */
    long getFileTime();

    /** Time shown on the video being played. */
    Calendar getOSDTime();

    /** Time played so far, as the player gives it. */
    int getPlayTime();

    /** Bytes of the source still waiting to be played. */
    int getSourceBufferRemain();

    /** Height over width of the video being played. */
    double getVideoRatio();

    /** The operation this player runs for (the message, its page's handler, shared state). */
    void setLeaveMessageInfo(LeaveMessageExecute info);

    void setPlaySurface(SurfaceHolder holder);

    void setPlaySurfaceEx(SurfaceTexture surface);

    void startVideoPlay(String fileName) throws BaseException;

    void stopVideoPlay();
}
