package com.videogo.leavemessage;

import com.videogo.exception.BaseException;

import java.io.File;

/** What a leave message player does with the cloud: send, fetch and play a message. */
public interface ILeaveMediaPlayer {

    void startDownloadCloud(File filePath) throws BaseException;

    void startUploadCloud(File filePath) throws BaseException;

    void startCloudVideoPlay() throws BaseException;

    void startCloudVoicePlay() throws BaseException;

    void pausePlay() throws BaseException;

    void resumePlay() throws BaseException;
}
