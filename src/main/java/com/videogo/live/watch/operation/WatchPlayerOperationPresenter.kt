package com.videogo.live.watch.operation

import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.BasePlayerOperationPresenter
import com.videogo.live.watch.item.WatchItemDataHolder
import com.videogo.live.watch.item.WatchPlayerItemContract
import com.videogo.live.watch.item.WatchPlayerItemPresenter
import com.videogo.util.LocalInfo

/**
 * 手表播放器的操作 presenter: one window on the watch, played or talked to (the page switches
 * between the two); a watch that someone else is operating ends the page.
 */
class WatchPlayerOperationPresenter(
    operationDataHolder: WatchOperationDataHolder<out WatchItemDataHolder>,
    operationView: WatchPlayerOperationContract.View<out WatchPlayerItemContract.View<WatchPlayerItemContract.Presenter>,
            out WatchPlayerOperationContract.Presenter<WatchPlayerItemContract.Presenter>>
) : BasePlayerOperationPresenter<WatchPlayerItemContract.Presenter>(operationDataHolder, operationView),
    WatchPlayerOperationContract.Presenter<WatchPlayerItemContract.Presenter>, WatchPlayerOperationCallBack {

    @Suppress("UNCHECKED_CAST")
    override val operationDataHolder: WatchOperationDataHolder<WatchItemDataHolder> =
        operationDataHolder as WatchOperationDataHolder<WatchItemDataHolder>

    @Suppress("UNCHECKED_CAST")
    override val operationView: WatchPlayerOperationContract.View<WatchPlayerItemContract.View<WatchPlayerItemContract.Presenter>,
            WatchPlayerOperationContract.Presenter<WatchPlayerItemContract.Presenter>> =
        operationView as WatchPlayerOperationContract.View<WatchPlayerItemContract.View<WatchPlayerItemContract.Presenter>,
                WatchPlayerOperationContract.Presenter<WatchPlayerItemContract.Presenter>>

    /**
     * The watch's window; the page shows the play/talk switch only for an online watch that can
     * talk, and the item views read the same answer from LocalInfo.
     */
    override fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): WatchPlayerItemContract.Presenter {
        val playerDataHolder = operationDataHolder.getPlayerDataHolder(deviceSerial, channelNo)
        val playerItemView = operationView.getPlayerItemView(index)
        val itemPresenter = WatchPlayerItemPresenter(playerDataHolder, playerItemView, this)
        playerItemView.playerPresenter = itemPresenter
        val supportTalk = playerDataHolder.isOnline && playerDataHolder.supportTalkType != 0
        LocalInfo.getInstance().watchPlayerIsSupportTalk = supportTalk
        if (!playerDataHolder.isOnline) {
            operationView.playOfficeLineNoShowButton()
        }
        if (supportTalk) {
            operationView.showSupportTalk()
        } else {
            operationView.showNoSupportTalk()
        }
        return itemPresenter
    }

    override fun updateWatchPlayLimitTask() {
        operationView.showWatchPlayLimitHint()
    }

    override fun updateWatchTalkLimitTask() {
        (currentItemPresenter as? WatchPlayerItemPresenter)?.updateWatchTalkLimitTask()
    }

    /** The watch is busy with another call or viewer: the page says so and leaves on confirm. */
    override fun onWatchOperating(itemPresenter: PlayerItemContract.ItemPresenter) {
        operationView.showWatchOperatingHint()
    }
}
