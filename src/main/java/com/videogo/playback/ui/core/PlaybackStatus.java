package com.videogo.playback.ui.core;

/**
 * 播放页面枚举
 */
public enum PlaybackStatus {
    /**
     * 停止
     */
    STOP,
    /**
     * 播放
     */
    PLAY,
    /**
     * 播放成功
     */
    PLAYING,
    /**
     * 暂停
     */
    PAUSE,
    /**
     * 加密
     */
    ENCRY
}
