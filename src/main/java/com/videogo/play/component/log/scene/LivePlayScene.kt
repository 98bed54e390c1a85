package com.videogo.play.component.log.scene

import com.videogo.log.scene.SceneInfo

/**
 * The scenes of live play logs. Talk, PTZ, video level and privacy happen within a play, so they
 * share its operation id; only a new play (or a camera change) starts a new one.
 */
enum class LivePlayScene(
    private val sceneName: String,
    private val operateCategory: String,
    private val originalScene: Boolean
) : SceneInfo {
    LIVE_PLAY("live_play", "live_play", true),
    TALK("live_talk", "live_play", false),
    PTZ("live_ptz", "live_play", false),
    VIDEO_LEVEL("live_video_level", "live_play", false),
    PRIVACY("live_privacy", "live_play", false),
    CAMERA_ADD("live_camera_add", "live_camera", true),
    CAMERA_REMOVE("live_camera_remove", "live_camera", true),
    ITEM_CHECK("live_item_check", "live_camera", true);

    override fun getOperateCategory(): String = operateCategory

    override fun isOriginalScene(): Boolean = originalScene

    override fun isAutoGenerateId(): Boolean = true

    override fun getSceneName(): String = sceneName
}
