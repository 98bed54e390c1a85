/*
 * Hosts the experience player screen, reached through the ARouter path on the class. On creation
 * it keeps the screen on and asks for a translucent status bar where the platform supports it. It
 * then inflates the layout and builds the operation stack from the intent's device serial and
 * channel number. The base activity reaches that stack through getOperationView, which returns the
 * view controller.
 */
package com.videogo.live.experience.operation

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.live.R
import com.videogo.live.base.operation.BasePlayerActivity
import com.videogo.live.base.operation.PlayerMode
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.PlayerOperationContract

@Route(path = "/livePlay/ExperiencePlayerActivity",
    extras = 5)
class XpPlayerActivity : BasePlayerActivity() {

    private var operationPresenter: XpPlayerOperationPresenter? = null

    private var operationViewController: XpPlayerOperationViewController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The translucent status flag exists only from KitKat on, so older releases skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        setContentView(R.layout.live_xp_player_page)

        initData()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getOperationView(): PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>? {
        // Unchecked cast to the base contract's wildcard types; the value stays null until
        // initData has run.
        return operationViewController as PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>?
    }

    private fun initData() {
        val serial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID")
        // The channel falls back to 1 when the intent carries no channel extra.
        val channelNo = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 1)


        val oph = XpPlayerOperationViewHolder(this)
        val oVC = XpPlayerOperationViewController(this, oph)
        val odh = XpPlayerOperationDataHolder(PlayerMode.EXPERIENCE)
        val oPresenter = XpPlayerOperationPresenter(odh, oVC)
        // The controller is built before the presenter, so it is handed the presenter here, before
        // the play item is added and started.
        oVC.setOperationPresenter(oPresenter)

        oPresenter.addPlayItem(serial, channelNo)
        oPresenter.startPlayItem()

        operationViewController = oVC
        operationPresenter = oPresenter

    }
}
