/*
 * Drives the experience player's operation views and acts as the listener for their taps. It
 * registers itself with the view holder at construction and turns taps into presenter calls or
 * orientation changes. It also ties presenter playback to page restart and stop. Back in landscape
 * returns to portrait, and otherwise quits playback. Operations other than capture and record show
 * a buy prompt dialog that is built once and reused.
 */
package com.videogo.live.experience.operation

import android.app.Dialog
import android.content.res.Configuration

import com.videogo.live.R
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.operation.BasePlayerActivity
import com.videogo.live.base.operation.BasePlayerOperationViewController
import com.videogo.live.base.operation.ScreenOrientationController
import com.videogo.live.experience.item.XpPlayerItemContract
import com.videogo.live.experience.item.XpPlayerItemViewController
import com.videogo.live.experience.item.XpPlayerItemViewHolder
import com.videogo.widget.oblatix.dialog.EZDialog

class XpPlayerOperationViewController(
    private val activity: BasePlayerActivity,
    private val operationViewHolder: XpOperationViewHolder
) :
    BasePlayerOperationViewController<XpPlayerItemContract.View<XpPlayerItemContract.Presenter>, XpPlayerOperationContract.Presenter<XpPlayerItemContract.Presenter>>(
        activity,
        operationViewHolder
    ), XpPlayerOperationContract.View<XpPlayerItemContract.View<XpPlayerItemContract.Presenter>, XpPlayerOperationContract.Presenter<XpPlayerItemContract.Presenter>>,
    XpPlayerOperationListener {

    /**
     * Switches between portrait and landscape for the fullscreen button and the back key; it is
     * disabled when the page is destroyed.
     */
    private val screenOrientationController = ScreenOrientationController(activity, 2)

    /**
     * Built on the first unsupported operation tap and kept for later taps.
     */
    private var experienceDialog: Dialog? = null

    init {
        // Taps can arrive before a presenter is set, so every handler reaches the presenter
        // through safe calls and does nothing while it is null.
        operationViewHolder.setOperationListener(this)
    }

    override fun getActivity(): BasePlayerActivity {
        return activity
    }

    /**
     * The index is ignored; each call creates a fresh view holder and item controller.
     */
    override fun initItemViewController(index: Int): XpPlayerItemContract.View<XpPlayerItemContract.Presenter> {
        val iVH = XpPlayerItemViewHolder(getActivity())
        return XpPlayerItemViewController(getActivity(), iVH)
    }

    override fun getItemViewIndex(dataIndex: Int): Int {
        // Every data index maps to view slot 0, matching the single play window.
        return 0
    }

    override fun changeScreen(orientation: Int) {
        // Portrait passes vertical true; landscape or any other orientation value passes false.
        operationViewHolder.changeScreen(orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun pageRestart() {
        super.pageRestart()
        // Resumes playback after the base restart handling.
        getOperationPresenter()?.startAllPlayByLifeCycle()
    }

    /**
     * Always returns true, so the back event counts as consumed whether it rotates to portrait or
     * quits.
     */
    override fun backPress(): Boolean {
        val orientation = getActivity().resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientationController.portrait()
        } else {
            quitPlay()
        }
        return true
    }

    override fun pageStop() {
        super.pageStop()
        // Stops playback while the page is not visible; pageRestart starts it again.
        getOperationPresenter()?.stopAllPlayByLifeCycle()
    }

    override fun pageDestroy() {
        super.pageDestroy()
        screenOrientationController.disableScreenOrientation(true)
    }

    override fun onBackPress() {
        backPress()
    }

    override fun onFullBtnClick() {
        screenOrientationController.landscape()
    }

    override fun onOperationClick(operationType: OperationType) {
        when (operationType) {
            OperationType.CAPTURE -> getOperationPresenter()?.performCapture()
            OperationType.RECORD -> getOperationPresenter()?.performRecord()
            else -> {
                // Other operations are unavailable on experience devices; offer the buy page instead
                if (experienceDialog == null) {
                    experienceDialog = EZDialog.Builder(getActivity()).setMessage(getActivity().getString(R.string.live_experience_device_tip))
                        .setPositiveButton(R.string.live_to_buy) { dialog, _ ->
                            dialog.dismiss()
                            // The dialog is dismissed before the buy page opens.
                            getOperationPresenter()?.openExperienceBuyPage()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                }
                // Shows the same dialog instance on each tap through the base showDialog.
                experienceDialog?.let { showDialog(it) }
            }
        }
    }

    override fun onCaptureContentImageClick() {
        getOperationPresenter()?.openImageManagePage()
    }

    override fun onBuyBtnClick() {
        getOperationPresenter()?.openExperienceBuyPage()
    }

    override fun onPlayBtnClick() {
        getOperationPresenter()?.performPlay()
    }

    override fun onSoundBtnClick() {
        getOperationPresenter()?.performSound()
    }

    override fun setTitle(title: String) {
        operationViewHolder.updateTitle(title)
    }
}
