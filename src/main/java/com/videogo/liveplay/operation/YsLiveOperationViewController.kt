/*
 * Connects the live-play operation UI to its presenter. User actions reported by the view holder,
 * and by the PTZ, talk, microscope, fisheye and share fragments, are forwarded to
 * operationPresenter. Presenter callbacks come back as holder updates, dialogs and fragment
 * transactions. Play items come from an item adapter that initPlayItemAdapter hands to the holder,
 * and each item view gets its own item controller. Page lifecycle calls start or stop every play
 * item and switch an orientation listener on or off. Status changes run from updateOperationStatus
 * into updateOperationPage, which adds or removes the matching fragment in the play_bus container
 * and tracks each kind in its own nullable field.
 */
package com.videogo.liveplay.operation

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.liveplay.R
import com.videogo.liveplay.extention.fec.FecSelectFragment
import com.videogo.liveplay.extention.fec.FecSelectOperationListener
import com.videogo.liveplay.extention.microscope.MicroscopeFragment
import com.videogo.liveplay.extention.microscope.MicroscopeOperationListener
import com.videogo.liveplay.extention.ptz.PtzFragment
import com.videogo.liveplay.extention.ptz.PtzOperationListener
import com.videogo.liveplay.extention.share.ShareDeviceFragment
import com.videogo.liveplay.extention.share.ShareOperationListener
import com.videogo.liveplay.extention.talk.TalkFragment
import com.videogo.liveplay.extention.talk.TalkOperationListener
import com.videogo.liveplay.extention.talk.duplextalk.DuplexTalkFragment
import com.videogo.liveplay.extention.talk.duplextalk.DuplexTalkOperationListener
import com.videogo.liveplay.item.YsLiveItemContract
import com.videogo.liveplay.item.YsLiveItemViewController
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerDataType
import com.videogo.play.component.base.operation.BasePlayerOperationViewController
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.widget.common.SelectMenuDialog
import com.videogo.widget.oblatix.dialog.EZDialog

/**
 * The controller registers itself as the holder's listener, so each click callback below arrives
 * on this instance. Every forwarded call goes through operationPresenter with a safe call, so it
 * is silently dropped while no presenter is attached.
 */
