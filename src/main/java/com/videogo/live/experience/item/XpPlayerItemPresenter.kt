/*
 * Extends the base player item presenter so that each play outcome also updates the play-limit
 * task. After the base handling runs, a successful start passes true, and a failure or a stop
 * passes false.
 */
package com.videogo.live.experience.item

import com.videogo.live.base.item.BasePlayerItemPresenter
import com.videogo.live.base.operation.PlayerOperationCallBack

class XpPlayerItemPresenter(
    override val playerDataHolder: XpItemDataHolder, itemView: XpPlayerItemContract.View<XpPlayerItemContract.Presenter>,
    operationCallBack: PlayerOperationCallBack,
) : BasePlayerItemPresenter(playerDataHolder, itemView, operationCallBack), XpPlayerItemContract.Presenter {

    override fun handlePlayFail(errorCode: Int, retryCount: Int) {
        super.handlePlayFail(errorCode, retryCount)
        updatePlayLimitTask(false)
    }

    override fun handlePlayStopped() {
        super.handlePlayStopped()
        updatePlayLimitTask(false)
    }

    override fun handlePlaySuccess() {
        super.handlePlaySuccess()
        updatePlayLimitTask(true)
    }
}
