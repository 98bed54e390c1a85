package com.videogo.playback.log;

import com.videogo.log.scene.SceneInfo;

/**
 * Scenes of the playback pages that scene logs tell about. Each is its own operation category;
 * the playback page passes the operation and trace ids it made itself.
 */
public enum PlayBackScene implements SceneInfo {
    /** Playing a recording. */
    PLAY_BACK("play_back"),
    /** Playing a recording at high speed. */
    QUICK_PLAY("quick_play"),
    /** Searching the device's (SD card) recordings. */
    LOCAL_SEARCH("local_search"),
    /** Searching the cloud recordings. */
    CLOUD_SEARCH("cloud_search"),
    /** Loading the days that have device recordings for the calendar. */
    CALENDAR_LOCAL("calendar_local"),
    /** Collecting a recording. */
    COLLECT("collect"),
    /** Deleting a recording. */
    DELETE("delete");

    private final String sceneName;

    PlayBackScene(String sceneName) {
        this.sceneName = sceneName;
    }

    @Override
    public String getOperateCategory() {
        return sceneName;
    }

    @Override
    public boolean isOriginalScene() {
        return true;
    }

    @Override
    public boolean isAutoGenerateId() {
        return false;
    }

    @Override
    public String getSceneName() {
        return sceneName;
    }
}
