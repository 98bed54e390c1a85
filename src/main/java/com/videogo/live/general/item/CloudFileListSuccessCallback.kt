/*
 * Delivers a loaded cloud file list to the presenter's operation callback. The result is dropped
 * when playback is marked as not supported for this player.
 */
package com.videogo.live.general.item

import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.model.v3.cloud.CloudFile

class CloudFileListSuccessCallback(private val presenter: LivePlayerItemPresenter) :
    (MutableList<CloudFile>) -> Unit {

    override fun invoke(cloudFiles: MutableList<CloudFile>) {
        if (presenter.playerDataHolder.getOperationStatus(OperationType.PLAY_BACK) != OperationStatus.NOT_SUPPORT) {
            presenter.operationCallBack.getCloudFileListSuccess(presenter, cloudFiles)
        }
    }
}
