/*
 * Extends the operation data holder with a mutable window count and group id, a dataset reset, a
 * camera-to-position lookup and a zero-camera change.
 */
package com.videogo.multiplay.operation

import com.videogo.multiplay.item.IMultiPlayItemDataHolder
import com.videogo.live.base.item.GeneralCameraInfo
import com.videogo.play.component.base.operation.PlayerOperationDataHolder

interface IMultiPlayOperationDataHolder<DH : IMultiPlayItemDataHolder> :
    PlayerOperationDataHolder<DH> {

    var multiPlayWindowCount: Int

    fun resetDataSet()

    fun getCameraPosition(cameraInfo: GeneralCameraInfo): Int

    fun changeZeroCameras()

    var groupId: Int
}
