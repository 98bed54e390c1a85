/*
 * Acts as the view side of the live-player screen. User events from the view holder, the list
 * adapters and the PTZ, talk and microscope panels are forwarded to the operation presenter. The
 * presenter's callbacks come back as view-holder updates, adapter data, dialogs and fragment
 * changes. The three panel fragments share one content container, and their nullable fields record
 * which panel is open; updateOperationPage opens or closes them from OperationInfo status reports.
 * Screen rotation is owned by a ScreenOrientationController that is enabled at construction and
 * disabled in pageDestroy. Every presenter call uses a safe call, so an event that arrives while
 * no presenter is attached is skipped.
 */
package com.videogo.live.general.operation

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.videogo.alarm.AlarmLogInfoEx
import com.videogo.http.bean.v3.device.ValueAddInfoResp
import com.videogo.live.R
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerDataType
import com.videogo.live.base.operation.BasePlayerActivity
import com.videogo.live.base.operation.BasePlayerOperationViewController
import com.videogo.live.base.operation.ScreenOrientationController
import com.videogo.live.data.bean.SmartStatisticInfo
import com.videogo.live.general.extention.microscope.MicroscopeFragment
import com.videogo.live.general.extention.microscope.MicroscopeOperationListener
import com.videogo.live.general.extention.ptz.PtzFragment
import com.videogo.live.general.extention.ptz.PtzOperationListener
import com.videogo.live.general.extention.talk.TalkFragment
import com.videogo.live.general.extention.talk.TalkOperationListener
import com.videogo.live.general.item.LivePlayerItemContract
import com.videogo.live.general.item.LivePlayerItemViewController
import com.videogo.live.general.item.LivePlayerItemViewHolder
import com.videogo.live.general.item.LivePreloadCoverViewHolder
import com.videogo.live.widget.ActivityActivateDialog
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.widget.common.SelectMenuDialog
import com.videogo.widget.oblatix.dialog.EZDialog

/**
 * Implements the presenter-facing view contract and several listener interfaces at once, so this
 * one instance is handed to the view holder, the adapters and each panel fragment as their
 * callback target.
 */
