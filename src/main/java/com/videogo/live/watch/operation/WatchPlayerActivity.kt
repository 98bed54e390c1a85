/*
 * Portrait activity that keeps the screen on and plays a single device channel in the watch
 * player. onCreate sets the window flags and orientation and inflates the layout. It then calls
 * initData, which reads the device ID and channel number from the intent. initData builds the view
 * holder, view controller, data holder and presenter, adds the play item and starts it. The base
 * activity reaches the controller through getOperationView, which returns null until initData has
 * stored it.
 */
package com.videogo.live.watch.operation

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.live.R
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.BasePlayerActivity
import com.videogo.live.base.operation.PlayerMode
import com.videogo.live.base.operation.PlayerOperationContract

@Route(path = "/livePlay/WatchPlayerActivity", extras = 5)
class WatchPlayerActivity  : BasePlayerActivity() {

    private var operationViewController: WatchPlayerOperationViewController? = null
    private var operationPresenter: WatchPlayerOperationPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The translucent status bar flag is only added on KitKat and later; older versions keep
        // the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.live_watch_player_page)
        initData()
    }

    /**
     * The cast is unchecked because the controller's concrete watch generics are widened to the
     * base contract's wildcard types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getOperationView(): PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>? {
        return operationViewController as PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>?
    }

    fun initData() {
        // The device ID is null if the extra is absent, and it is passed to addPlayItem as is.
        val personFileCode = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID")
        // The channel number defaults to 1 when the extra is missing.
        val personChannelNo = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 1)
        val operationViewHolder = WatchPlayerOperationViewHolder(this)
        val operationViewController = WatchPlayerOperationViewController(this, operationViewHolder)
        // Cloud-only mode, with a data holder that always reports exactly one play window.
        val operationDataHolder = WatchPlayerOperationDataHolder(PlayerMode.CLOUD_ONLY)
        val operationPresenter = WatchPlayerOperationPresenter(operationDataHolder, operationViewController)
        // The wiring goes both ways: the presenter got the controller in its constructor, and the
        // controller gets the presenter here, before the item is added and started.
        operationViewController.setOperationPresenter(operationPresenter)
        operationPresenter.addPlayItem(personFileCode, personChannelNo)
        operationPresenter.startPlayItem()

        // These fields are assigned only after startPlayItem returns, so getOperationView gives
        // null during that call.
        this.operationViewController = operationViewController
        this.operationPresenter = operationPresenter
    }

}
