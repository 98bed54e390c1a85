package com.videogo.liveplay.operation

import com.videogo.liveplay.item.YsItemDataHolder
import com.videogo.liveplay.item.YsLiveItemDataHolder
import com.videogo.play.component.base.operation.PlayerMode
import com.videogo.play.component.log.scene.PlayerSceneType

/**
 * What the live view page keeps beside its windows: the camera it opened with (one window, one
 * camera), the play mode, whether the plugin is the one shown, the screen orientation and the
 * stream flow counted for the speed shown on the bar.
 */
class YsLiveOperationDataHolder(val deviceSerial: String, val channelNo: Int, val mode: PlayerMode) {

    var pluginOn: Boolean = true
        private set

    fun setPluginOn(pluginOn: Boolean) {
        this.pluginOn = pluginOn
    }

    /** 竖屏横屏 */
    var vertical: Boolean = true

    /**
     * Setting the count derives netWorkSpeed as the change since the last value; a drop gives 0.
     */
    var lastFlowCount: Long = 0
        set(flowCount) {
            netWorkSpeed = (flowCount - field).coerceAtLeast(0)
            field = flowCount
        }
    var netWorkSpeed: Long = 0
        private set

    var netTipShown: Boolean = false

    var sceneType: PlayerSceneType = PlayerSceneType.FROM_CAMERA_LIST

    /** The page plays the camera it was opened with in its one window. */
    fun getTotalCount(): Int = 1

    fun getPlayWindowCount(): Int = 1

    /** The data of the camera at [position], or null past the page's cameras. */
    fun createItemDataHolder(position: Int): YsItemDataHolder? {
        if (position != 0) {
            return null
        }
        return YsLiveItemDataHolder(deviceSerial, channelNo, getTotalCount())
    }
}
