/*
 * Constants naming each kind of playback screen, from cloud on-demand and downloads to messages,
 * local album and device history. Each carries a lowercase key, which the constructor receives but
 * does not store.
 */
package com.videogo.playback.ui.core.factory;

public enum PlaybackSourceEnum {
    /**
     * 点播播放
     */
    CLOUD_PLAYBACK("cloud_playback"),
    /**
     * 下载播放
     */
    CLOUD_DOWN_PLAYBACK("cloud_down_playback"),
    /**
     * 云录分享播放
     */
    CLOUD_SHARE_PLAYBACK("cloud_share_playback"),
    /**
     * 云录分享信息播放
     */
    CLOUD_SHARE_INFO_PLAYBACK("cloud_share_info_playback"),
    /**
     * 云录空间播放
     */
    CLOUD_SPACE_PLAYBACK("cloud_space_playback"),
    /**
     * 消息回放
     */
    MESSAGE_PLAYBACK("message_playback"),
    /**
     * 本地相册播放
     */
    LOCAL_ALBUM_PLAYBACK("local_album_playback"),
    /**
     * 历史视频播放
     */
    HISTORY_PLAYBACK("history_playback");

    PlaybackSourceEnum(String cloud_playback) {

    }
}