class YsLiveOperationViewController(activity: BasePlayerActivity, private val operationViewHolder: YsOperationViewHolder) :
    BasePlayerOperationViewController<YsLiveItemContract.View<YsLiveItemContract.Presenter>, YsLiveOperationContract.Presenter<YsLiveItemContract.Presenter>>(activity, operationViewHolder),
    YsLiveOperationContract.View<YsLiveItemContract.View<YsLiveItemContract.Presenter>, YsLiveOperationContract.Presenter<YsLiveItemContract.Presenter>>, YsLiveOperationListener {

    /**
     * Supplies the play item views. The same adapter backs item controllers, data-to-view index
     * mapping and page preloading, and it is attached to the holder only in initPlayItemAdapter.
     */
    private val itemAdapter = YsLiveItemAdapter(activity)

    /**
     * Fires on every sensor orientation step, not only on screen rotation, and asks the holder to
     * recompute view sizes. pageStart and pageRestart enable it and pageStop disables it, so it
     * gets no callbacks while the page is stopped.
     */
    private val orientationListener = object : OrientationEventListener(activity) {
        override fun onOrientationChanged(rotation: Int) {
            operationViewHolder.changeViewSize()
        }
    }

    /**
     * Each fragment field is set when the matching show method creates the fragment, and cleared
     * when closeOperationView or removeShareDeviceView removes it. While a field is non-null, its
     * show method reuses or refreshes that fragment instead of adding a second copy.
     */
    private var ptzFragment: PtzFragment? = null
    private var talkFragment: TalkFragment? = null
    private var duplexTalkFragment: DuplexTalkFragment? = null
    private var shareDeviceFragment: ShareDeviceFragment? = null
    private var microscopeFragment: MicroscopeFragment? = null
    private var fecSelectFragment: FecSelectFragment? = null

    /**
     * The menu dialog is built lazily by showWxShareMenuDialog and reused afterwards. Both this
     * dialog and the popup below are dismissed when the screen leaves portrait.
     */
    private var selectMenuDialog: SelectMenuDialog? = null
    private var linkHintPopupWindow: PopupWindow? = null

    /**
     * Routes every click and gesture from the holder into this class's YsLiveOperationListener
     * methods.
     */
    init {
        operationViewHolder.setOperationListener(this)
    }

    /**
     * Each position gets a fresh item controller that wraps the adapter's view holder for that
     * position.
     */
    override fun initItemViewController(position: Int): YsLiveItemContract.View<YsLiveItemContract.Presenter> {
        val ysItemViewHolder = itemAdapter.getView(position)
        return YsLiveItemViewController(activity, ysItemViewHolder)
    }

    override fun locateToPosition(position: Int) {
        operationViewHolder.scrollToPosition(position)
    }

    /**
     * Delegates the data-to-view index mapping to the adapter, so view lookups stay consistent
     * with what the adapter lays out.
     */
    override fun getItemViewIndex(dataIndex: Int): Int {
        return itemAdapter.getViewIndex(dataIndex)
    }

    /**
     * The total is set before the adapter is attached, so the holder receives an adapter that
     * already carries the item count.
     */
    override fun initPlayItemAdapter(totalPlayItemCount: Int) {
        itemAdapter.setTotalCount(totalPlayItemCount)
        operationViewHolder.setPlayerItemAdapter(itemAdapter)
    }

    override fun onPlayItemSelect(position: Int) {

    }

    override fun showOperationView() {
        operationViewHolder.showOperateView()
    }

    override fun hideOperationView() {
        operationViewHolder.hideOperationView()
    }

    /**
     * For each of the pageSize slots, both the left and the right preload views are initialised.
     * Their selection indicators are turned on only when the page holds more than one item. For
     * example, pageSize 1 gives one pair with selection off, and pageSize 4 gives four pairs with
     * selection on.
     */
    override fun onPageSelect(pageNo: Int, totalPage: Int, pageSize: Int) {
        for (i in 0 until pageSize) {
            val playViewHolderLeft = itemAdapter.getPreloadView(true, i)
            val playViewHolderRight = itemAdapter.getPreloadView(false, i)
            playViewHolderLeft.init()
            playViewHolderRight.init()
            if (pageSize > 1) {
                playViewHolderLeft.setSelectViewStatus(true)
                playViewHolderRight.setSelectViewStatus(true)
            } else {
                playViewHolderLeft.setSelectViewStatus(false)
                playViewHolderRight.setSelectViewStatus(false)
            }
        }
        // The presenter preloads camera info before fisheye mode, view ratio and automatic
        // orientation are re-derived for the newly selected page.
        operationPresenter?.preloadCameraInfo(pageNo, totalPage, pageSize)

        operationPresenter?.initFecMode()
        operationPresenter?.updatePlayViewRatio()
        // init orientation
        operationPresenter?.resetAutoChangeOrientation()
        // 一进页面操作bar默认展示
        showOperationView()
    }

    /**
     * left picks which preload column receives the cover bitmap at the given index.
     */
    override fun showPreloadCover(left: Boolean, index: Int, bitmap: Bitmap) {
        itemAdapter.getPreloadView(left, index).showCover(bitmap)
    }

    /**
     * pageStart starts every play item through the presenter, while pageRestart resumes through
     * the lifecycle path. Both re-enable the orientation listener.
     */
    override fun pageStart() {
        super.pageStart()
        operationPresenter?.startAllPlayItem(true, false)
        orientationListener.enable()
    }

    override fun pageRestart() {
        super.pageRestart()
        operationPresenter?.startAllPlayByLifeCycle()
        orientationListener.enable()
    }

    /**
     * Stopping playback and disabling the listener pair up with pageStart and pageRestart, so
     * sensor callbacks stop while the page is stopped.
     */
    override fun pageStop() {
        super.pageStop()
        operationPresenter?.stopAllPlayByLifeCycle()
        orientationListener.disable()
    }


    /**
     * Returning to portrait re-evaluates automatic rotation. Any other orientation dismisses the
     * share menu dialog and the link hint popup if they are showing.
     */
    override fun pageScreenChanged(newOrientation: Int) {
        super.pageScreenChanged(newOrientation)
        if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            operationPresenter?.resetAutoChangeOrientation()
        } else {
            if (selectMenuDialog?.isShowing == true) {
                selectMenuDialog?.dismiss()
            }

            if (linkHintPopupWindow?.isShowing == true) {
                linkHintPopupWindow?.dismiss()
            }
        }
    }

    /**
     * Each holder button maps to exactly one presenter action; the controller keeps no state of
     * its own for these clicks.
     */
    override fun onPlayBtnClick() {
        operationPresenter?.performPlay()
    }

    override fun onSoundBtnClick() {
        operationPresenter?.performSound()
    }

    /**
     * The new volume goes both to the duplex talk fragment, when one exists, and to the presenter,
     * so the fragment's control follows the holder's. The opposite direction is handled by the
     * duplex fragment's onTalkVolumeChange listener.
     */
    override fun onVolumeChange(volume: Int) {
        duplexTalkFragment?.onChangeVolume(volume)
        operationPresenter?.changeVolume(volume)
    }

    override fun onCaptureClick() {
        operationPresenter?.performCapture()
    }

    override fun onCaptureContentImageClick() {
        operationPresenter?.openImageManagePage()
    }

    override fun onRecordClick() {
        operationPresenter?.performRecord()
    }

    override fun onRecordReady(initFlag: Boolean) {
        operationViewHolder.onRecordReady(initFlag)
    }

    override fun onTalkClick() {
        operationPresenter?.performTalk()
    }

    override fun onPtzClick() {
        operationPresenter?.performPtz()
    }

    override fun onAlarmBtnClick() {
        operationPresenter?.performAlarm()
    }

    override fun onAssistantScreenChanged(changed: Boolean) {
        operationViewHolder.onAssistantScreenChanged(changed)
    }

    /**
     * Fullscreen is requested through the activity's own landscape helper. Setting
     * requestedOrientation directly is used only for other activity types.
     */
    override fun onFullBtnClick() {
        if (activity is BasePlayerActivity) {
            (activity as BasePlayerActivity).screenOrientationLandscape()
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * In landscape, back only returns to portrait; play is left only when the back button is
     * pressed in portrait.
     */
    override fun onBackBtnClick() {
        if (activity.resources.configuration.orientation
            == Configuration.ORIENTATION_LANDSCAPE
        ) {
            (activity as BasePlayerActivity).screenOrientationPortrait()
        } else {
            quitPlay()
        }
    }

    /**
     * The selected quality value is passed to the presenter unchanged as the video level.
     */
    override fun onQualitySelect(quality: Int) {
        operationPresenter?.setVideoLevel(quality)

    }

    override fun onFishEyeClick() {
        operationPresenter?.performFishEye()
    }

    override fun onLightClick() {
        operationPresenter?.performLight()
    }

    override fun onPrivacyClick() {
        operationPresenter?.performPrivacy()
    }

    override fun onShowTimeLine() {
        operationPresenter?.showTimeLine()
    }

    override fun onFlowStatisticClick() {
        operationPresenter?.performPassenger()
    }

    /**
     * Showing the definition choice stays inside the holder; no presenter call is made.
     */
    override fun onShowDefinition() {
        operationViewHolder.onShowDefinition()
    }

    /**
     * Each share choice forwards to the presenter and also records a fixed statistics event id.
     */
    override fun onFriendShareSelect() {
        operationPresenter?.shareToFriend()
        HikStat.onEvent(18077)
    }

    override fun onWxShareSelect() {
        operationPresenter?.shareToWx()
        HikStat.onEvent(18078)
    }

    override fun onSettingClick() {
        operationPresenter?.openSettingPage()
    }

    /**
     * A statistics event is recorded before the presenter is asked to focus at the touched point.
     */
    override fun onPlayFocus(x: Float, y: Float) {
        HikStat.onEvent(18157)
        operationPresenter?.focusPlayView(x, y)
    }

    /**
     * One overload covers the whole picture and the other covers a numbered region. Both pass the
     * original and current rectangles through unchanged.
     */
    override fun onScale(scale: Float, oRectF: RectF, curRectF: RectF) {
        operationPresenter?.scale(scale, oRectF, curRectF)
    }

    override fun onScale(regionNum: Int, scale: Float, oRectF: RectF, curRectF: RectF) {
        operationPresenter?.scale(regionNum, scale, oRectF, curRectF)
    }

    override fun onPlayWindowVerticalDragStatusChange(orientation: Int) {
        operationPresenter?.onPlayWindowVerticalDragStatusChange(orientation)
    }

    override fun onLinkClick() {
        operationPresenter?.linkClick()
    }

    override fun onLinkOperationShow(view: View) {
        operationPresenter?.onLinkOperationShow(view)
    }

    override fun onMicroscopeClick() {
        operationPresenter?.performMicroscope()
    }

    override fun onRemoteQuietClick() {
        operationPresenter?.performRemoteQuiet()
    }

    override fun onPrivateCloudClick() {
        operationPresenter?.privateCloudClick()
    }

    override fun onMultiWindowClick() {
        operationPresenter?.openMultiPlayPage()
    }

    /**
     * up scrolls up, otherwise down; both calls pass true to the activity.
     */
    override fun onUpAndDownClick(up: Boolean) {
        if (activity is BasePlayerActivity) {
            if (up) (activity as BasePlayerActivity).onScrollUp(true) else (activity as BasePlayerActivity).onScrollDown(
                true
            )
        }
    }


    /**
     * These PTZ callbacks match the listener given to the PTZ fragment in showPtzView, so the
     * holder's controls and the fragment's controls drive the presenter the same way.
     */
    override fun onPtzClose() {
        operationPresenter?.stopOperation(OperationType.PTZ)
    }

    override fun onPtzCollect() {
        operationPresenter?.ptzCollect()
    }

    override fun onPtzCruiseClick() {
        operationPresenter?.performPtzCruise()
    }

    /**
     * Zooming in passes 2.0f and zooming out passes 1.0f to startPtzZoom. onPtzZoomStop ends the
     * zoom.
     */
    override fun onPtzZoomAction(zoomIn: Boolean) {
        if (zoomIn) {
            operationPresenter?.startPtzZoom(2.0f)
        } else {
            operationPresenter?.startPtzZoom(1.0f)
        }

    }

    override fun onPtzZoomStop() {
        operationPresenter?.stopPtzZoom()
    }

    /**
     * move true starts dragging in directionValue. move false stops the drag whatever
     * directionValue holds.
     */
    override fun onPtzDragDirection(directionValue: Int, move: Boolean) {
        if (move) {
            operationPresenter?.startPtzDrag(directionValue)
        } else {
            operationPresenter?.stopPtzDrag()
        }
    }

    override fun onTvBtnClick() {
        operationPresenter?.performTv()
    }

    /**
     * Closing talk only asks the presenter to stop. The fragment itself is removed by
     * closeOperationView, which updateOperationPage calls on a STOPPED, STOPPING or DISABLE talk
     * status.
     */
    override fun onTalkClose() {
        operationPresenter?.stopOperation(OperationType.TALK)
    }

    override fun onTalkRetry() {
        operationPresenter?.startTalk()
    }

    override fun onTalkTransportModeCheck(forward: Boolean) {
        operationPresenter?.setTalkTransportMode(forward)
    }

    /**
     * The caller's operation type is passed through rather than a fixed FISH_EYE.
     */
    override fun onFecSelectClose(operationType: OperationType) {
        operationPresenter?.stopOperation(operationType)
    }

    override fun onFecModeCheck(mode: Int, type: Int) {
        operationPresenter?.changeFecMode(mode, type)
    }

    override fun onShareNoticeClick() {
        operationPresenter?.openShareNotice()
    }

    /**
     * Page resume and operation bar visibility changes are reported to the presenter, which
     * decides what follows.
     */
    override fun onPageResume() {
        operationPresenter?.onPageResume()
    }

    override fun operationViewStatusChanged(show: Boolean) {
        operationPresenter?.operationViewStatusChanged(show)
    }

    override fun openShareNoticeDialog(shareTitle: String, validTime: String) {
        operationViewHolder.showShareNoticeDialog(shareTitle, validTime)
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. The positive button records
     * one of two statistics, depending on whether tipType is 1, and then picks an upgrade route.
     * The negative label reads cancel-for-next-time only for tipType 1, and exit-play for any
     * other value.
     */
    override fun showUpdateDialog(deviceUpgradeConfigBean: DeviceUpgradeConfig) {
        val dialog = EZDialog.Builder(activity)
            .setPositiveButton(
                R.string.liveplay_upgrade_device_now,
                DialogInterface.OnClickListener { dialog, which ->
                    if (deviceUpgradeConfigBean.tipType == 1) {
                        HikStat.onEvent(
                            activity,
                            HikAction.ACTION_REAL_upgrade_now
                        )
                    } else {
                        HikStat.onEvent(
                            activity,
                            HikAction.ACTION_REAL_upgrade_now_force
                        )
                    }
                    // && binds tighter than ||, so the upgrade page opens when supportYsUpgrade is
                    // 1, or when it is 0 with LAN and an existing file. Otherwise a missing file
                    // opens a help web page. The remaining case, for example supportYsUpgrade 0
                    // with the file present but no LAN, does nothing beyond the statistic.
                    if (deviceUpgradeConfigBean.supportYsUpgrade == 0 && deviceUpgradeConfigBean.isLan && deviceUpgradeConfigBean.isFileExist || deviceUpgradeConfigBean.supportYsUpgrade == 1) {
                        operationPresenter?.openDeviceUpgradePage()
                    } else if (!deviceUpgradeConfigBean.isFileExist) {
                        operationPresenter?.openWebViewPage("https://help.vendor.example/mobile/question/40914.html")
                    }
                }).setNegativeButton(
                if (deviceUpgradeConfigBean.tipType == 1) R.string.liveplay_cancel_for_next_time else R.string.liveplay_exit_real_play,
                DialogInterface.OnClickListener { dialog, which ->
                    if (deviceUpgradeConfigBean.tipType == 2) {
                        HikStat.onEvent(
                            activity,
                            HikAction.ACTION_REAL_exit_force
                        )
                        // Only tipType 2 leaves play from the negative button; every other tipType
                        // records a statistic and keeps playing.
                        quitPlay(true)
                    } else {
                        HikStat.onEvent(activity, HikAction.ACTION_REAL_upgrade_next)
                    }
                }
            ).setMessage(deviceUpgradeConfigBean.getUpgadeDesc())
            .setCancelable(false)
            .create()
        showDialog(dialog)
    }

    override fun requestSelect() {
        operationViewHolder.requestSelect()
    }

    /**
     * Asks whether to play over the device network. Cancel reports false and confirm reports true.
     * The dialog cannot be cancelled by back or outside taps, so the user has to choose one of the
     * two buttons.
     */
    override fun showDeviceNetTipDialog() {
        val dialog = EZDialog.Builder(activity)
            .setMessage(R.string.liveplay_device_net_tip)
            .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ ->
                operationPresenter?.onDeviceNetPlaySelect(false)
            })
            .setPositiveButton(R.string.confirm, DialogInterface.OnClickListener { dialog, _ ->
                operationPresenter?.onDeviceNetPlaySelect(true)
                dialog.dismiss()
            })
            .setCancelable(false)
            .create()
        showDialog(dialog)
    }

    // marks the reached PTZ end on both control circles
    override fun updatePtzEndView(direction: Int) {
        // Each direction code from 0 to 3 maps to a different limit code, which is set on the PTZ
        // fragment (if shown) and on the holder alike. Any other direction leaves both unchanged.
        when (direction) {
            0 -> {
                ptzFragment?.setControlCircleLimit(8)
                operationViewHolder.setControlCircleLimit(8)
            }
            1 -> {
                ptzFragment?.setControlCircleLimit(9)
                operationViewHolder.setControlCircleLimit(9)
            }
            2 -> {
                ptzFragment?.setControlCircleLimit(6)
                operationViewHolder.setControlCircleLimit(6)
            }
            3 -> {
                ptzFragment?.setControlCircleLimit(7)
                operationViewHolder.setControlCircleLimit(7)
            }
        }
    }

    /**
     * The do-not-remind checkbox keeps its state in the view's tag. A freshly inflated layout has
     * no tag, which reads as unchecked. Cancel reads the tag to pick a statistic and to tell the
     * presenter whether to stop reminding. The encrypt button ignores the tag.
     */
    override fun showSecurityDialog() {
        HikStat.onEvent(18338)
        val layout = LayoutInflater.from(activity)
            .inflate(R.layout.ys_live_guide_encrypt_layout, null)
        val notRemind = layout.findViewById<View>(R.id.dialog_check)
        val checkStatus =
            layout.findViewById<ImageView>(R.id.dialog_check_status)
        // view.tag == true is false for a null tag, so the first click sets the tag to true and
        // shows the checked image. Each later click flips it back and forth.
        notRemind.setOnClickListener { view ->
            val needNotify = view.tag == true
            if (needNotify) {
                view.tag = false
                checkStatus.setImageResource(R.drawable.playview_security_dialog_uncheck)
            } else {
                view.tag = true
                checkStatus.setImageResource(R.drawable.playview_security_dialog_check)
            }
        }
        val securityCheckDialog = EZDialog.Builder(activity)
            .setView(layout)
            .setCancelable(false)
            .setPositiveButton(
                R.string.liveplay_guide_encrypt_immediate,
                DialogInterface.OnClickListener { dialog, which ->
                    HikStat.onEvent(18333)
                    operationPresenter?.openDeviceEncrypt()
                    dialog.dismiss()
                }
            )
            .setNegativeButton(
                R.string.cancel,
                DialogInterface.OnClickListener { dialog, which ->
                    if (notRemind.tag == true) {
                        HikStat.onEvent(18331)
                    } else {
                        HikStat.onEvent(18332)
                    }
                    operationPresenter?.securityCheckNotRemind(notRemind.tag == true)
                    dialog.dismiss()
                }
            ).create()
        showDialog(securityCheckDialog)
    }

    /**
     * Completion goes to both the holder and the PTZ fragment, if present. The fragment also
     * receives the preset index and an empty string.
     */
    override fun ptzCollectFinish(success: Boolean, pointIndex: Int) {
        operationViewHolder.addDevicePresetComplete(success)
        ptzFragment?.addDevicePresetComplete(success, pointIndex, "")
    }

    override fun captureMicroscopeFinish(result: Boolean, bitmap: Bitmap?) {
        microscopeFragment?.captureComplete(result, bitmap)
    }

    /**
     * For each kind, the fragment is removed with commitAllowingStateLoss, so the commit does not
     * throw after the activity has saved its state. Any other exception is printed and ignored,
     * and the field is cleared either way, so the next show creates a fresh fragment. The holder's
     * extension area is removed only when checkShareDevice() returns false; a null presenter
     * yields null and keeps the area.
     */
    override fun closeOperationView(operationType: OperationType) {
        if (operationType == OperationType.PTZ) {
            if (ptzFragment != null) {
                if (operationPresenter?.checkShareDevice() == false) {
                    operationViewHolder.removeExtendFragment()
                }
                try {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(ptzFragment!!)
                    transaction.commitAllowingStateLoss()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                ptzFragment = null
            }
        } else if (operationType == OperationType.TALK) {
            if (duplexTalkFragment != null) {
                if (operationPresenter?.checkShareDevice() == false) {
                    operationViewHolder.removeExtendFragment()
                }
                try {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(duplexTalkFragment!!)
                    transaction.commitAllowingStateLoss()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                duplexTalkFragment = null
            }

            if (talkFragment != null) {
                if (operationPresenter?.checkShareDevice() == false) {
                    operationViewHolder.removeExtendFragment()
                }
                try {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(talkFragment!!)
                    transaction.commitAllowingStateLoss()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                talkFragment = null
            }
        } else if (operationType == OperationType.MICROSCOPE) {
            if (microscopeFragment != null) {
                if (operationPresenter?.checkShareDevice() == false) {
                    operationViewHolder.removeExtendFragment()
                }
                try {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(microscopeFragment!!)
                    transaction.commitAllowingStateLoss()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                microscopeFragment = null
            }
        } else if (operationType == OperationType.FISH_EYE) {
            if (fecSelectFragment != null) {
                if (operationPresenter?.checkShareDevice() == false) {
                    operationViewHolder.removeExtendFragment()
                }
                try {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(fecSelectFragment!!)
                    transaction.commitAllowingStateLoss()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                fecSelectFragment = null
            }
        }
    }

    /**
     * Microscope and PTZ close on STOPPED, FAIL or DISABLE and show on OPERATING. Talk closes on
     * STOPPED, STOPPING or DISABLE and shows its view on OPERATING, REQUESTING or FAIL, so a
     * failed talk stays on screen. Fisheye shows on OPERATING and closes on STOPPED or DISABLE.
     * Any other type or status leaves the views as they are.
     */
    override fun updateOperationPage(operationInfo: OperationInfo) {
        if (operationInfo.getOperationType() == OperationType.MICROSCOPE) {
            if (operationInfo.getOperationStatus() == OperationStatus.STOPPED || operationInfo.getOperationStatus() == OperationStatus.FAIL || operationInfo.getOperationStatus() == OperationStatus.DISABLE) {
                closeOperationView(operationInfo.getOperationType())
            } else if (operationInfo.getOperationStatus() == OperationStatus.OPERATING) {
                showMicroscopeView()
            }
        } else if (operationInfo.getOperationType() == OperationType.PTZ) {
            if (operationInfo.getOperationStatus() == OperationStatus.STOPPED || operationInfo.getOperationStatus() == OperationStatus.FAIL || operationInfo.getOperationStatus() == OperationStatus.DISABLE) {
                closeOperationView(operationInfo.getOperationType())
            } else if (operationInfo.getOperationStatus() == OperationStatus.OPERATING) {
                // showPtzView uses the data type to set the LAN flag in the fragment arguments.
                // When the type is null, no fragment is created, but an existing one still gets
                // updateOperationStatus.
                val playerDataType = operationInfo.getPlayerDataType()
                if (playerDataType != null) {
                    showPtzView(playerDataType, operationInfo)
                }
                ptzFragment?.updateOperationStatus()
            }
        } else if (operationInfo.getOperationType() == OperationType.TALK) {
            // The duplex and simplex branches apply the same status rules. isDuplexTalk is read
            // again inside showTalkView, which picks the fragment class.
            if (operationInfo.isDuplexTalk) {
                if (operationInfo.getOperationStatus() == OperationStatus.STOPPED || operationInfo.getOperationStatus() == OperationStatus.STOPPING || operationInfo.getOperationStatus() == OperationStatus.DISABLE) {
                    closeOperationView(operationInfo.getOperationType())
                } else if (operationInfo.getOperationStatus() == OperationStatus.OPERATING || operationInfo.getOperationStatus() == OperationStatus.REQUESTING || operationInfo.getOperationStatus() == OperationStatus.FAIL) {
                    // REQUESTING shows the waiting dialog. OPERATING and FAIL dismiss it before
                    // the talk view is shown or refreshed.
                    if (operationInfo.getOperationStatus() == OperationStatus.REQUESTING) {
                        showWaitingDialog()
                    } else {
                        dismissWaitingDialog()
                    }
                    showTalkView(operationInfo)
                }
            } else {
                if (operationInfo.getOperationStatus() == OperationStatus.STOPPED || operationInfo.getOperationStatus() == OperationStatus.STOPPING || operationInfo.getOperationStatus() == OperationStatus.DISABLE) {
                    closeOperationView(operationInfo.getOperationType())
                } else if (operationInfo.getOperationStatus() == OperationStatus.OPERATING || operationInfo.getOperationStatus() == OperationStatus.REQUESTING || operationInfo.getOperationStatus() == OperationStatus.FAIL) {
                    if (operationInfo.getOperationStatus() == OperationStatus.REQUESTING) {
                        showWaitingDialog()
                    } else {
                        dismissWaitingDialog()
                    }
                    showTalkView(operationInfo)
                }
            }
        } else if (operationInfo.getOperationType() == OperationType.FISH_EYE) {
            if (operationInfo.getOperationStatus() == OperationStatus.OPERATING) {
                showFecSelectView(operationInfo)
            } else if (operationInfo.getOperationStatus() == OperationStatus.STOPPED || operationInfo.getOperationStatus() == OperationStatus.DISABLE) {
                closeOperationView(operationInfo.getOperationType())
            }
        }
    }

    /**
     * Returns at once if a PTZ fragment already exists, so a repeated OPERATING status adds no
     * second copy. A new fragment gets the operation info and a listener matching this class's PTZ
     * callbacks. Its arguments carry the device serial, the channel number and a flag that is true
     * only for LAN playback. It is added to play_bus after the holder opens its extension area.
     */
    override fun showPtzView(
        playerDataType: PlayerDataType,
        operationInfo: OperationInfo
    ) {
        if (ptzFragment != null) {
            return
        }
        operationViewHolder.showExtendFragment()
        ptzFragment = PtzFragment()
        ptzFragment!!.setOperationInfo(operationInfo)
        ptzFragment!!.setOperationListener(object : PtzOperationListener {
            override fun onPtzClose() {
                operationPresenter?.stopOperation(OperationType.PTZ)
            }

            override fun onPtzCollect() {
                operationPresenter?.ptzCollect()
            }

            override fun onPtzCruiseClick() {
                operationPresenter?.performPtzCruise()
            }

            override fun onPtzZoomAction(zoomIn: Boolean) {
                if (zoomIn) {
                    operationPresenter?.startPtzZoom(2.0f)
                } else {
                    operationPresenter?.startPtzZoom(1.0f)
                }
            }

            override fun onPtzZoomStop() {
                operationPresenter?.stopPtzZoom()
            }

            override fun onPtzDragDirection(directionValue: Int, move: Boolean) {
                if (move) {
                    operationPresenter?.startPtzDrag(directionValue)
                } else {
                    operationPresenter?.stopPtzDrag()
                }
            }
        })
        val bundle = Bundle()
        bundle.putString("com.videogo.EXTRA_DEVICE_ID", operationInfo.getDeviceSerial())
        bundle.putInt("com.videogo.EXTRA_CHANNEL_NO", operationInfo.getChannelNo())
        bundle.putBoolean("com.videogo.EXTRA_FLAG", playerDataType == PlayerDataType.LAN)
        ptzFragment!!.arguments = bundle
        // A failed transaction is only printed, and ptzFragment stays set, so later OPERATING
        // updates still take the early return above.
        try {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.play_bus, ptzFragment!!)
            transaction.show(ptzFragment!!)
            transaction.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An existing fragment of the requested kind is only refreshed through updateOperationInfo.
     * Otherwise the holder opens its extension area, and a new fragment is added to play_bus with
     * a listener that routes close, retry and mode events to the presenter.
     */
    override fun showTalkView(operationInfo: OperationInfo) {
        if (operationInfo.isDuplexTalk) {
            if (duplexTalkFragment != null) {
                duplexTalkFragment!!.updateOperationInfo()
                return
            }

            operationViewHolder.showExtendFragment()
            duplexTalkFragment = DuplexTalkFragment()
            duplexTalkFragment!!.setTalkOperationListener(object :
                DuplexTalkOperationListener {
                override fun onTalkChannelChange(lanTalk: Boolean) {
                    operationPresenter?.updateTalkChannelChange(lanTalk)
                }

                override fun onTalkClose() {
                    operationPresenter?.stopOperation(OperationType.TALK)
                }

                override fun onTalkFailRetry() {
                    operationPresenter?.startTalk()
                }

                // Volume changes made in the duplex fragment are copied into the holder's control
                // and sent to the presenter, the counterpart of onVolumeChange.
                override fun onTalkVolumeChange(volume: Int) {
                    operationViewHolder.onChangeVolume(volume)
                    operationPresenter?.changeVolume(volume)
                }
            })
            duplexTalkFragment!!.setOperationInfo(operationInfo)
            try {
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(R.id.play_bus, duplexTalkFragment!!)
                transaction.show(duplexTalkFragment!!)
                transaction.commitAllowingStateLoss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            if (talkFragment != null) {
                talkFragment!!.updateOperationInfo()
                return
            }

            operationViewHolder.showExtendFragment()
            talkFragment = TalkFragment()
            talkFragment!!.setTalkOperationListener(object : TalkOperationListener {
                override fun onTalkClose() {
                    operationPresenter?.stopOperation(OperationType.TALK)
                }

                override fun onTalkFailRetry() {
                    operationPresenter?.startTalk()
                }

                // Mode switch requests go to the presenter. This class builds the duplex fragment
                // only when a status with isDuplexTalk reaches showTalkView.
                override fun onTalkModeChange(duplexMode: Boolean) {
                    operationPresenter?.setTalkMode(duplexMode)
                }

                override fun onTalkTransportModeCheck(forward: Boolean) {
                    operationPresenter?.setTalkTransportMode(forward)
                }
            })
            talkFragment!!.setOperationInfo(operationInfo)
            try {
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(R.id.play_bus, talkFragment!!)
                transaction.show(talkFragment!!)
                transaction.commitAllowingStateLoss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A repeated OPERATING status updates the existing fragment with the four fisheye values
     * instead of adding another one. The close listener stops the operation type taken from the
     * operationInfo that created the fragment.
     */
    override fun showFecSelectView(operationInfo: OperationInfo) {
        if (fecSelectFragment != null) {
            fecSelectFragment!!.setFecInfo(
                operationInfo.getFecCorrect(),
                operationInfo.getFecPlace(),
                operationInfo.getFecCeilingCorrectType(),
                operationInfo.getFecWallCorrectType()
            )
            return
        }

        operationViewHolder.showExtendFragment()
        fecSelectFragment = FecSelectFragment()
        fecSelectFragment!!.setFecInfo(
            operationInfo.getFecCorrect(),
            operationInfo.getFecPlace(),
            operationInfo.getFecCeilingCorrectType(),
            operationInfo.getFecWallCorrectType()
        )
        fecSelectFragment!!.setFecSelectOperationListener(object : FecSelectOperationListener {
            override fun onFecSelectClose() {
                operationPresenter?.stopOperation(operationInfo.getOperationType())
            }

            override fun onFecModeCheck(mode: Int, type: Int) {
                operationPresenter?.changeFecMode(mode, type)
            }
        })
        try {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.play_bus, fecSelectFragment!!)
            transaction.show(fecSelectFragment!!)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns early if the fragment already exists. The listener forwards close, capture and
     * adjustment events, and the capture result comes back through captureMicroscopeFinish.
     */
    override fun showMicroscopeView() {
        if (microscopeFragment != null) {
            return
        }

        operationViewHolder.showExtendFragment()
        microscopeFragment = MicroscopeFragment()
        microscopeFragment!!.setMicroscopeOperationListener(object :
            MicroscopeOperationListener {
            override fun onMicroscopeClose() {
                operationPresenter?.stopOperation(OperationType.MICROSCOPE)
            }

            override fun onMicroscopeCapture() {
                operationPresenter?.captureForMicroscope()
            }

            override fun onMicroscopeOperation(left: Boolean, position: Int, value: Int) {
                operationPresenter?.microscopeOperation(left, position, value)
            }
        })
        try {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.play_bus, microscopeFragment!!)
            transaction.show(microscopeFragment!!)
            transaction.commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun changeUpAndDownFlag(flag: Boolean) {
        operationViewHolder.changeUpAndDownFlag(flag)
    }

    /**
     * Returns the holder's answer. The share fragment also asks this through canDragWindow before
     * dragging the window.
     */
    override fun checkWindowSizeChange(up: Boolean): Boolean {
        return operationViewHolder.changeWindowSize(up)
    }

    /**
     * An existing share fragment gets the new serial and channel and is shown again. A new one
     * receives them as arguments instead. Unlike the other fragments, it is never removed by
     * closeOperationView.
     */
    override fun showShareDeviceView(deviceSerial: String?, channelNo: Int) {
        if (shareDeviceFragment != null) {
            shareDeviceFragment!!.updateOperationInfo(deviceSerial, channelNo)
            try {
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.show(shareDeviceFragment!!)
                transaction.commitAllowingStateLoss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            operationViewHolder.showExtendFragment()
            shareDeviceFragment = ShareDeviceFragment()
            shareDeviceFragment!!.setShareOperationListener(object :
                ShareOperationListener {
                override fun onGetMoreClick() {
                    operationPresenter?.onShareDeviceMoreClick()
                }

                override fun canDragWindow(up: Boolean): Boolean {
                    return checkWindowSizeChange(up)
                }

            })
            val bundle = Bundle()
            bundle.putString("com.videogo.EXTRA_DEVICE_ID", deviceSerial)
            bundle.putInt("com.videogo.EXTRA_CHANNEL_NO", channelNo)
            shareDeviceFragment!!.arguments = bundle
            try {
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(R.id.play_bus, shareDeviceFragment!!)
                transaction.show(shareDeviceFragment!!)
                transaction.commitAllowingStateLoss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike closeOperationView, this always removes the holder's extension area, without checking
     * checkShareDevice.
     */
    override fun removeShareDeviceView() {
        if (shareDeviceFragment != null) {
            try {
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(shareDeviceFragment!!)
                transaction.commitAllowingStateLoss()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            operationViewHolder.removeExtendFragment()
            shareDeviceFragment = null
        }
    }

    override fun updateValueAddView(exclusiveValueAddFlag: Boolean, serial: String?, pageIndex: Int) {
        operationViewHolder.updateValueAddContainer(exclusiveValueAddFlag, serial, pageIndex)
    }

    override fun showTvEntry(flag: Boolean) {
        operationViewHolder.showTvEntry(flag)
    }

    /**
     * Item 0 opens the share page with 1 and item 1 with 2, each after its own statistics event.
     * Any other index is ignored.
     */
    override fun showWxShareMenuDialog() {
        if (selectMenuDialog == null) {
            selectMenuDialog = SelectMenuDialog(
                activity,
                true, null,
                arrayOf(
                    activity.resources.getString(R.string.share_to_friends),
                    activity.resources.getString(
                        R.string.share_to_comments
                    )
                ),
                true, object : SelectMenuDialog.OnSelectListener {
                    override fun onSelect(materialDialog: SelectMenuDialog?, i: Int) {
                        if (i == 0) {
                            HikStat.onEvent(18080)
                            operationPresenter?.openSharePage(1)
                        } else if (i == 1) {
                            HikStat.onEvent(18081)
                            operationPresenter?.openSharePage(2)
                        }
                    }
                }
            )
        }
        // The dialog is built on the first call only; later calls show the same instance again.
        showDialog(selectMenuDialog!!)
    }

    /**
     * The base class handles the status first, then the extension fragments are updated. The list
     * overload does the same for each entry in list order.
     */
    override fun updateOperationStatus(operationInfo: OperationInfo) {
        super.updateOperationStatus(operationInfo)
        updateOperationPage(operationInfo)
    }

    override fun updateOperationStatus(operationInfoList: List<OperationInfo>) {
        super.updateOperationStatus(operationInfoList)
        operationInfoList.forEach {
            updateOperationPage(it)
        }
    }

    /**
     * Returns if the hint is already showing, so repeated calls never stack popups. Otherwise a
     * new popup is built, placed below the anchor and shifted right by half its width, so a 200 px
     * anchor gives a 100 px shift. A transparent background with outside touch lets a tap
     * elsewhere dismiss it, and a tap on the hint itself also dismisses it.
     */
    override fun showLinkHintPopup(anchorView: View) {
        if (linkHintPopupWindow?.isShowing == true) {
            return
        }
        val layout = LayoutInflater.from(activity)
            .inflate(R.layout.ys_live_link_guide_layout, null)
        linkHintPopupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linkHintPopupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        linkHintPopupWindow?.isOutsideTouchable = true
        linkHintPopupWindow?.showAsDropDown(anchorView, anchorView.width / 2, 0)
        layout.setOnClickListener {
            linkHintPopupWindow?.dismiss()
        }
    }

    override fun playFocusEnable(isSupport: Boolean) {
        operationViewHolder.setAutoFocusEnable(isSupport)
    }

    override fun toggleLandPlayBackButton(show: Boolean) {
        operationViewHolder.toggleLandPlayBackButton(show)
    }

    override fun traceEnable(isSupport: Boolean) {
        operationViewHolder.traceEnable(isSupport)
    }

    /**
     * stopAnim is inverted before it reaches the holder: true passes false to hideAutoFocus.
     */
    override fun stopPlayFocus(stopAnim: Boolean) {
        operationViewHolder.hideAutoFocus(!stopAnim)
    }

    override fun setTitle(title: String) {
        operationViewHolder.updateTitle(title)
    }

    /**
     * Sensor rotation is turned off only for a picture no wider than it is tall while the screen
     * is in portrait. For example, 1080x1920 gives 0.5625 and disables it, while 1920x1080 gives
     * about 1.78 and enables it. A zero height makes the ratio Infinity or NaN, both of which fail
     * the <= test, so sensor rotation is enabled.
     */
    override fun resetAutoChangeOrientation(videoWidth: Int, videoHeight: Int) {
        if (videoWidth.toFloat() / videoHeight <= 1.0f && activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (activity as BasePlayerActivity).disableSensorOrientation()
        } else {
            (activity as BasePlayerActivity).enableSensorOrientation()
        }
    }
}