class LivePlayerOperationViewController(
    activity: BasePlayerActivity,
    private val operationViewHolder: LiveOperationViewHolder
) : BasePlayerOperationViewController<
        LivePlayerItemContract.View<LivePlayerItemContract.Presenter>,
        LivePlayerOperationContract.Presenter<LivePlayerItemContract.Presenter>>(activity, operationViewHolder),
    LivePlayerOperationContract.View<
            LivePlayerItemContract.View<LivePlayerItemContract.Presenter>,
            LivePlayerOperationContract.Presenter<LivePlayerItemContract.Presenter>
            >,
    LivePlayerOperationListener,
    CloudItemAdapter.OnCloudItemClickListener,
    AlarmMessageAdapter.OnAlarmMessageClickListener,
    DeviceServiceAdapter.ServiceOperationListener,
    PtzOperationListener,
    MicroscopeOperationListener,
    TalkOperationListener {

    /**
     * Non-null only while the PTZ panel is shown. It is set in showPtzView and cleared in
     * closeOperationView, and its null check is what stops a second panel from being created.
     */
    private var ptzFragment: PtzFragment? = null
    /**
     * Same life cycle as ptzFragment, but for the talk panel, which showTalkView creates and
     * closeOperationView clears.
     */
    private var talkFragment: TalkFragment? = null
    /**
     * Same life cycle as ptzFragment, but for the microscope panel, which showMicroscopeView
     * creates and closeOperationView clears.
     */
    private var microscopeFragment: MicroscopeFragment? = null
    /**
     * Holds the last activation dialog so it can be dismissed before a new one replaces it.
     */
    private var activityActiveDialog: ActivityActivateDialog? = null
    /**
     * Created lazily on the first share-menu request and reused after that, so its option labels
     * and listener are fixed at first creation.
     */
    private var wxMenuDialog: SelectMenuDialog? = null
    /**
     * Property initializers run in declaration order, and the initializers below call
     * getActivity(), which returns this field. It must therefore stay above them, or getActivity()
     * would return null while the object is being built.
     */
    private val playerActivity: BasePlayerActivity = activity
    private val screenOrientationController: ScreenOrientationController =
        ScreenOrientationController(getActivity(), 2)
    /**
     * Supplies both the player item views and the left and right preload cover views addressed by
     * index in onPageSelect and onViewModeChange.
     */
    private var livePlayerItemAdapter: LivePlayerItemAdapter = LivePlayerItemAdapter(getActivity())
    /**
     * This controller is passed in as the cloud item click listener here, while the other two
     * adapters get their listeners in init.
     */
    private val cloudItemAdapter: CloudItemAdapter = CloudItemAdapter(getActivity(), this)
    private val messageItemAdapter: AlarmMessageAdapter = AlarmMessageAdapter(getActivity())
    private val serviceItemAdapter: DeviceServiceAdapter = DeviceServiceAdapter(getActivity())

    /**
     * Wires this controller into the view holder and adapters and starts orientation tracking.
     * Orientation stays enabled until pageDestroy or a screen lock turns it off.
     */
    init {
        operationViewHolder.setOperationListener(this)
        screenOrientationController.enableScreenOrientation()
        operationViewHolder.setOperationListener(this)
        operationViewHolder.setCloudItemAdapter(cloudItemAdapter)
        messageItemAdapter.setAlarmMessageClickListener(this)
        operationViewHolder.setMessageItemAdapter(messageItemAdapter)
        serviceItemAdapter.setOnServiceOperationListener(this)
        operationViewHolder.setServiceItemAdapter(serviceItemAdapter)
    }

    override fun getActivity(): BasePlayerActivity {
        return playerActivity
    }

    /**
     * Stops every stream when the page stops. Playback resumes only through pageRestart; pageStart
     * just logs.
     */
    override fun pageStop() {
        super.pageStop()
        getOperationPresenter()?.stopAllPlayByLifeCycle()
    }

    override fun pageStart() {
        super.pageStart()
        getOperationPresenter()?.logPlayerOperate(null)
    }

    override fun pageRestart() {
        super.pageRestart()
        getOperationPresenter()?.startAllPlayByLifeCycle()
    }

    /**
     * Turns off orientation tracking and releases the cloud adapter. Only that adapter is released
     * here.
     */
    override fun pageDestroy() {
        super.pageDestroy()
        screenOrientationController.disableScreenOrientation(true)
        cloudItemAdapter.release()
    }

    /**
     * Always returns true, so back is consumed in every case. In landscape a back press only
     * rotates to portrait and does not quit. During a voice talk the user must confirm before
     * quitting; otherwise the player quits at once.
     */
    override fun backPress(): Boolean {
        if (mActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientationController.portrait()
        } else if (getOperationPresenter()?.isOnTalk() == true) {
            /* 通话中提示退出 */
            val builder = EZDialog.Builder(mActivity)
            builder.setMessage(R.string.live_is_voice_talking)
                .setNegativeButton(
                    mActivity.getString(R.string.cancle),
                    null
                )
                .setPositiveButton(
                    mActivity.getString(R.string.live_address_quit),
                    object : android.content.DialogInterface.OnClickListener {
                        override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                            quitPlay()
                        }
                    })
            showDialog(builder.create())
        } else {
            quitPlay()
        }
        return true
    }

    /**
     * The total count is set before the adapter is attached, so the holder sees the full page
     * count when it binds.
     */
    override fun initPlayItemAdapter(dataCount: Int) {
        livePlayerItemAdapter.setTotalCount(dataCount)
        operationViewHolder.setPlayerItemAdapter(livePlayerItemAdapter)
    }

    /**
     * Each call wraps the adapter's view at index in a new LivePlayerItemViewController; no
     * controller instance is cached here.
     */
    override fun initItemViewController(index: Int): LivePlayerItemContract.View<LivePlayerItemContract.Presenter> {
        val view: LivePlayerItemViewHolder = livePlayerItemAdapter.getView(index)
        return LivePlayerItemViewController(getActivity(), view)
    }

    /**
     * Refreshes only the cloud and message lists. The service adapter is updated through
     * updateValueAddedServiceStatus instead.
     */
    override fun refreshDataAdapter() {
        cloudItemAdapter.notifyDataSetChanged()
        messageItemAdapter.notifyDataSetChanged()
    }

    /**
     * The left flag chooses between the two preload cover views kept for each index.
     */
    override fun showPreloadCover(left: Boolean, index: Int, bitmap: Bitmap) {
        livePlayerItemAdapter.getPreloadView(left, index).showCover(bitmap)
    }

    override fun showPreloadName(left: Boolean, index: Int, name: String) {
        livePlayerItemAdapter.getPreloadView(left, index).showDeviceName(name)
    }

    override fun locateToPosition(position: Int) {
        operationViewHolder.scrollToPosition(position)
    }

    override fun getItemViewIndex(dataIndex: Int): Int {
        return livePlayerItemAdapter.getViewIndex(dataIndex)
    }

    override fun setTitle(
        title: String,
        mobileTrack: Boolean,
        soundLocation: Boolean,
        share: Int,
        setting: Boolean
    ) {
        operationViewHolder.updateTitle(title, mobileTrack, soundLocation, share, setting)
    }

    override fun updateSoundLocalization(success: Boolean) {
    }

    /**
     * A custom encryption prompt with a tickable "do not remind" row. The row's checked state
     * lives in its View tag, and a null tag counts as unchecked, so the first tap checks it.
     */
    override fun showSecurityDialog() {
        val inflater =
            LayoutInflater.from(getActivity()).inflate(R.layout.live_general_player_guide_encrypt_layout, null)
        val notRemind = inflater.findViewById<View>(R.id.dialog_check)
        val notRemindImage = inflater.findViewById<View>(R.id.dialog_check_status) as ImageView
        // Flips the tag between true and false and swaps the tick image to match. The tag is read
        // later by the cancel button.
        notRemind.setOnClickListener(View.OnClickListener { v ->
            val tag = v.tag
            if (tag != null && tag == true) {
                v.setTag(false)
                notRemindImage.setImageResource(R.drawable.live_security_dialog_uncheck)
            } else {
                v.setTag(true)
                notRemindImage.setImageResource(R.drawable.live_security_dialog_check)
            }
        })
        val builder = EZDialog.Builder(mActivity)
        builder.setView(inflater)
        // Not cancelable, so the dialog only closes through one of its two buttons.
        builder.setCancelable(false)
        builder.setPositiveButton(
            R.string.live_guide_encrypt_immediate,
            object : android.content.DialogInterface.OnClickListener {
                // Opening encryption ignores the "do not remind" tick; only the cancel path
                // reports it.
                override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                    getOperationPresenter()?.openDeviceEncrypt()
                    dialog.dismiss()
                }
            })
        builder.setNegativeButton(
            R.string.cancel,
            object : android.content.DialogInterface.OnClickListener {
                override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                    // Reports true only if the tag was last set to true. A row never tapped leaves
                    // the tag null, which gives false.
                    getOperationPresenter()?.securityCheckNotRemind(notRemind.tag == true)
                    dialog.dismiss()
                }
            })
        showDialog(builder.create())
    }

    /**
     * Not cancelable and offers only a confirm button, so the only way out of this dialog is
     * quitting playback.
     */
    override fun showShareExitDialog() {
        val builder = EZDialog.Builder(mActivity)
        builder.setMessage(R.string.live_play_cancel_hint)
            .setCancelable(false)
            .setPositiveButton(
                R.string.confirm,
                object: android.content.DialogInterface.OnClickListener {
                    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                        dialog.dismiss()
                        quitPlay()
                    }
                })
        showDialog(builder.create())
    }

    /**
     * Upgrade prompt whose wording and statistics depend on config.tipType. A value of 1 gives
     * "cancel for next time"; any other value shows the exit label on the negative button.
     */
    override fun showUpdateDialog(config: DeviceUpgradeConfig) {
        val dialogBuilder = EZDialog.Builder(mActivity)
            .setPositiveButton(
                R.string.live_upgrade_device_now,
                object : android.content.DialogInterface.OnClickListener {
                    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                        // Records a normal-upgrade event for tipType 1 and a forced-upgrade event
                        // for every other value.
                        if (config.tipType == 1) {
                            HikStat.onEvent(mActivity, HikAction.ACTION_REAL_upgrade_now)
                        } else {
                            HikStat.onEvent(mActivity, HikAction.ACTION_REAL_upgrade_now_force)
                        }
                        // Opens the upgrade page when supportYsUpgrade is 1, or when it is 0 on
                        // LAN with the file present. For example, supportYsUpgrade 0, not LAN and
                        // file present fails both branches, so tapping does nothing besides the
                        // statistic.
                        if ((config.supportYsUpgrade == 0 && config.isLan && config.isFileExist) || config.supportYsUpgrade == 1) {
                            getOperationPresenter()?.openDeviceUpgradePage()
                        } else if (!config.isFileExist) {
                            /* 升级包不存在，跳转说明页面 */
                            getOperationPresenter()?.openWebViewPage("https://help.example/mobile/question/40914.html")
                        }
                    }
                }
            )
            .setNegativeButton(
                if (config.tipType == 1) R.string.live_cancel_for_next_time else R.string.live_exit_real_play,
                object : android.content.DialogInterface.OnClickListener {
                    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                        // Only tipType 2 leaves playback, and it goes through onBackPress. That
                        // means landscape rotates to portrait and an active talk still asks for
                        // confirmation. Any other tipType, including values other than 1, only
                        // records the "next time" event.
                        if (config.tipType == 2) {
                            HikStat.onEvent(mActivity, HikAction.ACTION_REAL_exit_force)
                            onBackPress()
                        } else {
                            HikStat.onEvent(mActivity, HikAction.ACTION_REAL_upgrade_next)
                        }
                    }
                }
            )
            .setMessage(config.upgadeDesc)
            .setCancelable(false)
        showDialog(dialogBuilder.create())
    }

    /**
     * Dismisses any earlier activation dialog before creating a new one, so at most one is tracked
     * at a time.
     */
    override fun showActivityActivateDialog(param: String) {
        activityActiveDialog?.dismiss()
        activityActiveDialog = ActivityActivateDialog(getActivity())
        activityActiveDialog?.setParam(param)
        showDialog(activityActiveDialog)
    }

    /**
     * Both branches show the same dialog; the first call also builds it. Menu position 0 opens the
     * share page with 1, position 1 with 2, and any other position is ignored.
     */
    override fun showWxShareMenuDialog() {
        if (wxMenuDialog == null) {
            wxMenuDialog = SelectMenuDialog(
                getActivity(),
                arrayOf<String>(
                    getActivity().resources.getString(R.string.share_to_friends),
                    getActivity().resources.getString(R.string.share_to_comments)
                ),
                object : SelectMenuDialog.OnSelectListener {
                    override fun onSelect(menu: SelectMenuDialog, position: Int) {
                        if (position == 0) {
                            HikStat.onEvent(18080)
                            getOperationPresenter()?.openSharePage(1)
                        } else if (position == 1) {
                            HikStat.onEvent(18081)
                            getOperationPresenter()?.openSharePage(2)
                        }
                    }
                })
            showDialog(wxMenuDialog)
        } else {
            showDialog(wxMenuDialog)
        }
    }

    override fun showPtzMoveHint(humanTrack: Boolean) {
        operationViewHolder.showPtzSettingMoveHint(humanTrack)
    }

    override fun onCaptureClick() {
        getOperationPresenter()?.performCapture()
    }

    override fun onRecordClick() {
        getOperationPresenter()?.performRecord()
    }

    override fun onPrivacyClick() {
        getOperationPresenter()?.performPrivacy()
    }

    override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {
        getOperationPresenter()?.scale(scale, oRect, curRect)
    }

    override fun onQualitySelect(quality: Int) {
        getOperationPresenter()?.setVideoLevel(quality)
    }

    override fun onFecModeSelect(placeMode: Int, correctMode: Int) {
        getOperationPresenter()?.changeFecMode(placeMode, correctMode)
    }

    override fun onFriendShareSelect() {
        getOperationPresenter()?.shareToFriend()
    }

    override fun onWxShareSelect() {
        getOperationPresenter()?.shareToWx()
    }

    /**
     * Resets the left and right preload covers for indices 0 to pageSize-1. Selection markers are
     * enabled only when the page holds more than one window; with pageSize 0 the loop does
     * nothing. The presenter then preloads camera info for the page and refreshes the fisheye mode
     * and view ratio.
     */
    override fun onPageSelect(pageNo: Int, totalPage: Int, pageSize: Int) {
        var i = 0
        while (i < pageSize) {
            val previewImageView = livePlayerItemAdapter.getPreloadView(true, i)
            val previewImageViewTwo = livePlayerItemAdapter.getPreloadView(false, i)
            previewImageView.init()
            previewImageViewTwo.init()
            if (pageSize > 1) {
                previewImageView.setSelectViewStatus(true)
                previewImageViewTwo.setSelectViewStatus(true)
            } else {
                previewImageView.setSelectViewStatus(false)
                previewImageViewTwo.setSelectViewStatus(false)
            }
            i++
        }
        getOperationPresenter()?.preloadCameraInfo(pageNo, totalPage, pageSize)
        getOperationPresenter()?.initFecMode()
        getOperationPresenter()?.updatePlayViewRatio()
    }

    override fun onItemSelect(position: Int) {
        getOperationPresenter()?.setSelectPlayItem(position)
    }

    /**
     * Routes the view holder's back button through the same logic as the system back key.
     */
    override fun onBackPress() {
        backPress()
    }

    /**
     * During a voice talk, confirming stops the talk before opening settings. Cancel passes a null
     * listener, leaving the dialog to its default handling.
     */
    override fun onSettingClick() {
        if (getOperationPresenter()?.isOnTalk() == true) {
            val builder = EZDialog.Builder(mActivity)
            builder.setMessage(R.string.live_is_voice_talking)
                .setNegativeButton(
                    mActivity.getString(R.string.cancle),
                    null
                )
                .setPositiveButton(
                    mActivity.getString(R.string.live_address_quit),
                    object : android.content.DialogInterface.OnClickListener {
                        override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                            getOperationPresenter()?.stopTalk()
                            getOperationPresenter()?.openSettingPage()
                        }
                    })
            showDialog(builder.create())
        } else {
            getOperationPresenter()?.openSettingPage()
        }
    }

    /**
     * Same talk check as onSettingClick, but here the cancel button uses TalkDialogClickListener,
     * which dismisses the dialog explicitly.
     */
    override fun onShareClick() {
        if (getOperationPresenter()?.isOnTalk() == true) {
            val builder = EZDialog.Builder(mActivity)
            builder.setMessage(R.string.live_is_voice_talking)
                .setNegativeButton(
                    mActivity.getString(R.string.cancle),
                    LivePlayerOperationViewController.TalkDialogClickListener
                )
                .setPositiveButton(
                    mActivity.getString(R.string.live_address_quit),
                    object : android.content.DialogInterface.OnClickListener {
                        override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                            getOperationPresenter()?.stopTalk()
                            operationViewHolder.showShareWindow()
                        }
                    })
            showDialog(builder.create())
        } else {
            operationViewHolder.showShareWindow()
        }
    }

    /**
     * Cloud playback opens with a null cloud item, while local playback opens the playback page.
     */
    override fun onPlayBackClick(cloud: Boolean) {
        if (cloud) {
            getOperationPresenter()?.openCloudItem(null)
        } else {
            getOperationPresenter()?.openPlaybackPage()
        }
    }

    override fun onAlarmBtnClick() {
        getOperationPresenter()?.performAlarm()
    }

    override fun onGuideCheck(offset: Int) {
        getOperationPresenter()?.checkPlayerGuide(offset)
    }

    override fun onTalkClick() {
        getOperationPresenter()?.performTalk()
    }

    override fun onTalkClose() {
        getOperationPresenter()?.stopTalk()
    }

    override fun onTalkModeChange(duplex: Boolean) {
        getOperationPresenter()?.setTalkMode(duplex)
    }

    override fun onTalkTransportModeCheck(out: Boolean) {
        getOperationPresenter()?.setTalkTransportMode(out)
    }

    override fun onPtzClick() {
        getOperationPresenter()?.performPtz()
    }

    override fun onPtzClose() {
        getOperationPresenter()?.stopOperation(OperationType.PTZ)
    }

    /**
     * Each branch removes its panel only if it exists, then clears the field so a later show call
     * builds a new fragment. commitAllowingStateLoss lets removal run even after the activity
     * state has been saved, and any exception is printed and swallowed. Types other than these
     * three are ignored.
     */
    override fun closeOperationView(operationType: OperationType) {
        if (operationType == OperationType.PTZ) {
            if (ptzFragment != null) {
                operationViewHolder.removeFragment()
                try {
                    val fragmentManager: FragmentManager = mActivity.supportFragmentManager
                    val ft: FragmentTransaction = fragmentManager.beginTransaction()
                    ft.remove(ptzFragment!!)
                    ft.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ptzFragment = null
            }
        } else if (operationType == OperationType.TALK) {
            if (talkFragment != null) {
                operationViewHolder.removeFragment()
                try {
                    val fragmentManager = mActivity.supportFragmentManager
                    val ft = fragmentManager.beginTransaction()
                    ft.remove(talkFragment!!)
                    ft.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                talkFragment = null
            }
        } else if (operationType == OperationType.MICROSCOPE) {
            // Unlike the PTZ and talk branches, removeFragment sits inside the try here, so an
            // exception from it also skips the fragment transaction.
            if (microscopeFragment != null) {
                try {
                    operationViewHolder.removeFragment()
                    val fragmentManager = mActivity.supportFragmentManager
                    val ft = fragmentManager.beginTransaction()
                    ft.remove(microscopeFragment!!)
                    ft.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                microscopeFragment = null
            }
        }
    }

    override fun onCloudListClick() {
        getOperationPresenter()?.openCloudListPage()
    }

    override fun onMicroscopeClick() {
        getOperationPresenter()?.performMicroscope()
    }

    override fun onSmartStatisticClick() {
        getOperationPresenter()?.openSmartStatisticPage()
    }

    override fun onPtzCruiseClick() {
        HikStat.onEvent(18143)
        getOperationPresenter()?.performPtzCruise()
    }

    override fun onServiceVisible(position: Int) {
        getOperationPresenter()?.exposeValueAddItem(position)
    }

    override fun showOperationView() {
        operationViewHolder.showOperateView()
    }

    override fun onServiceClick(position: Int) {
        getOperationPresenter()?.openValueAddPage(position)
    }

    override fun onAllServiceClick() {
        getOperationPresenter()?.openValueIndexPage()
    }

    override fun onSoundBtnClick() {
        getOperationPresenter()?.performSound()
    }

    override fun onPassengerClick() {
        getOperationPresenter()?.performPassenger()
    }

    override fun onCloudInfoClick() {
        getOperationPresenter()?.openCloudPage(null)
    }

    override fun onFullBtnClick() {
        screenOrientationController.landscape()
    }

    override fun onPlayBtnClick() {
        getOperationPresenter()?.performPlay()
    }

    override fun onMessageClick() {
        getOperationPresenter()?.performMessage()
    }

    override fun onLightClick() {
        getOperationPresenter()?.performLight()
    }

    override fun playFocusEnable(enable: Boolean) {
        operationViewHolder.setAutoFocusEnable(enable)
    }

    override fun onMicroscopeClose() {
        getOperationPresenter()?.stopOperation(OperationType.MICROSCOPE)
    }

    override fun onMicroscopeCapture() {
        getOperationPresenter()?.captureForMicroscope()
    }

    override fun onPtzCapture() {
        getOperationPresenter()?.captureForPtz()
    }

    override fun onCaptureContentImageClick() {
        getOperationPresenter()?.openImageManagePage()
    }

    /**
     * In landscape this first returns to portrait. The quick-locate popup opens only if the PTZ
     * panel still exists afterwards.
     */
    override fun onPtzCollectClick() {
        if (mActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientationController.portrait()
        }
        ptzFragment?:return
        ptzFragment?.openAddQuicklyLocatePopupWindow()
    }

    override fun onPlayFocus(x: Float, y: Float) {
        HikStat.onEvent(18157)
        getOperationPresenter()?.focusPlayView(x, y)
    }

    /**
     * The flag is inverted before it is passed on: immediately=true sends false to hideAutoFocus,
     * and immediately=false sends true.
     */
    override fun stopPlayFocus(immediately: Boolean) {
        operationViewHolder.hideAutoFocus(!immediately)
    }

    /**
     * A second OPERATING report while the talk panel exists only refreshes that panel. The first
     * report prepares the container and swaps the new fragment into live_player_content; replace
     * removes whatever fragment was already in that container.
     */
    override fun showTalkView(operationInfo: OperationInfo) {
        if (talkFragment != null) {
            talkFragment?.updateTalkPage()
            return
        }
        operationViewHolder.showFragment()
        talkFragment = TalkFragment()
        talkFragment?.setOperationInfo(operationInfo)
        try {
            val fm = mActivity.supportFragmentManager
            val transaction = fm.beginTransaction()
            val fragmentid = R.id.live_player_content
            transaction.replace(fragmentid, talkFragment!!)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // commitAllowingStateLoss only schedules the transaction, so setting the listener right
        // after commit still happens on the main thread before the fragment's scheduled creation
        // runs.
        talkFragment?.setPtzOperationListener(this)
    }

    /**
     * Returns early if the panel already exists; updateOperationPage then refreshes it through
     * updateOperationStatus. Device serial, channel number and a LAN flag go into the fragment
     * arguments before the commit.
     */
    override fun showPtzView(playerDataType: PlayerDataType, operationInfo: OperationInfo) {
        if (ptzFragment != null) {
            return
        }
        operationViewHolder.showFragment()
        ptzFragment = PtzFragment()
        val args = Bundle()
        args.putString(
            "com.videogo.EXTRA_DEVICE_ID",
            operationInfo.deviceSerial
        )
        args.putInt("com.videogo.EXTRA_CHANNEL_NO", operationInfo.channelNo)
        // True only for PlayerDataType.LAN; every other data type passes false.
        args.putBoolean("com.videogo.EXTRA_FLAG", playerDataType == PlayerDataType.LAN)
        if (ptzFragment != null) {
            ptzFragment?.setOperationInfo(operationInfo)
        }
        ptzFragment?.arguments = args
        try {
            val fm = mActivity.supportFragmentManager
            val transaction = fm.beginTransaction()
            val fragmentid = R.id.live_player_content
            transaction.replace(fragmentid, ptzFragment!!)
            transaction.commitAllowingStateLoss()
            if (ptzFragment != null) {
                // Hands over the shared orientation controller so the PTZ panel can rotate the
                // screen itself.
                ptzFragment?.setScreenOrientationHelper(screenOrientationController)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ptzFragment?.setPtzOperationListener(this)
    }

    /**
     * Unlike talk, an already-open microscope panel is left untouched, with no refresh. The
     * orientation controller is given to the fragment before it is committed.
     */
    override fun showMicroscopeView() {
        if (microscopeFragment != null) {
            return
        }
        operationViewHolder.showFragment()
        microscopeFragment = MicroscopeFragment()
        microscopeFragment?.setScreenOrientationHelper(screenOrientationController)
        try {
            val fm = mActivity.supportFragmentManager
            val transaction = fm.beginTransaction()
            val fragmentid = R.id.live_player_content
            transaction.replace(fragmentid, microscopeFragment!!)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        microscopeFragment?.setMicroscopeOperationListener(this)
    }

    /**
     * Enlarging passes 2.0f to startPtzZoom and shrinking passes 1.0f.
     */
    override fun onPtzZoomAction(enlarge: Boolean) {
        if (enlarge) {
            getOperationPresenter()?.startPtzZoom(2.0f)
        } else {
            getOperationPresenter()?.startPtzZoom(1.0f)
        }
    }

    override fun onPtzZoomStop() {
        getOperationPresenter()?.stopPtzZoom()
    }

    /**
     * A start event begins dragging in the given direction; an end event stops the drag whatever
     * direction it carries.
     */
    override fun onPtzDragDirection(
        direction: Int,
        start: Boolean
    ) {
        if (start) {
            getOperationPresenter()?.startPtzDrag(direction)
        } else {
            getOperationPresenter()?.stopPtzDrag()
        }
    }

    override fun onMicroscopeOperation(
        recover: Boolean,
        coordinateX: Int,
        coordinateY: Int
    ) {
        getOperationPresenter()?.microscopeOperation(recover, coordinateX, coordinateY)
    }

    override fun updatePlayDetailAdvertisement() {
        operationViewHolder.updatePlayDetailAd()
    }

    override fun onPrivateCloudClick() {
        HikStat.onEvent(18142)
        getOperationPresenter()?.openPrivateCloudPage()
    }

    override fun onMoreMessageClick() {
        HikStat.onEvent(18111)
        getOperationPresenter()?.openAllAlarmMessage()
    }

    override fun captureMicroscopeFinish(success: Boolean, image: Bitmap?) {
        microscopeFragment?.captureComplete(success, image)
    }

    override fun capturePtzFinish(success: Boolean, image: Bitmap?) {
        ptzFragment?.updatePtzPresetView(success, image)
    }

    /**
     * Converts a PTZ end direction into a control-circle limit value: 0 gives 8, 1 gives 9, 2
     * gives 6 and 3 gives 7. Any other direction changes nothing, and nothing happens if the PTZ
     * panel is closed.
     */
    override fun updatePtzEndView(direction: Int) {
        when (direction) {
            0 -> ptzFragment?.setControlCircleLimit(
                8
            )
            1 -> ptzFragment?.setControlCircleLimit(
                9
            )
            2 -> ptzFragment?.setControlCircleLimit(
                6
            )
            3 -> ptzFragment?.setControlCircleLimit(
                7
            )
            else -> {
            }
        }
    }

    override fun onCloudSpaceRetryClick() {
        getOperationPresenter()?.getCloudSpaceDataInfo()
    }

    override fun onCloudSpaceClick() {
        getOperationPresenter()?.openCloudSpacePage()
    }

    override fun onCloudListRetryClick() {
        getOperationPresenter()?.getCloudFileList()
    }

    override fun onMessageRetryClick() {
        getOperationPresenter()?.getAlarmMessageList()
    }

    override fun onSmartStatisticRetryClick() {
        getOperationPresenter()?.getSmartStatisticInfo()
    }

    override fun onDeviceServiceRetryClick() {
        getOperationPresenter()?.getDeviceValueAddInfo()
    }

    override fun onAlarmMessageClick(alarmLogInfo: AlarmLogInfoEx) {
        HikStat.onEvent(18110)
        getOperationPresenter()?.openAlarmItem(alarmLogInfo)
    }

    override fun onCloudItemClickListener(cloudFile: CloudFile) {
        getOperationPresenter()?.openCloudItem(cloudFile)
    }

    override fun onCloudAdClick(advertisementInfo: PlaybackAdvertisementInfo?) {
        getOperationPresenter()?.openCloudPage(advertisementInfo)
    }

    /**
     * Only ORIENTATION_PORTRAIT counts as leaving full screen; every other orientation value is
     * recorded as entering it. The holder gets a portrait flag together with the fisheye
     * correction type.
     */
    override fun changeScreen(orientation: Int, fecCorrectType: Int) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(mActivity, HikAction.ACTION_REAL_exit_full_screen)
        } else {
            HikStat.onEvent(mActivity, HikAction.ACTION_REAL_full_screen)
        }
        operationViewHolder.changeScreen(orientation == Configuration.ORIENTATION_PORTRAIT, fecCorrectType)
    }

    /**
     * The window count is the grid product; for example, a 2-by-2 mode gives 4, so covers 0 to 3
     * on both sides are reset with selection markers on. A 1-by-1 mode resets only index 0 with
     * markers off. Unlike onPageSelect, the fisheye mode and view ratio are not refreshed here.
     */
    override fun onViewModeChange(viewMode: PlayerViewMode, pageNo: Int, totalPage: Int) {
        getOperationPresenter()?.playWindowChanged(viewMode)
        val windowCount = viewMode.getHorizontalCount() *
                viewMode.getVerticalCount()
        var i = 0
        while (i < windowCount) {
            val previewImageView: LivePreloadCoverViewHolder = livePlayerItemAdapter.getPreloadView(true, i)
            val previewImageViewTwo: LivePreloadCoverViewHolder =
                livePlayerItemAdapter.getPreloadView(false, i)
            previewImageView.init()
            previewImageViewTwo.init()
            if (windowCount > 1) {
                previewImageView.setSelectViewStatus(true)
                previewImageViewTwo.setSelectViewStatus(true)
            } else {
                previewImageView.setSelectViewStatus(false)
                previewImageViewTwo.setSelectViewStatus(false)
            }
            i++
        }
        getOperationPresenter()?.preloadCameraInfo(pageNo, totalPage, windowCount)
    }

    override fun onViewModeSwitch(current: PlayerViewMode) {
        getOperationPresenter()?.switchPlayMode(current)
    }

    override fun updateShareInfo(shareName: String?) {
        operationViewHolder.updateShareInfo(shareName)
    }

    override fun updateMicroscopeView(success: Boolean) {
        microscopeFragment?.setMicroscopeComplete(success)
    }

    /**
     * A null file list becomes an empty mutable list, so the adapter is cleared rather than
     * keeping stale files.
     */
    override fun updateCloudFileList(
        dataStatus: ExtraInfoStatus,
        cloudStatus: Int,
        cloudFiles: List<CloudFile>?
    ) {
        operationViewHolder.updateCloudFileList(dataStatus, cloudStatus)
        val list: MutableList<CloudFile> = (cloudFiles?.toMutableList() ?: ArrayList())
        cloudItemAdapter.setCloudList(list)
    }

    override fun updateCloudSpaceInfo(
        dataStatus: ExtraInfoStatus,
        cloudSpaceData: CloudSpaceAssembleData?,
        force: Boolean
    ) {
        operationViewHolder.updateCloudSpaceInfo(dataStatus, cloudSpaceData, force)
    }

    /**
     * The adapter's list is replaced only when the status is DATA_LOADED. Loading and error states
     * keep the previous items, while the holder still shows the new status, unread count and
     * "more" flag.
     */
    override fun updateAlarmMessageList(
        status: ExtraInfoStatus,
        messageList: List<AlarmLogInfoEx>?,
        unreadSize: Int,
        more: Boolean
    ) {
        if (status == ExtraInfoStatus.DATA_LOADED) {
            messageItemAdapter.setMessageList(messageList)
        }
        operationViewHolder.updateMessageList(status, unreadSize, more)
    }

    /**
     * The service info is passed to the adapter whatever the status, including null.
     */
    override fun updateValueAddedServiceStatus(status: ExtraInfoStatus, valueAddInfo: ValueAddInfoResp?) {
        serviceItemAdapter.setDeviceServiceInfo(valueAddInfo)
        operationViewHolder.updateDeviceServiceStatus(status)
    }

    override fun updateCloudAd(
        status: ExtraInfoStatus,
        advertisementInfo: PlaybackAdvertisementInfo?,
        cloudStatus: Int
    ) {
        operationViewHolder.updateCloudAd(status, advertisementInfo, cloudStatus)
    }

    override fun updateSmartStatisticInfo(
        status: ExtraInfoStatus,
        smartStatisticInfo: SmartStatisticInfo?
    ) {
        operationViewHolder.updateSmartStatistic(status, smartStatisticInfo)
    }

    override fun updateViewMode(viewMode: PlayerViewMode) {
        operationViewHolder.updateViewMode(viewMode)
    }

    /**
     * A locked screen stops automatic rotation, and unlocking turns it back on.
     */
    override fun updateScreenLockStatus(locked: Boolean) {
        if (locked) {
            screenOrientationController.disableScreenOrientation()
        } else {
            screenOrientationController.enableScreenOrientation()
        }
    }

    /**
     * Maps one OperationInfo report to panel changes. RECORD refreshes the status of whichever PTZ
     * or talk panels are open. MICROSCOPE, PTZ and TALK panels close on STOPPED, FAIL or DISABLE
     * and open on OPERATING. Talk also closes on STOPPING. Other statuses leave the panels as they
     * are.
     */
    override fun updateOperationPage(operationInfo: OperationInfo) {
        if (operationInfo.operationType == OperationType.RECORD) {
            if (talkFragment != null) {
                talkFragment?.updateOperationStatus()
            }
            if (ptzFragment != null) {
                ptzFragment?.updateOperationStatus()
            }
        } else if (operationInfo.operationType == OperationType.MICROSCOPE) {
            if (operationInfo.operationStatus == OperationStatus.STOPPED ||
                operationInfo.operationStatus == OperationStatus.FAIL ||
                operationInfo.operationStatus == OperationStatus.DISABLE
            ) {
                closeOperationView(operationInfo.operationType)
            } else if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                showMicroscopeView()
            }
        } else if (operationInfo.operationType == OperationType.PTZ) {
            if (operationInfo.operationStatus == OperationStatus.STOPPED ||
                operationInfo.operationStatus == OperationStatus.FAIL ||
                operationInfo.operationStatus == OperationStatus.DISABLE
            ) {
                closeOperationView(operationInfo.operationType)
            } else if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                // The PTZ panel needs the player data type for its LAN flag, so with a null type
                // no panel is created. The status refresh below is still called on any existing
                // panel.
                val dataType: PlayerDataType? = operationInfo.playerDataType
                if (dataType != null) {
                    showPtzView(dataType, operationInfo)
                }
                ptzFragment?.updateOperationStatus()
            }
        } else if (operationInfo.operationType == OperationType.TALK) {
            if (operationInfo.operationStatus == OperationStatus.STOPPED ||
                operationInfo.operationStatus == OperationStatus.STOPPING ||
                operationInfo.operationStatus == OperationStatus.FAIL ||
                operationInfo.operationStatus == OperationStatus.DISABLE
            ) {
                closeOperationView(operationInfo.operationType)
            } else if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                showTalkView(operationInfo)
            }
        }
    }

    /**
     * Runs the base handling first, then applies each report in list order, so a later entry for
     * the same type overrides an earlier one.
     */
    override fun updateOperationStatus(operationInfoList: List<OperationInfo>) {
        super.updateOperationStatus(operationInfoList)
        for (info in operationInfoList) {
            updateOperationPage(info)
        }
    }

    /**
     * Single-report variant: the base handling runs first, then the panel changes.
     */
    override fun updateOperationStatus(operationInfo: OperationInfo) {
        super.updateOperationStatus(operationInfo)
        updateOperationPage(operationInfo)
    }

    /**
     * Stateless shared listener whose only job is to dismiss the dialog, used by the cancel button
     * in onShareClick.
     */
    private object TalkDialogClickListener : android.content.DialogInterface.OnClickListener {
        override fun onClick(dialog: android.content.DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
