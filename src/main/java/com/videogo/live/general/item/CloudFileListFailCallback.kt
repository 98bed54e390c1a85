/*
 * Reports a failed cloud file list load to the presenter's operation callback, unless playback is
 * marked as not supported for this player.
 */
package com.videogo.live.general.item

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType

class CloudFileListFailCallback(private val presenter: LivePlayerItemPresenter) :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (presenter.playerDataHolder.getOperationStatus(OperationType.PLAY_BACK) != OperationStatus.NOT_SUPPORT) {
            // Any error that is not a VideoGoNetSDKException arrives as null.
            presenter.operationCallBack.getCloudFileListFail(
                presenter,
                throwable as? VideoGoNetSDKException
            )
        }
    }

}
