/*
 * Base state holder for a player operation, storing orientation, the network-tip flag, the scene
 * type and the fixed mode. It also turns successive flow counts into a per-sample network speed.
 */
package com.videogo.live.base.operation

import com.videogo.live.base.item.PlayerItemDataHolder
import com.videogo.live.log.scene.PlayerSceneType

abstract class BasePlayerOperationDataHolder<DH : PlayerItemDataHolder>(val mode: PlayerMode) : PlayerOperationDataHolder<DH> {


    /**
     * 竖屏横屏
     */

    override var vertical: Boolean = true
    override var lastFlowCount:Long = 0
        set(flowCount) {
            netWorkSpeed = flowCount - field
            if(netWorkSpeed < 0 ){
                netWorkSpeed = 0
            }
            field = flowCount
        }
    override var netWorkSpeed: Long = 0
    override var netTipShown : Boolean = false
    override val playerMode: PlayerMode
        get() = mode

    override var sceneType: PlayerSceneType = PlayerSceneType.FROM_CAMERA_LIST

}
