/*
 * Extends the generic player operation contract for experience playback: the presenter can also
 * open a buy page, and the view can change orientation and show a title.
 */
package com.videogo.live.experience.operation

import com.videogo.live.base.operation.PlayerOperationContract
import com.videogo.live.experience.item.XpPlayerItemContract

interface XpPlayerOperationContract {

    interface Presenter<IP : XpPlayerItemContract.Presenter> : PlayerOperationContract.OperationPresenter<IP> {
        fun openExperienceBuyPage()
    }

    interface View<IV : XpPlayerItemContract.View<*>, OP : Presenter<XpPlayerItemContract.Presenter>>
        : PlayerOperationContract.OperationView<IV, OP> {
        fun changeScreen(orientation: Int)

        fun setTitle(title: String)
    }
}
