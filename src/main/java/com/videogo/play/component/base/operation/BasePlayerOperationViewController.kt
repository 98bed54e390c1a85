/*
 * Base controller acting as the operation view of a player page: it creates item views lazily per
 * index, owns the wait, password, format and hint dialogs, and relays calls in two directions.
 * Lifecycle calls from the activity (pageRestart, pageDestroy, pageScreenChanged) and camera list
 * events from PlayerOperationListener go to the operation presenter. Status updates such as play
 * status, sound, flow, layout, capture and screen changes go to the PlayerOperationViewHolder.
 * Subclasses supply the mapping from data index to item view index and the building of each item
 * view. Relayed presenter calls are null-safe, so they do nothing until setOperationPresenter has
 * given a presenter.
 */
package com.videogo.play.component.base.operation

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.SparseArray

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import com.videogo.play.component.R
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.widget.EZPasswordUtils
import com.videogo.widget.WaitDialog
import com.videogo.widget.oblatix.dialog.EZDialog

import java.util.WeakHashMap

/**
 * IV is the item view type kept per index; OP is the presenter that receives user and lifecycle
 * actions.
 */
abstract class BasePlayerOperationViewController<IV : PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, OP : PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>> (
    protected val mActivity: FragmentActivity,
    private val operationViewHolder: PlayerOperationViewHolder
): PlayerOperationContract.OperationView<IV, OP>, PlayerOperationListener {

    /**
     * IV的index
     */
    protected val itemViewArray: SparseArray<IV> = SparseArray<IV>()

    /**
     * Dialogs passed to showDialog, held as weak keys so one no longer referenced elsewhere can be
     * collected; pageDestroy dismisses those still present, and the values are never read.
     */
    private val dialogCache: WeakHashMap<Dialog, Any> = WeakHashMap<Dialog, Any>()
    private var presenter: OP? = null
    private var mWaitDialog: WaitDialog? = null
    private var mPwdDialog: EZDialog? = null
    private var mSdcardFormatDialog: EZDialog? = null
    /**
     * Tip text of the cached format dialog, compared on each call to decide whether that dialog
     * must be rebuilt.
     */
    private var mSdcardFormatTip: String? = null

    override fun getActivity(): FragmentActivity {
        return mActivity
    }

    /**
     * init runs on every assignment, even when the same presenter is set again; assigning null
     * only clears the field.
     */
    override fun setOperationPresenter(value: OP?) {
        this.presenter = value
        presenter?.init()
    }

    override fun getOperationPresenter(): OP? {
        return presenter
    }

    /**
     * Builds the view with initItemViewController on first request for a mapped index, so each
     * index keeps one instance until swapItemView exchanges it.
     */
    override fun getPlayerItemView(dataIndex: Int): IV {
        val itemViewIndex = getItemViewIndex(dataIndex)
        var itemView = itemViewArray[itemViewIndex]
        if (itemView == null) {
            itemView = initItemViewController(itemViewIndex)
            itemViewArray.put(itemViewIndex, itemView)
        }
        return itemView
    }

    /**
     * Holds only views already created, ordered by ascending item view index as SparseArray keeps
     * its keys.
     */
    override fun getPlayerItemViewList(): List<IV> {
        val list: MutableList<IV> = ArrayList<IV>()
        for (i in 0 until itemViewArray.size()) {
            list.add(itemViewArray.valueAt(i))
        }
        return list
    }

    /**
     * With force the activity finishes directly; otherwise onBackPressed runs, which in
     * BasePlayerActivity first offers the press to backPress.
     */
    override fun quitPlay(force: Boolean) {
        presenter?.quitPlay()
        if (force) {
            activity.finish()
        } else {
            activity.onBackPressed()
        }
    }

    override fun showWaitingDialog(text: String?) {
        // Created once and reused; a call while it is showing returns without changing the text.
        if (null == mWaitDialog) {
            mWaitDialog = WaitDialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar)
        }
        if (mWaitDialog != null && mWaitDialog!!.isShowing) {
            return
        }
        mWaitDialog?.setCancelable(false)
        mWaitDialog?.setWaitText(text)
        mWaitDialog?.show()
    }

    /** The wait dialog with no text. */
    fun showWaitingDialog() {
        showWaitingDialog(null as String?)
    }

    /** Leaves the page the way back does. */
    fun quitPlay() {
        quitPlay(false)
    }

    override fun dismissWaitingDialog() {
        // Skipped while the activity is finishing.
        if (mWaitDialog != null && !mActivity.isFinishing) {
            if (mWaitDialog!!.isShowing) {
                mWaitDialog!!.dismiss()
            }
        }
    }

    /**
     * Same flow as the String variant, with the text resolved from the resource id.
     */
    override fun showWaitingDialog(text: Int) {
        if (null == mWaitDialog) {
            mWaitDialog = WaitDialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar)
        }
        if (mWaitDialog != null && mWaitDialog!!.isShowing) {
            return
        }
        mWaitDialog?.setCancelable(false)
        mWaitDialog?.setWaitText(activity.resources.getString(text))
        mWaitDialog?.show()
    }

    override fun showDialog(dialog: Dialog?) {
        if (dialog == null) {
            return
        }
        dialog.show()
        // Recorded after showing so pageDestroy can dismiss it.
        dialogCache[dialog] = this
    }

    override fun pageStart() {}

    /**
     * Only later starts reach this, so the presenter refreshes its player data when the page
     * returns; the first start goes to pageStart, which does nothing here.
     */
    override fun pageRestart() {
        operationPresenter?.updatePlayerData()
    }

    override fun pageStop() {}

    @CallSuper
    override fun pageDestroy() {
        // The presenter is released before the holder's views, then the wait dialog and every
        // tracked dialog still referenced are dismissed.
        presenter?.release()
        operationViewHolder.releaseView()
        mWaitDialog?.dismiss()
        for (dialog in dialogCache.keys) {
            dialog.dismiss()
        }
    }

    override fun pageScreenChanged(orientation: Int) {
        presenter?.changeScreen(orientation)
    }

    override fun backPress(): Boolean {
        return false
    }

    override fun updatePlayStatus(playStatus: PlayStatus) {
        operationViewHolder.playStatusChanged(playStatus)
    }

    override fun showStorageFormatDialog(isHardDisk: Boolean) {
        // A hard disk and an SD card get different tips, which also decides whether the cached
        // dialog can be reused.
        val tip: String = if (isHardDisk) {
            mActivity.getString(R.string.play_component_disk_format_tip)
        } else {
            mActivity.getString(R.string.play_component_sd_card_format_tip)
        }
        var dlg: EZDialog? = mSdcardFormatDialog
        // The format dialog is built on first use and kept in mSdcardFormatDialog, so later calls
        // show the same instance; it is built again when the tip differs from the one it shows.
        if (dlg == null || mSdcardFormatTip != tip) {
            // An older dialog showing the other tip is dismissed before it is replaced.
            dlg?.dismiss()
            mSdcardFormatTip = tip
            dlg = EZDialog.Builder(mActivity)
                .setMessage(tip)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.play_component_storage_format) { dialog, which ->
                    HikStat.onEvent(mActivity, HikAction.ACTION_initialize)
                    // The positive button logs the initialize event, then asks the presenter to
                    // start formatting.
                    presenter?.startStorageFormat()
                    dialog.dismiss()
                }
                .create()
        }
        dlg?.let { showDialog(it) }
        mSdcardFormatDialog = dlg
    }

    override fun showCaptureContentView(isCapture: Boolean, capture: Bitmap) {
        operationViewHolder.showCaptureView(isCapture, capture)
    }

    override fun updateSoundStatus(isOpen: Boolean, isOnTalk: Boolean) {
        operationViewHolder.updateSoundStatus(isOpen, isOnTalk)
    }

    override fun updateFlow(speed: Long, flowCount: Long) {
        operationViewHolder.updateFlowInfo(speed, flowCount)
    }

    override fun showDecryptDialog(deviceSerial: String?, channelNo: Int, encryptPassword: String) {
        // The password entered by the user is passed straight to decryptToPlay; closing the dialog
        // does nothing.
        val passwordUtils = EZPasswordUtils(mActivity, deviceSerial, channelNo, encryptPassword, object : EZPasswordUtils.EZPasswordUtilsListener {

            override fun onGetPassword(password: String?, from: Int) {
                presenter?.decryptToPlay(password)
            }

            override fun onDismiss() {}
        })
        passwordUtils.showPasswordDialog()
    }

    /**
     * The holder resizes first, then the subclass hook resetAutoChangeOrientation gets the same
     * width and height.
     */
    override fun changeLayoutRatio(fill: Boolean, width: Int, height: Int) {
        operationViewHolder.changeLayoutRatio(fill, width, height)
        resetAutoChangeOrientation(width, height)
    }

    override fun updateOperationStatus(operationInfoList: List<OperationInfo>) {
        operationViewHolder.updateOperationStatus(operationInfoList)
    }

    override fun updateOperationStatus(operationInfo: OperationInfo) {
        operationViewHolder.updateOperationStatus(operationInfo)
    }

    override fun changeLayoutFecMode(correctMode: Int) {
        operationViewHolder.changeLayoutFecMode(correctMode)
    }

    override fun changeScreen(orientation: Int) {
        // The holder gets only a portrait flag; any other orientation value counts as landscape.
        operationViewHolder.changeScreen(orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * 子类需要在此方法内部对屏幕尺寸做重置，此方法内无需调用super.changeLayoutRatio方法
     */
    override fun resetAutoChangeOrientation(width: Int, height: Int) {}

    abstract fun initItemViewController(index: Int): IV

    /**
     * dataIndex映射到IVIndex的方法
     *
     * @param dataIndex
     * @return
     */
    abstract fun getItemViewIndex(dataIndex: Int): Int

    override fun onCameraAdd(position: Int, select: Boolean, activeByUser: Boolean) {
        presenter?.addPlayItem(position, select, activeByUser)
    }

    /**
     * 默认实现，子类若有需求可自己实现
     *
     * @param direction
     */
    override fun updatePtzEndView(direction: Int) {}

    /**
     * After the presenter drops the item, the matching item view is reset with initView, being
     * created first if it did not exist.
     */
    override fun onCameraRemove(position: Int) {
        presenter?.removePlayItem(position)
        getPlayerItemView(getItemViewIndex(position)).initView()
    }

    override fun onAllCameraRemove() {
        presenter?.removeAllPlayItem()
        // Only item views already created are reset.
        for (itemView in playerItemViewList) {
            itemView.initView()
        }
    }

    override fun updateCamera(positionList: List<Int>, selectPosition: Int) {
        presenter?.updatePlayItem(positionList, selectPosition)
    }

    override fun swapItemView(origin: Int, to: Int, pageSize: Int) {
        val originViewIndex = getItemViewIndex(origin)
        val selectViewIndex = getItemViewIndex(to)
        val originItemView = itemViewArray[originViewIndex]
        val selectItemView = itemViewArray[selectViewIndex]
        // Nothing is swapped when both positions map to the same index or when either view has not
        // been created; otherwise the two views trade indices.
        if (originViewIndex != selectViewIndex && originItemView != null && selectItemView != null) {
            itemViewArray.put(originViewIndex, selectItemView)
            itemViewArray.put(selectViewIndex, originItemView)
        }
    }

    override fun onPageScrolled(left: Boolean) {
        presenter?.pageIndexChanged()
    }

    override fun viewCountChanged() {
        presenter?.playViewCountChanged()
    }

    override fun showToast(@StringRes stringId: Int) {
        CommonUtils.showToast(mActivity, stringId)
    }

    override fun showToast(msg: String) {
        CommonUtils.showToast(mActivity, msg)
    }

    override fun showTalkOnSoundLocalizationDialog() {
        // Shown through showDialog so pageDestroy dismisses it; the positive button turns off
        // sound localization so talk can proceed.
        showDialog(EZDialog.Builder(activity)
            .setMessage(R.string.play_component_play_talk_hint)
            .setPositiveButton(R.string.play_component_close_ssl) { dialog, which ->
                dialog.dismiss()
                operationPresenter?.closeSoundLocalizationForTalk()
            }
            .setNegativeButton(R.string.cancel, null).create())
    }
}
