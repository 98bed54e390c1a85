package com.videogo.live.base.operation

import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.log.scene.PlayerSceneType

/**
 * The data of a player page: its cameras and windows, how it is laid out, and the flow it has
 * pulled. [DH] is the data holder of one item of the page.
 */
interface PlayerOperationDataHolder<DH : PlayerItemDataHolder> {

    /** Whether the page is shown upright. */
    var vertical: Boolean

    /** Bytes pulled so far; setting it works out [netWorkSpeed] from the last value. */
    var lastFlowCount: Long

    /** Bytes pulled since the last flow count. */
    var netWorkSpeed: Long

    /** Whether the page told that it plays over mobile data. */
    var netTipShown: Boolean

    val playerMode: PlayerMode

    /** What made the page's items play or stop, for the play logs. */
    var sceneType: PlayerSceneType

    /** A new data holder for one camera of the page. */
    fun getPlayerDataHolder(deviceSerial: String?, channelNo: Int): DH

    fun getAllCameraInfo(): List<GeneralCameraInfo>

    /** The camera at a position, or null outside the list. */
    fun getCameraInfo(position: Int): GeneralCameraInfo?

    /** How many windows show at once. */
    fun getPlayWindowCount(): Int

    /** Swaps two cameras; false when they cannot be swapped. */
    fun swapPosition(origin: Int, to: Int): Boolean

    /** Keeps the page's layout for the next time. */
    fun saveOperationData()
}
