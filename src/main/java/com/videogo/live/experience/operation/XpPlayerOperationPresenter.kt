/*
 * Builds the experience page's window presenters and turns its actions into view updates and
 * navigation. Each window's presenter is made from the data holder of its camera and the view at
 * its index, and that view is handed the presenter back. The camera selected in the base class
 * decides which purchase link the buy button opens.
 */
package com.videogo.live.experience.operation

import com.oblatix.xrouter.XRouter
import com.videogo.live.base.operation.BasePlayerOperationPresenter
import com.videogo.live.experience.item.XpItemDataHolder
import com.videogo.live.experience.item.XpPlayerItemContract
import com.videogo.live.experience.item.XpPlayerItemPresenter
import com.videogo.xrouter.navigator.WebNavigator

/**
 * 体验设备播放器的操作 presenter: one window on an experience device; its title is the camera's
 * name and the buy button opens the device's purchase page.
 */
class XpPlayerOperationPresenter(
    operationDataHolder: XpOperationDataHolder<out XpItemDataHolder>,
    operationView: XpPlayerOperationContract.View<out XpPlayerItemContract.View<XpPlayerItemContract.Presenter>,
            out XpPlayerOperationContract.Presenter<XpPlayerItemContract.Presenter>>
) : BasePlayerOperationPresenter<XpPlayerItemContract.Presenter>(operationDataHolder, operationView),
    XpPlayerOperationContract.Presenter<XpPlayerItemContract.Presenter> {

    /**
     * The constructor takes an out-projected holder, and this override narrows it to the exact
     * type so its methods accept XpItemDataHolder. Generic arguments are erased, so the cast
     * checks only the raw interface.
     */
    @Suppress("UNCHECKED_CAST")
    override val operationDataHolder: XpOperationDataHolder<XpItemDataHolder> =
        operationDataHolder as XpOperationDataHolder<XpItemDataHolder>

    /**
     * The view is narrowed the same way, so getPlayerItemView returns a view whose playerPresenter
     * can be assigned an XpPlayerItemPresenter.
     */
    @Suppress("UNCHECKED_CAST")
    override val operationView: XpPlayerOperationContract.View<XpPlayerItemContract.View<XpPlayerItemContract.Presenter>,
            XpPlayerOperationContract.Presenter<XpPlayerItemContract.Presenter>> =
        operationView as XpPlayerOperationContract.View<XpPlayerItemContract.View<XpPlayerItemContract.Presenter>,
                XpPlayerOperationContract.Presenter<XpPlayerItemContract.Presenter>>

    override fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): XpPlayerItemContract.Presenter {
        val playerDataHolder = operationDataHolder.getPlayerDataHolder(deviceSerial, channelNo)
        val playerItemView = operationView.getPlayerItemView(index)
        val itemPresenter = XpPlayerItemPresenter(playerDataHolder, playerItemView, this)
        // The item view keeps its presenter so that its own events reach the presenter made here.
        playerItemView.playerPresenter = itemPresenter
        // Each call sets the page title, so when several windows are created the last one's camera
        // name stays shown. A missing name shows an empty title.
        operationView.setTitle(playerDataHolder.cameraName ?: "")
        return itemPresenter
    }

    /** The page's title and picture follow the screen's turn. */
    override fun changeScreen(screenOrientation: Int) {
        // The base class handles the turn first, and only then is the page's view told about it.
        super.changeScreen(screenOrientation)
        operationView.changeScreen(screenOrientation)
    }

    override fun openExperienceBuyPage() {
        val buyLink = currentItemPresenter?.playerDataHolder?.buyLink
        // A missing or empty link opens nothing, and no selected item counts as a missing link.
        if (!buyLink.isNullOrEmpty()) {
            XRouter.getRouter().create(WebNavigator::class.java).toWebViewActivity(buyLink)
        }
    }
}
