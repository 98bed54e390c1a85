/*
 * Base for cloud-space playback view holders: it keeps the activity, the file and the operation
 * presenter, looks up the device's play data, and installs itself as the target of the shared
 * static handler. On rotation it switches between the portrait and landscape control holders, and
 * subclasses create the landscape one lazily through createLandCtrlView. Sharing goes through a
 * password check: keyCheckSum either reuses a saved password or opens one shared password dialog,
 * then reports the result through CheckVeririvationListener. Popup menus are kept in fields that
 * are non-null while shown and are cleared on item click or dismiss so they can reopen. Many
 * interface methods here are empty hooks for subclasses.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl

import android.app.Activity
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.RectF
import android.text.TextUtils
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Toast
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.data.enumdef.CloudSpaceMenuEnum
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpacePlayActivity
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpacePlayInterface
import com.videogo.playbackcomponent.ui.cloudSpace.handle.YsSpaceHandleInterface
import com.videogo.playbackcomponent.ui.cloudSpace.handle.YsSpaceHandler
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay.CloudSpacePlayViewCtrlBase
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceOperationContact
import com.videogo.playbackcomponent.ui.options.OptionMenuEnum
import com.videogo.playbackcomponent.ui.options.OptionMenuView
import com.videogo.playbackcomponent.widget.optionView.MoreMenuPopView
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.remoteplayback.RemoteListUtil
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil
import com.videogo.util.ToastUtils
import com.videogo.widget.EZPasswordUtils
import com.videogo.widget.oblatix.dialog.EZDialog

/**
 * The constructor arguments are copied into fields in init. Subclasses must assign mRootView
 * before rootView or updateRadio is used, because reading an unset lateinit property throws.
 */
