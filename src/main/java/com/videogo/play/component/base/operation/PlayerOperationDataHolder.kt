package com.videogo.play.component.base.operation

import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.play.component.base.item.PlayerItemDataHolder
import com.videogo.play.component.log.scene.PlayerSceneType

/**
 * The data of a player page: its cameras, how it is laid out and the flow it has pulled. [DH] is
 * the data holder of one item of the page.
 */
interface PlayerOperationDataHolder<DH : PlayerItemDataHolder> {

    /** Whether the page is shown upright. */
    var isVertical: Boolean

    /** Bytes pulled so far; setting it works out [netWorkSpeed] from the last value. */
    var lastFlowCount: Long

    /** Bytes pulled since the last flow count. */
    var netWorkSpeed: Long

    val playerMode: PlayerMode

    /** What made the page's items play or stop, for the play logs. */
    var sceneType: PlayerSceneType

    /** Whether the page is shown inside another page (a plugin) rather than on its own. */
    fun setPluginOn(pluginOn: Boolean)

    fun isPluginOn(): Boolean

    /** A new data holder for one camera of the page. */
    fun getPlayerDataHolder(deviceSerial: String?, channelNo: Int): DH

    val allCameraInfo: List<GeneralCameraInfo>

    /** The camera at a position, or null outside the list. */
    fun getCameraInfo(position: Int): GeneralCameraInfo?

    /** Swaps two cameras; false when they cannot be swapped. */
    fun swapPosition(origin: Int, to: Int): Boolean
}
