/*
 * Hosts the live player screen: it keeps the display awake, makes the status bar translucent on
 * KitKat and later, inflates the page layout and then builds the operation layer from the launch
 * intent. initData turns the intent extras into a data holder, creates a view controller, links it
 * to a new presenter in both directions, stores both and finally asks the presenter to check the
 * item. The base activity reaches this layer through getOperationView, which gives null until
 * initData has run.
 */
package com.videogo.live.general.operation

import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.live.R
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.BasePlayerActivity
import com.videogo.live.base.operation.PlayerMode
import com.videogo.live.base.operation.PlayerOperationContract

/**
 * [LivePlayerActivity] 直播播放activity
 * */
@Route(path = "/livePlay/LivePlayerActivity", extras = 5)
class LivePlayerActivity() : BasePlayerActivity() {
    /** 播放操作层 */
    private var operationViewController: LivePlayerOperationViewController? = null

    /** 操作presenter */
    private var operationPresenter: LivePlayerOperationPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setContentView(R.layout.live_general_player_page)
        initData()
    }

    /**
     * Missing extras fall back to an empty device serial, channel 1, LAN flag false and window
     * mode 0.
     */
    private fun initData(){
        val deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID") ?: ""
        val channelNo = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 1)
        val isTry = intent.getBooleanExtra("com.videogo.EXTRA_LAN_FLAG", false)
        val initWindowMode = intent.getIntExtra("com.videogo.EXTRA_WINDOW_MODE", 0)
        // A true LAN flag limits playback to LAN_ONLY; otherwise it is CLOUD_ONLY.
        val initMode = if (isTry)
            PlayerMode.LAN_ONLY
        else
            PlayerMode.CLOUD_ONLY
        // Only window mode 1 yields true here; 0, the default, or any other value yields false.
        val dataHolder: LivePlayerOperationDataHolder = LivePlayerOperationDataHolder(initMode,
                deviceSerial, channelNo, initWindowMode == 1)
        val viewController: LivePlayerOperationViewController = LivePlayerOperationViewController(
                this,
                LivePlayerOperationViewHolder(this))
        val operationPresenter = LivePlayerOperationPresenter(dataHolder, viewController)
        // The presenter is built with the controller, so the controller's link back to it can only
        // be set afterwards.
        viewController.setOperationPresenter(operationPresenter)
        this.operationViewController = viewController
        this.operationPresenter = operationPresenter
        // Runs last, once the controller and presenter are linked to each other and kept in
        // fields.
        operationPresenter.checkItem(deviceSerial, channelNo)
    }

    /**
     * Casts the stored controller to the base contract's generic view type, and gives null before
     * initData has set it.
     */
    override fun getOperationView(): PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>?
            = operationViewController as PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>?
}
