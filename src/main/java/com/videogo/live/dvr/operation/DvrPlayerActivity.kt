/*
 * Hosts the DVR multi-camera player page. On creation it keeps the screen on, sets a translucent
 * status bar, loads the page layout and builds the operation stack from intent extras. The view
 * holder, view controller, data holder and presenter are wired in a fixed order, and the
 * controller is then scrolled to the data holder's current position. The base activity reaches the
 * controller through getOperationView.
 */
package com.videogo.live.dvr.operation

import android.os.Bundle
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.live.R
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.BasePlayerActivity
import com.videogo.live.base.operation.PlayerMode
import com.videogo.live.base.operation.PlayerOperationContract

@Route(path = "/livePlay/DvrPlayerActivity", extras = 5)
class DvrPlayerActivity : BasePlayerActivity() {

    private var operationPresenter: DvrPlayerOperationPresenter? = null

    private var operationViewController: DvrPlayerOperationViewController? = null

    /**
     * Returns the controller cast to the base contract type, or null until initData has set it
     * during onCreate.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getOperationView(): PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>? {
        return operationViewController as PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        setContentView(R.layout.live_dvr_player_page)
        // Runs after setContentView, so the view holder created inside is built once the page
        // layout is in place.
        initData()
    }

    private fun initData() {
        val deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID")
        // Missing group and channel extras fall back to -1 and missing flags fall back to false.
        // deviceSerial is null if its extra is absent.
        val currentGroupId = intent.getIntExtra("com.videogo.EXTRA_GROUP_ID", -1)
        val isOwner = intent.getBooleanExtra("com.videogo.EXTRA_FLAG", false)
        val isNVR = intent.getBooleanExtra("com.videogo.EXTRA_NVR_COLLECT", false)
        val channelNo = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1)
        val operationViewHolder = DvrPlayerOperationViewHolder(this, isOwner)
        val controller = DvrPlayerOperationViewController(this, operationViewHolder)
        val dataHolder = DvrPlayerOperationDataHolder(
            deviceSerial = deviceSerial,
            channelNo = channelNo,
            groupId = currentGroupId,
            nvr = isOwner,
            playerMode = PlayerMode.CLOUD_ONLY,
            nvrCollect = isNVR
        )
        val presenter = DvrPlayerOperationPresenter(dataHolder, controller)
        // Presenter and controller each hold a reference to the other before the first
        // locateToPosition call. The presenter gets the controller through its constructor, and
        // the controller gets the presenter here.
        controller.setOperationPresenter(presenter)
        this.operationPresenter = presenter
        this.operationViewController = controller
        controller.locateToPosition(dataHolder.currentPosition)
    }
}
