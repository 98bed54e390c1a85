package com.videogo.log.scene;

/**
 * One kind of operation that scene logs tell about (a live play, a PTZ move, a device add step).
 */
public interface SceneInfo {

    /** The category whose operations share one operation id. */
    String getOperateCategory();

    /** Whether a START of this scene begins a new operation (and so a new operation id). */
    boolean isOriginalScene();

    /** Whether the ids of this scene are made by the log itself. */
    boolean isAutoGenerateId();

    /** The name the log reports. */
    String getSceneName();
}