abstract class CloudSpaceViewHolderBase(
    activity: Activity,
    spaceFile: CloudSpaceFile,
    operationPresenter: CloudSpaceOperationContact.Presenter
) : CloudSpacePlayInterface, YsSpaceHandleInterface {

    /**
     * isSuccess is false only when the password dialog is dismissed without a password. encryptPwd
     * is null for files that need no password.
     */
    interface CheckVeririvationListener {
        fun onCheckResult(isSuccess: Boolean, encryptPwd: String?, cloudFile: CloudSpaceFile)
    }

    val TAG: String = "playback_cloudspace_play"
    val mActivity: Activity
    val mCloudSpaceFile: CloudSpaceFile
    lateinit var mRootView: View

    var mOperationPresenter: CloudSpaceOperationContact.Presenter

    /**
     * Either holder may stay null; the landscape one is created only on the first switch to
     * landscape.
     */
    var mPortraitCtrlHolder: CloudSpacePlayViewCtrlBase? = null
    var mLandCtrlHolder: CloudSpacePlayViewCtrlBase? = null

    var mListener: CloudSpacePlayListener? = null

    /**
     * Non-null while the popup is showing, which blocks a second popup from opening.
     */
    private var moreMenuView: MoreMenuPopView? = null
    private var optionMenuView: OptionMenuView? = null

    /**
     * Stays null when the file's devId is empty, because the lookup in init is skipped.
     */
    var playDataInfo: IPlayDataInfo? = null

    init {
        mActivity = activity
        mCloudSpaceFile = spaceFile
        mOperationPresenter = operationPresenter
        if (mCloudSpaceFile.devId.isNotEmpty()) {
            playDataInfo = PlayDeviceManger.INSTANCE.getLocalPlayDataInfo(
                mCloudSpaceFile.devId,
                mCloudSpaceFile.channelNo
            )
        }
        // Every construction replaces the shared static handler with one bound to this holder, so
        // only the most recently created holder receives its messages. Removing the hide message
        // elsewhere acts on whichever handler is current.
        CloudSpacePlayActivity.gSpaceHandler = YsSpaceHandler(this)
    }

    open override fun onPause() {
    }

    open override fun onResume() {
    }

    override val rootView: View
        get() = mRootView

    /**
     * Open popups were built with the orientation flag taken when they were created, so they are
     * closed before the layout changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        optionMenuView?.dismiss()
        moreMenuView?.dismiss()
        // On the first landscape change, mLandCtrlHolder is null, so the hook runs. The base hook
        // does nothing, so without a subclass override only the portrait holder is hidden.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mLandCtrlHolder == null) {
                createLandCtrlView()
            }
            mPortraitCtrlHolder?.visibility = View.GONE
            mLandCtrlHolder?.visibility = View.VISIBLE
        } else {
            mPortraitCtrlHolder?.visibility = View.VISIBLE
            mLandCtrlHolder?.visibility = View.GONE
        }
    }

    /**
     * Pending hide messages are dropped so no hide runs after teardown. Because the handler is
     * shared, this acts on whichever holder installed it last.
     */
    override fun onDestroy() {
        CloudSpacePlayActivity.gSpaceHandler?.removeMessages(CloudSpacePlayActivity.CTRL_HIDE)
    }

    override fun onRelease() {
        CloudSpacePlayActivity.gSpaceHandler?.removeMessages(CloudSpacePlayActivity.CTRL_HIDE)
    }

    override fun initPlay() {
    }

    /**
     * Example: with crypt = 1 and checkSum = "abc", the saved password for the devId and "abc" is
     * looked up; if none is saved, the dialog opens. With crypt = 1 and an empty checkSum, the
     * file is treated as unencrypted and the listener gets true with a null password.
     */
    fun keyCheckSum(
        playDataInfo: IPlayDataInfo?,
        listener: CheckVeririvationListener?
    ) {
        //文件已加密，需弹窗验证
        if (mCloudSpaceFile.crypt != 0 && !TextUtils.isEmpty(mCloudSpaceFile.checkSum)) {
            //获取当前设备密码
            val recordPassword = RemoteListUtil.getEncryptRemoteListPicPasswd(
                mCloudSpaceFile.devId, mCloudSpaceFile.checkSum
            )
            if (TextUtils.isEmpty(recordPassword)) { //没保存密码,弹窗提示输入密码
                showPasswordDialog(playDataInfo, listener)
            } else { //已保存密码，直接回调
                listener?.onCheckResult(true, recordPassword, mCloudSpaceFile)
            }
        } else {
            listener?.onCheckResult(true, null, mCloudSpaceFile)
        }
    }

    /**
     * The interface version uses the play data looked up at construction.
     */
    override fun keyCheckSum(listener: CheckVeririvationListener?) {
        keyCheckSum(playDataInfo, listener)
    }

    /**
     * Only one dialog can exist across all holders because it is held in a static field. If one is
     * already open, this returns without ever calling the listener.
     */
    fun showPasswordDialog(
        playDataInfo: IPlayDataInfo?,
        listener: CheckVeririvationListener?
    ) {
        LogUtil.debugLog(TAG, "showPasswordDialog. passwordDialog is null? ${CloudSpacePlayActivity.gPasswordDialog == null}")
        if (CloudSpacePlayActivity.gPasswordDialog == null) {
            val checkSum: String = mCloudSpaceFile.checkSum
            (mActivity as? BasePlayerActivity)?.disableSensorOrientation()
            // True only when play data exists and its encryptPwd equals the file's checkSum; it is
            // passed to the dialog unchanged.
            val currPassword =
                (playDataInfo != null && checkSum == playDataInfo.encryptPwd)
            LogUtil.debugLog(TAG, "showPasswordDialog. passwordDialog before? ${System.currentTimeMillis()}")
            CloudSpacePlayActivity.gPasswordDialog = EZPasswordUtils(mActivity, mCloudSpaceFile.devId, mCloudSpaceFile.channelNo,
                checkSum, currPassword, object : EZPasswordUtils.EZPasswordUtilsListener {
                    override fun onGetPassword(password: String?, checkType: Int) {
                        // Only a non-empty password is saved for the device, but success is still
                        // reported as true for a null or empty one.
                        if (password?.isNotEmpty() == true) {
                            RemoteListUtil.saveEncryptRemoteListPicPasswd(
                                mActivity, mCloudSpaceFile.devId, password
                            )
                        }
                        listener?.onCheckResult(true, password, mCloudSpaceFile)
                        // Clearing the static field lets the next call open a new dialog.
                        CloudSpacePlayActivity.gPasswordDialog = null
                        (mActivity as? BasePlayerActivity)?.enableSensorOrientation()
                    }

                    override fun onDismiss() {
                        CloudSpacePlayActivity.gPasswordDialog = null
                        (mActivity as? BasePlayerActivity)?.enableSensorOrientation()
                        // State is reset before the failure callback, so the listener can open
                        // another dialog from inside it.
                        listener?.onCheckResult(false, null, mCloudSpaceFile)
                    }
                }, 1)
            LogUtil.debugLog(TAG, "showPasswordDialog. passwordDialog after? ${System.currentTimeMillis()}")
            // The non-null assertion relies on the assignment just above.
            CloudSpacePlayActivity.gPasswordDialog!!.showPasswordDialog()
        }
    }

    //密码键检验成功
    open fun keyCheckSumSuccess() {}

    override fun autoHideCtrl() {}

    // 5 秒后自动隐藏控制栏
    fun autoHideCtrlView() {
        // Dropping any pending hide message first makes repeated calls restart the 5-second timer
        // instead of queuing several hides.
        CloudSpacePlayActivity.gSpaceHandler?.removeMessages(CloudSpacePlayActivity.CTRL_HIDE)
        CloudSpacePlayActivity.gSpaceHandler?.sendMessageDelayed(
            CloudSpacePlayActivity.gSpaceHandler!!.obtainMessage(CloudSpacePlayActivity.CTRL_HIDE),
            CloudSpacePlayActivity.CTRL_HIDE_TIME
        )
    }

    /**
     * Example: realRadio [4, 3] gives "4-3". Null play data or a realRadio whose size is not 2
     * keeps "16-9".
     */
    fun getResolution(playDataInfo: IPlayDataInfo?): String {
        var resolution = "16-9"
        if (playDataInfo != null) {
            val realRadio = playDataInfo.realRadio
            if (realRadio.size == 2) {
                resolution = realRadio[0].toString() + "-" + realRadio[1].toString()
            }
        }
        return resolution
    }

    override fun setListener(listener: CloudSpacePlayListener?) {
        mListener = listener
    }

    /**
     * Reassigning the modified params makes the view lay out again at the new width and height.
     */
    override fun updateRadio(videoW: Int, vidoH: Int) {
        val params = mRootView.layoutParams
        params.width = videoW
        params.height = vidoH
        mRootView.layoutParams = params
    }

    open fun createLandCtrlView() {}

    override fun updateOsdTime() {}

    override fun onScale(x: Float, y: Float) {}

    override fun onPlayViewDoubleTap(x: Float, y: Float): Float {
        return 0F
    }

    override fun onPlayViewTap(x: Float, y: Float) {
    }
    override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {}

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return false
    }

    /**
     * The base only records a statistics event, and subclasses do the actual sharing.
     */
    override fun viewShare(shareType: PlaybackShareEnum) {
        HikStat.onEvent(13478)
    }

    /**
     * The base only records a statistics event, and subclasses do the actual download.
     */
    override fun viewDownload() {
        HikStat.onEvent(13476)
    }

    /**
     * Records the event, then asks the presenter to delete the file, with no confirmation here.
     * showMoreView asks for confirmation first.
     */
    override fun viewDelete() {
        HikStat.onEvent(13477)
        mOperationPresenter.delCloudSpaceFile(mCloudSpaceFile)
    }

    fun showMoreView() {
        if (moreMenuView != null) {
            return
        }
        // Falls back to portrait when the activity is not a BasePlayerActivity.
        val landscape: Boolean = (mActivity as? BasePlayerActivity)?.isLandscape ?: false
        moreMenuView = MoreMenuPopView(mActivity, mCloudSpaceFile, landscape)
        moreMenuView!!.setListener(object : MoreMenuPopView.OnPopupViewListener {
            override fun onPopupItemClick(menu: CloudSpaceMenuEnum) {
                when (menu) {
                    CloudSpaceMenuEnum.MENU_DOWNLOAD -> {
                        viewDownload()
                    }
                    // Deletion runs only after the user confirms, and cancel does nothing.
                    CloudSpaceMenuEnum.MENU_DELETE -> {
                        EZDialog.Builder(mActivity)
                            .setMessage(R.string.delete_tips)
                            .setNegativeButton(
                                R.string.playback_common_cancel
                            ) { _: DialogInterface, _: Int -> }
                            .setPositiveButton(
                                R.string.playback_common_delete
                            ) { _: DialogInterface, _: Int ->
                                viewDelete()
                            }.show()
                    }
                    else -> {
                    }
                }
                // The popup is closed and its field cleared after every item, including menu
                // values that are not handled above.
                moreMenuView?.dismiss()
                moreMenuView = null
            }

            override fun onPopupDismiss() {
                moreMenuView = null
            }
        })
        moreMenuView?.setFileInfo(mCloudSpaceFile)
        moreMenuView?.show()
    }

    /**
     * The guard and the landscape flag are read before the password check, which may finish later
     * through the dialog. A failed check shows nothing.
     */
    fun showShareOptionsDialog() {
        if (optionMenuView != null) {
            return
        }
        val landscape: Boolean = (mActivity as? BasePlayerActivity)?.isLandscape ?: false
        keyCheckSum(playDataInfo, object: CheckVeririvationListener{
            override fun onCheckResult(
                isSuccess: Boolean,
                encryptPwd: String?,
                cloudFile: CloudSpaceFile
            ) {
                if (isSuccess) {
                    val shareMenuList = arrayListOf<OptionMenuEnum>().apply {
                        add(OptionMenuEnum.SHARE_OBLATIX)
                        add(OptionMenuEnum.SHARE_OTHER)
                    }
                    optionMenuView = OptionMenuView(mActivity, landscape, shareMenuList)
                    optionMenuView!!.setListener(object : OptionMenuView.OnPopupViewItemListener<OptionMenuEnum> {
                        override fun onPopupItemClick(item: OptionMenuEnum) {
                            // SHARE_OBLATIX maps to its share type, and every other item maps to
                            // SHARE_OTHER.
                            viewShare(
                                if (item == OptionMenuEnum.SHARE_OBLATIX) PlaybackShareEnum.SHARE_OBLATIX
                                else PlaybackShareEnum.SHARE_OTHER
                            )
                            optionMenuView?.dismiss()
                            optionMenuView = null
                        }

                        override fun onPopupDismiss() {
                            optionMenuView = null
                        }
                    })
                    optionMenuView!!.show()
                    // The success hook runs only after the share menu is shown.
                    keyCheckSumSuccess()
                }
            }
        })
    }

    /**
     * Resolves the string resource and shows it as a short toast.
     */
    fun showToast(id: Int) {
        val str = mActivity.getString(id)
        showToast(str)
    }

    fun showToast(toast: String) {
        ToastUtils.show(mActivity, toast, Toast.LENGTH_SHORT)
    }
}
