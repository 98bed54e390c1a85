package com.videogo.play.component.log.scene

/**
 * What started or stopped a play: the reason a data holder records as its play scene.
 */
enum class PlayerSceneType {
    FROM_CAMERA_LIST,
    PLAY_BTN_CLICK,
    BACK_BTN_CLICK,
    PLAY_BACK_CLICK,
    PAGE_SLIDE,
    VIDEO_LEVEL_CHANGE,
    VIEW_MODE_CHANGE,
    LIFE_CYCLE_START,
    LIFE_CYCLE_STOP
}
