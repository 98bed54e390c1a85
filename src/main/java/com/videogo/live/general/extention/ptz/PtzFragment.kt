/*
 * Drives the pan-tilt-zoom page of a live player: a strip of up to three tabs (direction control,
 * panoramic, saved preset positions) plus capture, record, collect and cruise buttons.
 * onCreateView binds views, loads camera and device records from the LAN manager or the cloud
 * helpers, hides tabs the device cannot use, then posts a click on the remembered tab. Tab clicks
 * set checked states, and onCheckedChanged swaps the visible panels. Preset work goes through
 * PtzPresenter, whose results return through the *Complete callbacks, while direction, zoom,
 * capture, record and cruise actions go to the PtzOperationListener. The valid flag is true from
 * onCreateView until onDestroyView and gates late callbacks, and onDestroy saves the selected tab
 * per device serial.
 */
package com.videogo.live.general.extention.ptz

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.camera.CameraInfoEx
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.data.device.CameraRepository
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.device.LanDeviceManage
import com.videogo.live.R
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.operation.ScreenOrientationController
import com.videogo.live.widget.PtzControlCircle
import com.videogo.model.v3.device.CameraInfo
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.restful.bean.req.PresetConfig
import com.videogo.restful.bean.req.PresetSet
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.ui.BaseFragment
import com.videogo.util.BitmapUtil
import com.videogo.util.CommonUtils
import com.videogo.util.FilePathUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.LocalInfo
import com.videogo.util.PlayUtils
import com.videogo.widget.CheckTextButton
import com.videogo.widget.oblatix.dialog.EZDialog

import java.io.File

/**
 * ptz 控制Fragment
 */
@SuppressLint("ClickableViewAccessibility")
class PtzFragment : BaseFragment<PtzContract.Presenter>(), PtzContract.View, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, PtzPresetAdapter.OnPresetClickListener,
    PtzControlCircle.OnDirectionListener, View.OnTouchListener {

    /**
     * Main-looper handler for the deferred tab click and the cruise-state refreshes; onDestroyView
     * clears everything still queued on it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Views bound by ButterKnife in onCreateView; as lateinit properties they throw if read before
     * ButterKnife.bind runs.
     */
    @BindView(R.id.operate_layout)
    lateinit var operateLayout: LinearLayout

    @BindView(R.id.vdh_layout)
    lateinit var mVDHLayout: LinearLayout

    @BindView(R.id.reset_tv)
    lateinit var mResetTv: TextView

    @BindView(R.id.detector_link_tv)
    lateinit var mDetectorLinkTv: TextView

    @BindView(R.id.quickly_op_ly)
    lateinit var quicklyOpLy: LinearLayout

    @BindView(R.id.capture_btn)
    lateinit var captureBtn: View

    @BindView(R.id.record_btn)
    lateinit var recordBtn: View

    @BindView(R.id.collect_btn)
    lateinit var collectBtn: View

    @BindView(R.id.cruise_btn)
    lateinit var cruiseBtn: View

    /**
     * Root view inflated in onCreateView; it anchors the add-preset popup and is used to look up
     * divider lines by id.
     */
    private var mPageView: View? = null

    private var mPtzControlLy: RelativeLayout? = null

    private var mCancelTv: TextView? = null

    private var mDeleteBtn: ImageButton? = null

    private var mCloseBtn: ImageButton? = null

    private var mPtzControlTab: CheckTextButton? = null

    private var mPtzPanoramicTab: CheckTextButton? = null

    private var mPtzCollectTab: CheckTextButton? = null

    private var enlargeIv: ImageButton? = null

    private var narrowIv: ImageButton? = null

    /**
     * Container for the preset list and the empty-state add placeholder mAddLocateLy;
     * initQuicklyLocate decides which of the two is visible.
     */
    private var mQuicklyLocateLy: RelativeLayout? = null

    private var mQuicklyLocateListView: ListView? = null

    private var mAddLocateLy: LinearLayout? = null

    private var mAddLocateIv: ImageView? = null

    private var mAddLocateBtn: Button? = null

    private var mLocateNameEt: EditText? = null

    /**
     * Camera and device records for the serial and channel in the fragment arguments, filled by
     * initData; either may stay null when no source knows them.
     */
    private var mCameraInfo: CameraInfo? = null

    private var mDeviceInfo: DeviceInfo? = null

    /**
     * Presets shown in the collect tab. It is filled from the CameraInfoEx cache in initData
     * (cloud mode only) and replaced by a mutable copy when the presenter returns a fresh list;
     * null means not loaded, which makes the collect tab request a fetch.
     */
    private var mDevicePresetList: MutableList<DevicePreset>? = null

    private var mRealPlayPresetAdapter: PtzPresetAdapter? = null

    /**
     * True between onCreateView and onDestroyView; popup opening, presenter callbacks and status
     * updates check it so they do not touch views after teardown.
     */
    private var valid: Boolean = false

    /**
     * Index of the tab to open first: 0 control, 1 panoramic, 2 collect, the same mapping
     * onDestroy saves. It is read per device serial in initData and reset to 0 when out of range.
     */
    private var defaultTab: Int = 0

    private var mAddQuicklyLocatePopupWindow: PopupWindow? = null

    /**
     * Popup root and its animated content panel. updatePtzPresetView finds the preview image
     * through presetLayoutView, and addDevicePresetComplete animates presetContentView out.
     */
    private var presetContentView: View? = null

    private var presetLayoutView: ViewGroup? = null

    /*保存最后一次PTZ操作的配置信息*/
    private var lastPresetConfig: Int = 0
    /**
     * Together with lastPresetConfig, this records the latest configDevicePreset request, so
     * configDevicePresetComplete can tell a delete (8) from a move (9) and knows the preset
     * concerned. A second request sent before the first answers overwrites both fields.
     */
    private var lastDevicePreset: DevicePreset? = null

    /**
     * Temporary file holding the captured preview for a new preset. The add button sends it as
     * filedata, and it becomes null when saving the bitmap fails.
     */
    private var mLocateImageFile: File? = null

    /**
     * Edit mode of the preset list; setIsEditing flips it and keeps the delete button and the
     * cancel text in opposite visibility.
     */
    private var mIsEditing: Boolean = false

    private var mPtzControlCircle: PtzControlCircle? = null

    /**
     * Taken from the EXTRA_FLAG argument. In LAN mode data comes from LanDeviceManage, no tab
     * preference is read or saved, and the control tab stays even without pan or tilt support.
     */
    private var isLan: Boolean = false

    private var mPtzPromptLy: LinearLayout? = null

    internal var ptzCruiseHint: PopupWindow? = null

    /**
     * Built on the first add failure with code 151010 and reused afterwards; onDestroy dismisses
     * it.
     */
    private var collectFullDialog: EZDialog? = null

    private var operationInfo: OperationInfo? = null

    private var ptzOperationListener: PtzOperationListener? = null

    /**
     * Created the first time the panoramic tab is clicked or checked while an activity and a
     * device record exist; onDestroy destroys and clears it.
     */
    private var panoramaViewHelper: PtzPanoramaViewHelper? = null

    private var screenOrientationController: ScreenOrientationController? = null

    /**
     * Must be called before onCreateView if the first render should show capture, record and
     * cruise buttons, because updateOperationStatus returns early while operationInfo is null.
     * Later changes need another updateOperationStatus call.
     */
    fun setOperationInfo(operationInfo: OperationInfo) {
        this.operationInfo = operationInfo
    }

    /**
     * Without a listener, close, capture, record, cruise, zoom and direction actions are dropped,
     * and onTouch returns false at once.
     */
    fun setPtzOperationListener(ptzOperationListener: PtzOperationListener) {
        this.ptzOperationListener = ptzOperationListener
    }

    /**
     * Optional. When set, rotation is disabled while the add-preset popup shows and enabled again
     * when the popup is dismissed.
     */
    fun setScreenOrientationHelper(screenOrientationController: ScreenOrientationController) {
        this.screenOrientationController = screenOrientationController
    }

    /**
     * The presenter is created at construction, so it is available through the whole lifecycle,
     * including the release call in onDestroy.
     */
    init {
        presenter = PtzPresenter(this)
    }

    /**
     * Order matters here. valid goes true first so that updateOperationStatus, called from
     * findViews, is not skipped. initData must fill the device record before initViews decides tab
     * visibility. setListener runs last, after initTab has only posted its default-tab click, so
     * that click still reaches registered listeners.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        valid = true
        // 填充各控件的布局
        mPageView = inflater.inflate(R.layout.live_general_player_ptz_page, null)

        // Also wires the @OnClick handler for capture, record, collect and cruise. It must precede
        // findViews because updateOperationStatus reads captureBtn, recordBtn and cruiseBtn.
        ButterKnife.bind(this, mPageView!!)

        findViews(mPageView!!)
        initData()
        initViews()
        setListener()
        return mPageView
    }

    private fun findViews(layout: View) {
        mPtzControlLy = layout.findViewById(R.id.ptz_control_ly)
        mCancelTv = layout.findViewById(R.id.cancel_tv)
        mDeleteBtn = layout.findViewById(R.id.delete_btn)
        mCloseBtn = layout.findViewById(R.id.close_btn)
        mPtzControlTab = layout.findViewById(R.id.ptz_control_tab)
        mPtzPanoramicTab = layout.findViewById(R.id.panoramic_tab)
        mPtzCollectTab = layout.findViewById(R.id.collect_tab)

        mPtzPromptLy = layout.findViewById(R.id.ptz_prompt_ly)

        mPtzControlCircle = layout.findViewById(R.id.ptz_control_circle_vertical)
        mPtzControlCircle?.setDragNone()
        enlargeIv = layout.findViewById(R.id.enlarge_button)
        narrowIv = layout.findViewById(R.id.narrow_button)

        mQuicklyLocateLy = layout.findViewById(R.id.quickly_locate_ly)
        mQuicklyLocateListView = layout.findViewById(R.id.quickly_locate_list)
        mAddLocateLy = layout.findViewById(R.id.add_locate_ly)
        mAddLocateIv = layout.findViewById(R.id.add_locate_iv)

        updateOperationStatus()
    }

    /**
     * Reads the device serial, the channel (default 1) and the LAN flag from the arguments.
     * Without arguments all device fields stay null and defaultTab stays 0.
     */
    private fun initData() {

        val bundle = this.arguments
        if (bundle != null) {
            val params = bundle.getString("com.videogo.EXTRA_DEVICE_ID")
            val channelNo = bundle.getInt("com.videogo.EXTRA_CHANNEL_NO", 1)
            isLan = bundle.getBoolean("com.videogo.EXTRA_FLAG", false)
            if (isLan) {
                mCameraInfo = LanDeviceManage.getInstance().getLanCameraInfo(params, channelNo)
                mDeviceInfo = LanDeviceManage.getInstance().getLanDeviceInfo(params)
            } else {
                mCameraInfo = CameraGroupHelper.INSTANCE.getCameraInfo(params, channelNo)
                mDeviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(params)

                // Cloud mode falls back to the repositories' local copies in two cases: the camera
                // is known but the device record lacks supports, or the camera is unknown. Both
                // cases replace camera and device together.
                if (mCameraInfo != null && mDeviceInfo?.supports == null) {
                    mCameraInfo = CameraRepository.getCamera(params, channelNo).local()
                    mDeviceInfo = DeviceRepository.getDevice(params, *DeviceDataSource.ALL_FILTER).local()
                } else if (mCameraInfo == null) {
                    mCameraInfo = CameraRepository.getCamera(params, channelNo).local()
                    mDeviceInfo = DeviceRepository.getDevice(params, *DeviceDataSource.ALL_FILTER).local()
                }

                // Presets come from the CameraInfoEx cache, so the collect tab can list them
                // before any fetch.
                mCameraInfo?.let {
                    val cameraInfoEx = CameraInfoEx.getInstance(it, false)
                    mDevicePresetList = cameraInfoEx.devicePresetList
                }

                // Per-serial tab memory written by onDestroy. A saved value outside 0..2, such as
                // 5, falls back to 0, the control tab.
                val hashMap = GlobalVariable.PTZ_TAB_CHECKED.get()
                if (mDeviceInfo != null && hashMap[mDeviceInfo!!.deviceSerial] != null) {
                    defaultTab = hashMap[mDeviceInfo!!.deviceSerial]!!
                    if (defaultTab < 0 || defaultTab > 2) {
                        defaultTab = 0
                    }
                }
            }
        }
    }

    /**
     * Starts from three tabs and subtracts one for each tab hidden by device capabilities; with a
     * null device record all three stay visible. setToggleEnable(false) is applied to each tab,
     * and their checked state is set explicitly in onClick.
     */
    private fun initTab() {
        var ptzTabCount = 3
        mPtzControlTab?.setToggleEnable(false)
        mPtzPanoramicTab?.setToggleEnable(false)
        mPtzCollectTab?.setToggleEnable(false)
        val deviceInfo = mDeviceInfo

        deviceInfo?.let {
            // A device with neither left-right nor top-bottom support loses the control tab,
            // except in LAN mode, where the tab stays regardless.
            if (it.supports.supportPtzLeftRight != 1 && it.supports.supportPtzTopBottom != 1) {
                if (!isLan) {
                    mPtzControlTab?.visibility = View.GONE
                    mPageView?.findViewById<View>(R.id.panoramic_line)?.visibility = View.GONE
                    ptzTabCount -= 1
                }
            }
            // Shared devices never get the panoramic or collect tab. panoramic_line is hidden by
            // either this rule or the control-tab rule.
            if (!isSupportPanoramicPtz() || it.isShare) {
                mPtzPanoramicTab?.visibility = View.GONE
                mPageView?.findViewById<View>(R.id.panoramic_line)?.visibility = View.GONE
                ptzTabCount -= 1
            }

            if (it.supports.supportPreset != 1 || it.isShare) {
                mPtzCollectTab?.visibility = View.GONE
                mPageView?.findViewById<View>(R.id.collect_line)?.visibility = View.GONE
                ptzTabCount -= 1
            }
        }

        // Example: a cloud device without pan/tilt, without full-screen PTZ, with presets and not
        // shared gives 3 - 1 - 1 = 1, so the strip is hidden below even though the remaining tab
        // is collect, not control.
        val onlyControlTab = ptzTabCount == 1
        // Only the saved tab is clicked, and only if it is still visible; if the saved tab was
        // hidden, no tab is checked here. The click is posted because listeners are registered
        // later in onCreateView.
        if (mPtzControlTab?.visibility == View.VISIBLE && defaultTab == 0) {
            mainHandler.post { mPtzControlTab?.performClick() }
        } else if (mPtzPanoramicTab?.visibility == View.VISIBLE && defaultTab == 1) {
            mainHandler.post { mPtzPanoramicTab?.performClick() }
        } else if (mPtzCollectTab?.visibility == View.VISIBLE && defaultTab == 2) {
            mainHandler.post { mPtzCollectTab?.performClick() }
        }

        // The hiding happens after the click was queued, so the posted performClick still runs
        // onClick for the hidden tab and its panel is shown.
        if (onlyControlTab) {
            mPtzPanoramicTab?.visibility = View.GONE
            mPtzControlTab?.visibility = View.GONE
            mPtzCollectTab?.visibility = View.GONE
            mPageView?.findViewById<View>(R.id.ptz_tab)?.visibility = View.GONE
            mPageView?.findViewById<View>(R.id.ptz_line)?.visibility = View.GONE
        }
    }

    /**
     * True only when the device record exists and reports supportFullScreenPtz == 1; a missing
     * record or supports object gives false.
     */
    private fun isSupportPanoramicPtz(): Boolean {
        mDeviceInfo?.let {
            return it.supports?.supportFullScreenPtz == 1
        }
        return false
    }

    /**
     * The adapter starts with whatever list initData found, possibly null. collectBtn shows only
     * for a non-shared device with preset support and without panoramic support; a null device or
     * supports hides it.
     */
    private fun initViews() {
        initTab()

        mRealPlayPresetAdapter = PtzPresetAdapter(activity!!)
        mRealPlayPresetAdapter?.setDevicePresetList(mDevicePresetList)
        mQuicklyLocateListView?.adapter = mRealPlayPresetAdapter
        if (mDeviceInfo == null || mDeviceInfo!!.supports == null || mDeviceInfo!!.supports.supportPreset != 1 || isSupportPanoramicPtz() || mDeviceInfo!!.isShare) {
            collectBtn.visibility = View.GONE
        } else {
            collectBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Flips edit mode. Entering logs a stat event, hides the delete button and shows the cancel
     * text; leaving does the reverse. The adapter receives the new state either way.
     */
    private fun setIsEditing() {

        if (mIsEditing) {
            mIsEditing = false
            mDeleteBtn?.visibility = View.VISIBLE
            mCancelTv?.visibility = View.GONE
        } else {
            HikStat.onEvent(activity, HikAction.ACTION_REAL_rapid_positioning_edit)
            mIsEditing = true
            mDeleteBtn?.visibility = View.GONE
            mCancelTv?.visibility = View.VISIBLE
        }
        mRealPlayPresetAdapter?.setIsEditing(mIsEditing)

    }

    /**
     * Tabs get both listeners: onClick sets checked states, and onCheckedChanged reacts to each
     * change, including changes made in code.
     */
    private fun setListener() {
        mCancelTv?.setOnClickListener(this)
        mDeleteBtn?.setOnClickListener(this)
        mCloseBtn?.setOnClickListener(this)
        enlargeIv?.setOnTouchListener(this)
        narrowIv?.setOnTouchListener(this)
        mPtzControlTab?.setOnCheckedChangeListener(this)
        mPtzPanoramicTab?.setOnCheckedChangeListener(this)
        mPtzCollectTab?.setOnCheckedChangeListener(this)
        mPtzControlTab?.setOnClickListener(this)
        mPtzPanoramicTab?.setOnClickListener(this)
        mPtzCollectTab?.setOnClickListener(this)
        mRealPlayPresetAdapter?.setOnPresetClickListener(this)
        mAddLocateIv?.setOnClickListener(this)
        mPtzControlCircle?.setDirectionListener(this)
    }

    /**
     * Receives clicks from the views registered in setListener, from the four ButterKnife-bound
     * buttons, and from close_iv and add_btn inside the add-preset popup.
     */
    @OnClick(R.id.capture_btn, R.id.record_btn, R.id.collect_btn, R.id.cruise_btn)
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.cancel_tv, R.id.delete_btn -> setIsEditing()

            R.id.close_btn -> if (ptzOperationListener != null) ptzOperationListener!!.onPtzClose()

            // The three tab branches act as a radio group. The clicked tab is checked and coloured
            // white, the other two are unchecked and coloured c3, and each change triggers
            // onCheckedChanged.
            R.id.ptz_control_tab -> {
                HikStat.onEvent(activity, HikAction.ACTION_REAL_pcontrol)
                if (mPtzControlTab?.isChecked == false) {
                    mPtzControlTab?.isChecked = true
                    mPtzControlTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                }
                mPtzPanoramicTab?.isChecked = false
                mPtzPanoramicTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.c3))
                mPtzCollectTab?.isChecked = false
                mPtzCollectTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.c3))
            }

            R.id.panoramic_tab -> {
                if (isSupportPanoramicPtz()) {
                    HikStat.onEvent(activity, HikAction.ACTION_REAL_panorama)
                } else {
                    HikStat.onEvent(activity, HikAction.ACTION_REAL_rapid_positioning)
                }

                if (mPtzPanoramicTab?.isChecked == false) {
                    mPtzPanoramicTab?.isChecked = true
                    mPtzPanoramicTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                }
                mPtzControlTab?.isChecked = false
                mPtzControlTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.c3))
                mPtzCollectTab?.isChecked = false
                mPtzCollectTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.c3))
                // The panorama helper is built at most once, either here or in onCheckedChanged,
                // whichever runs first.
                if (null == panoramaViewHelper && isSupportPanoramicPtz() && activity != null && mDeviceInfo != null) {
                    panoramaViewHelper = PtzPanoramaViewHelper(activity!!, mVDHLayout, mResetTv, mDetectorLinkTv, mDeviceInfo!!)
                }
            }

            R.id.collect_tab -> {
                HikStat.onEvent(activity, HikAction.ACTION_REAL_sound_source_detection)
                if (mPtzCollectTab?.isChecked == false)
                    run {
                        mPtzCollectTab?.isChecked = true
                        mPtzCollectTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
                    }
                mPtzControlTab?.isChecked = false
                mPtzControlTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.c3))
                mPtzPanoramicTab?.isChecked = false
                mPtzPanoramicTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.c3))
            }

            R.id.add_locate_iv -> {
                HikStat.onEvent(activity, HikAction.ACTION_REAL_rapid_positioning_add)
                openAddQuicklyLocatePopupWindow()
            }

            R.id.close_iv -> closeAddQuickLocatePopupWindow()

            // Builds the add request from the camera's serial and channel, the typed name (empty
            // string if the text is null) and the captured preview file, which is null if capture
            // or saving failed. The result arrives in addDevicePresetComplete.
            R.id.add_btn -> {
                presenter.addDevicePreset(PresetSet().apply {
                    mCameraInfo?.let {
                        this.subSerial = it.deviceSerial
                        this.channelNo = it.channelNo
                    }
                    if (mLocateNameEt != null) {
                        this.name = mLocateNameEt?.text?.toString() ?: ""
                    }
                    this.filedata = mLocateImageFile
                })
            }

            // Numeric stat events are logged before the action goes to the listener; with no
            // listener only the stat is sent.
            R.id.capture_btn -> {
                HikStat.onEvent(18104)
                ptzOperationListener?.onCaptureClick()
            }

            R.id.record_btn -> {
                HikStat.onEvent(18105)
                ptzOperationListener?.onRecordClick()
            }

            // Unlike add_locate_iv, this shortcut works while the collect tab is not selected, and
            // addDevicePresetComplete then animates the popup away instead of closing it at once.
            R.id.collect_btn -> {
                HikStat.onEvent(18113)
                openAddQuicklyLocatePopupWindow()
            }

            R.id.cruise_btn -> ptzOperationListener?.onPtzCruiseClick()
        }
    }

    /**
     * Clearing valid makes late presenter callbacks and status updates return early;
     * removeCallbacksAndMessages drops pending posted clicks and cruise refreshes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        valid = false
        dismissWaitingDialog()
        if (ptzCruiseHint != null) {
            ptzCruiseHint!!.dismiss()
        }
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Saves the selected tab for the device serial (cloud mode only; with no tab checked, 0 is
     * saved). It then releases the presenter, closes the popup, marks the temp image for deletion
     * at VM exit, detaches the preset list, and tears down the panorama helper and the full
     * dialog.
     */
    override fun onDestroy() {
        super.onDestroy()

        mDeviceInfo?.let {
            val tab = if (mPtzControlTab?.isChecked == true) {
                0
            } else if (mPtzPanoramicTab?.isChecked == true) {
                1
            } else if (mPtzCollectTab?.isChecked == true) {
                2
            } else {
                0
            }
            if (!isLan) {
                val hashMap = GlobalVariable.PTZ_TAB_CHECKED.get()
                hashMap[mDeviceInfo!!.deviceSerial] = tab
                GlobalVariable.PTZ_TAB_CHECKED.set(hashMap)
            }
        }

        presenter.release()
        closeAddQuickLocatePopupWindow()

        if (null != mLocateImageFile) {
            mLocateImageFile!!.deleteOnExit()
        }
        mLocateImageFile = null

        mRealPlayPresetAdapter?.setDevicePresetList(null)
        mRealPlayPresetAdapter?.notifyDataSetChanged()
        mQuicklyLocateListView?.adapter = null

        panoramaViewHelper?.onDestroy()
        panoramaViewHelper = null
        collectFullDialog?.dismiss()
    }

    /**
     * Lays out the panels for each tab change. The control tab shows the direction circle and the
     * operate layout, plus zoom buttons when supportPtzZoom is 1; panoramic shows the VDH layout
     * and the quick-operation row; collect shows the preset area. Checked tabs get background c1,
     * unchecked ones live_ptz_bg_color.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val id = buttonView.id
        when (id) {
            R.id.ptz_control_tab -> {
                // The circle is made visible whether this tab is checked or unchecked; the
                // panoramic and collect branches hide it when they become checked.
                mPtzPromptLy?.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
                mPtzControlCircle?.visibility = View.VISIBLE
                if (mDeviceInfo != null && mDeviceInfo!!.supports != null && mDeviceInfo!!.supports.supportPtzZoom == 1) {
                    enlargeIv?.visibility = if (isChecked) View.VISIBLE else View.GONE
                    narrowIv?.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
                operateLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
                run {
                    if (mPtzControlTab != null) {
                        val color = if (isChecked) ContextCompat.getColor(activity!!, R.color.c1) else ContextCompat.getColor(activity!!, R.color.live_ptz_bg_color)
                        mPtzControlTab!!.setBackgroundColor(color)
                    }
                }
                if (!isChecked) {
                    mPtzControlLy?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.white))
                }
            }

            R.id.panoramic_tab -> {
                if (mPtzPanoramicTab != null) {
                    val color = if (isChecked) ContextCompat.getColor(activity!!, R.color.c1) else ContextCompat.getColor(activity!!, R.color.live_ptz_bg_color)
                    mPtzPanoramicTab!!.setBackgroundColor(color)
                }
                // Becoming checked unchecks the other tabs again, which also covers checks that
                // did not come from onClick. Hiding mQuicklyLocateLy and the delete button keeps
                // collect-tab controls off this panel.
                if (isChecked) {
                    enlargeIv?.visibility = View.GONE
                    narrowIv?.visibility = View.GONE
                    mPtzControlCircle?.visibility = View.GONE
                    operateLayout.visibility = View.GONE

                    mPtzControlTab?.isChecked = false
                    mPtzControlTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.c3))
                    mPtzCollectTab?.isChecked = false
                    mPtzCollectTab?.setTextColor(ContextCompat.getColor(activity!!, R.color.c3))
                    if (null == panoramaViewHelper && activity != null && mDeviceInfo != null) {
                        panoramaViewHelper = PtzPanoramaViewHelper(activity!!, mVDHLayout, mResetTv, mDetectorLinkTv, mDeviceInfo!!)
                    }
                    mQuicklyLocateLy?.visibility = View.GONE
                    mDeleteBtn?.visibility = View.GONE
                }
                // When unchecked, these rows become INVISIBLE rather than GONE, so they keep their
                // space in the layout.
                mVDHLayout.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
                quicklyOpLy.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            }

            R.id.collect_tab -> {
                if (mPtzCollectTab != null) {
                    val color = if (isChecked) ContextCompat.getColor(activity!!, R.color.c1) else ContextCompat.getColor(activity!!, R.color.live_ptz_bg_color)
                    mPtzCollectTab!!.setBackgroundColor(color)
                }
                mQuicklyLocateLy?.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
                if (isChecked) {
                    enlargeIv?.visibility = View.GONE
                    narrowIv?.visibility = View.GONE
                    mPtzControlCircle?.visibility = View.GONE
                    operateLayout.visibility = View.GONE
                    mVDHLayout.visibility = View.GONE
                    quicklyOpLy.visibility = View.GONE
                }
                // Runs on both check and uncheck, so the delete and cancel controls follow the
                // tab's state.
                initQuicklyLocate()
                if (isChecked) {
                    val cameraInfoEx = CameraInfoEx.getInstance(mCameraInfo, false)
                    // A fetch is requested only when nothing is loaded or when the CameraInfoEx
                    // cache reports its list as out of time; otherwise the loaded list is shown as
                    // is.
                    if (mDevicePresetList == null || cameraInfoEx.isDevicePresetListOutOfTime) {
                        presenter.getDevicePresetList(cameraInfoEx)
                    }
                }
            }
        }
    }

    /**
     * Chooses between the preset list and the empty add placeholder. With at least one preset the
     * list shows, and the delete/cancel pair appears only while the collect tab is visible and
     * checked (cancel when editing, delete otherwise). With none or null, the placeholder shows
     * and both controls hide.
     */
    private fun initQuicklyLocate() {
        if (mDevicePresetList != null && mDevicePresetList!!.size > 0) {
            if (null != mPtzCollectTab && mPtzCollectTab!!.visibility == View.VISIBLE && mPtzCollectTab!!.isChecked) {
                if (null != mCancelTv) {
                    mCancelTv!!.visibility = if (mIsEditing) View.VISIBLE else View.GONE
                }
                if (null != mDeleteBtn) {
                    mDeleteBtn!!.visibility = if (mIsEditing) View.GONE else View.VISIBLE
                }
            } else {
                mDeleteBtn?.visibility = View.GONE
                mCancelTv?.visibility = View.GONE
            }

            mAddLocateLy?.visibility = View.GONE
            mQuicklyLocateListView?.visibility = View.VISIBLE
        } else {
            mDeleteBtn?.visibility = View.GONE
            mCancelTv?.visibility = View.GONE

            mAddLocateLy?.visibility = View.VISIBLE
            mQuicklyLocateListView?.visibility = View.GONE
        }
    }

    /**
     * Tapping a preset sends config 9, the non-delete path; on success, configDevicePresetComplete
     * marks it as selected in the adapter.
     */
    override fun onItemClick(devicePreset: DevicePreset) {
        configDevicePreset(devicePreset, 9)
    }

    /**
     * Opens a full-screen add-preset popup. A capture is requested from the listener, and its
     * bitmap later comes through updatePtzPresetView, which writes into this popup's image view.
     */
    override fun openAddQuicklyLocatePopupWindow() {

        // No popup is opened after onDestroyView, since mPageView is its anchor.
        if (!valid) return

        // Closing any previous popup first keeps a single popup and clears the old name field and
        // add button before they are bound again.
        closeAddQuickLocatePopupWindow()

        ptzOperationListener?.onPtzCapture()

        // Rotation is locked while the popup is up and re-enabled by the dismiss listener set at
        // the end.
        screenOrientationController?.disableScreenOrientation(false)

        val layoutInflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        presetLayoutView = layoutInflater.inflate(R.layout.live_general_player_ptz_collection_layout, null, true) as ViewGroup
        presetContentView = presetLayoutView?.findViewById(R.id.add_quick_locate_content)

        mLocateNameEt = presetLayoutView?.findViewById(R.id.name_et)
        mLocateNameEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The add button is enabled only while the name has at least one character; a name of
            // one space counts.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (mAddLocateBtn == null) return
                mAddLocateBtn?.isEnabled = charSequence.toString().isNotEmpty()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        presetLayoutView?.findViewById<View>(R.id.close_iv)?.setOnClickListener(this)

        mAddLocateBtn = presetLayoutView?.findViewById(R.id.add_btn)
        mAddLocateBtn?.setOnClickListener(this)

        // The last argument makes the popup focusable so the name field can take keyboard input,
        // and ADJUST_RESIZE lets the layout shrink when the keyboard opens.
        mAddQuicklyLocatePopupWindow = PopupWindow(presetLayoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        mAddQuicklyLocatePopupWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        mAddQuicklyLocatePopupWindow?.showAtLocation(mPageView, Gravity.CENTER, 0, 0)
        mAddQuicklyLocatePopupWindow?.update()

        mAddQuicklyLocatePopupWindow?.setOnDismissListener { screenOrientationController?.enableScreenOrientation() }
    }

    /**
     * Hides the keyboard using the popup's window token before dismissing, and catches and prints
     * any exception. The fields are cleared even when no popup was showing, so later text or image
     * callbacks find null and return.
     */
    private fun closeAddQuickLocatePopupWindow() {
        try {
            if (null != mAddQuicklyLocatePopupWindow && mAddQuicklyLocatePopupWindow!!.isShowing) {
                if (null != mLocateNameEt) {
                    val imm = mLocateNameEt!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(mAddQuicklyLocatePopupWindow?.contentView?.windowToken, 0)
                    }
                }

                if (mAddQuicklyLocatePopupWindow != null) mAddQuicklyLocatePopupWindow!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mLocateNameEt = null
        mAddLocateBtn = null
        mAddQuicklyLocatePopupWindow = null
        presetLayoutView = null
    }

    /**
     * On success with a non-null list, a mutable copy replaces the current list and the view
     * refreshes; a successful null list changes nothing. On failure, code 99991 picks the
     * network-error message and any other code the generic one.
     */
    override fun getDevicePresetComplete(success: Boolean, presetList: List<DevicePreset>?, errorCode: Int, desc: String) {
        if (success) {
            if (presetList != null) {
                mDevicePresetList = presetList.toMutableList()
                mRealPlayPresetAdapter?.setDevicePresetList(mDevicePresetList)
                mRealPlayPresetAdapter?.notifyDataSetChanged()
                initQuicklyLocate()
            }
        } else {
            if (errorCode != 99991) {
                CommonUtils.showToast(activity, desc, errorCode, R.string.live_get_quickly_locate_list_fail, true)
            } else {
                CommonUtils.showToast(activity, desc, errorCode, R.string.live_get_quickly_locate_list_network_error)
            }
        }
    }

    /**
     * On a successful add, the preset first goes into the CameraInfoEx cache. If the collect tab
     * is missing or checked, or the popup views are gone, the popup closes at once and the list
     * refreshes. Otherwise the popup content shrinks and slides away over 800 ms, and the popup
     * closes when the animation ends.
     */
    @SuppressLint("ObjectAnimatorBinding")
    override fun addDevicePresetComplete(success: Boolean, devicePreset: DevicePreset?, errorCode: Int, desc: String) {
        if (success) {
            if (null != devicePreset) {

                // Local copies give stable non-null values for the checks and the animation, since
                // presetLayoutView is a mutable field that closeAddQuickLocatePopupWindow sets to
                // null.
                val tmpContentView = presetContentView
                val tmpLayoutView = presetLayoutView

                val cameraInfoEx = CameraInfoEx.getInstance(mCameraInfo, false)
                cameraInfoEx.addDevicePreset(devicePreset)
                if (null == mPtzCollectTab || mPtzCollectTab!!.isChecked || null == tmpContentView || null == tmpLayoutView) {
                    closeAddQuickLocatePopupWindow()
                    // If the list was never loaded, the cache list, now holding the new preset, is
                    // adopted; otherwise the adapter appends the preset itself.
                    if (mDevicePresetList == null) {
                        mDevicePresetList = CameraInfoEx.getInstance(mCameraInfo, false).devicePresetList
                        mRealPlayPresetAdapter?.setDevicePresetList(mDevicePresetList)
                        mRealPlayPresetAdapter?.notifyDataSetChanged()
                    } else {
                        mRealPlayPresetAdapter?.addDevicePreset(devicePreset)
                    }
                    initQuicklyLocate()
                    return
                }

                // When the collect tab is not showing, the adapter gets the new preset only if a
                // list was already loaded.
                mDevicePresetList?.run { mRealPlayPresetAdapter?.addDevicePreset(devicePreset) }

                // The slide distance is half of layout height plus content height. With a 1920 px
                // layout and 600 px centred content, the distance is 1260, which moves the content
                // centre from 960 to 2220, below the bottom edge, while the content scales to 10%
                // and fades to 30% alpha.
                val translationY = ObjectAnimator.ofFloat(tmpContentView, "translationY", 0.0f, (tmpLayoutView.height + tmpContentView.height) / 2.0f)
                val scaleY = ObjectAnimator.ofFloat(tmpContentView, "scaleY", 1f, 0.1f)
                val scaleX = ObjectAnimator.ofFloat(tmpContentView, "scaleX", 1f, 0.1f)
                val alpha = ObjectAnimator.ofFloat(tmpContentView, "alpha", 1f, 0.3f)
                translationY.duration = 800
                scaleY.duration = 800
                scaleX.duration = 800
                alpha.duration = 800
                val set = AnimatorSet()
                set.play(translationY).with(scaleY).with(scaleX).with(alpha)
                set.start()
                set.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        closeAddQuickLocatePopupWindow()
                    }
                })

            }
        } else {
            when (errorCode) {
                151010 -> {
                    closeAddQuickLocatePopupWindow()
                    // Code 151010 closes the popup and shows a dialog instead of a toast; the
                    // dialog is built once and shown only if it is not already visible.
                    if (collectFullDialog == null) {
                        collectFullDialog = EZDialog.Builder(activity).setMessage(R.string.live_ptz_collect_full_hint).setPositiveButton(R.string.confirm, DialogInterface.OnClickListener { dialog, which ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                dialog.dismiss()
                            }
                        }).create()
                    }
                    collectFullDialog?.apply {
                        if (!isShowing) {
                            show()
                        }
                    }
                }

                // These three codes produce no message; each of the other listed codes maps to its
                // own message resource.
                151001, 151009, 151013 -> {
                }
                151004 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_preset_current_position_failed)
                151003 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_preset_invalid_position_failed)
                151007, 151008, 151012 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_operation_too_frequently)
                151005 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_preset_sound_localization_failed)
                151002 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_control_timeout_cruise_track_failed)
                151000, 151006 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_camera_lens_too_busy)
                151011 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_privacy_failed)
                151014 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_mirroring_failed)
                else -> if (errorCode != 99991) {
                    // For unlisted codes, 99991 picks the network-error text and anything else the
                    // generic add-failure text.
                    CommonUtils.showToast(activity, desc, errorCode, R.string.live_add_quickly_locate_fail)
                } else {
                    CommonUtils.showToast(activity, desc, errorCode, R.string.live_add_quickly_locate_network_error)
                }
            }
        }
    }

    /**
     * Reads lastPresetConfig and lastDevicePreset, so the answer is attributed to the latest
     * request. Success with config 8 removes the preset from the cache and the adapter; any other
     * config marks lastDevicePreset as selected.
     */
    override fun configDevicePresetComplete(success: Boolean, errorCode: Int, desc: String) {
        if (success) {
            if (null == lastDevicePreset) return

            if (lastPresetConfig == 8) {
                CommonUtils.showToast(activity, R.string.live_delete_quickly_locate_success)
                val cameraInfoEx = CameraInfoEx.getInstance(mCameraInfo, false)
                cameraInfoEx.deleteDevicePreset(lastDevicePreset)
                mRealPlayPresetAdapter?.deleteDevicePreset(lastDevicePreset!!)
                // When no presets remain, setIsEditing toggles edit mode and initQuicklyLocate
                // switches to the empty placeholder.
                if (null == mDevicePresetList || mDevicePresetList!!.isEmpty()) {
                    setIsEditing()
                    initQuicklyLocate()
                }
            } else {
                mRealPlayPresetAdapter?.setSelDevicePreset(lastDevicePreset!!)
                mRealPlayPresetAdapter?.notifyDataSetChanged()
            }
        } else {
            // Uses the same code table as the add path, except that 151010 is a toast here.
            // Unlisted codes choose between delete and move messages by lastPresetConfig, and
            // 99991 picks the network-error variant of each.
            when (errorCode) {
                151010 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_preset_exceed_max_failed)

                151001, 151009, 151013 -> {
                }
                151004 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_preset_current_position_failed)
                151003 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_preset_invalid_position_failed)
                151005 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_preset_sound_localization_failed)
                151007, 151008, 151012 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_operation_too_frequently)
                151002 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_control_timeout_cruise_track_failed)
                151000, 151006 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_camera_lens_too_busy)
                151011 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_privacy_failed)
                151014 -> CommonUtils.showToast(activity, desc, errorCode, R.string.live_ptz_mirroring_failed)
                else -> {
                    if (lastPresetConfig == 8) {
                        if (errorCode != 99991) {
                            CommonUtils.showToast(activity, desc, errorCode, R.string.live_delete_quickly_locate_fail)
                        } else {
                            CommonUtils.showToast(activity, desc, errorCode, R.string.live_delete_quickly_locate_network_error)
                        }
                    } else {
                        if (errorCode != 99991) {
                            CommonUtils.showToast(activity, desc, errorCode, R.string.live_quickly_locate_set_fail)
                        } else {
                            CommonUtils.showToast(activity, desc, errorCode, R.string.live_quickly_locate_set_network_error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws when called while detached, since activity is force-unwrapped.
     */
    override fun getPtzContext(): Activity {
        return activity!!
    }

    /**
     * A press on the enlarge or narrow button starts zooming in or out, and release or cancel on
     * either stops it. Returning false leaves the event to the view's own handling, such as its
     * pressed state.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        if (ptzOperationListener == null) {
            return false
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            if (v === enlargeIv) {
                ptzOperationListener?.onPtzZoomAction(true)
            } else if (v === narrowIv) {
                ptzOperationListener?.onPtzZoomAction(false)
            }
        }

        if (event.action == MotionEvent.ACTION_UP
            || event.action == MotionEvent.ACTION_CANCEL) {
            ptzOperationListener?.onPtzZoomStop()
        }
        return false
    }

    override fun onLongClick() {
        setIsEditing()
    }

    /**
     * Syncs the capture, record and cruise buttons with operationInfo. A missing
     * extendOperationInfo1 or 2 hides the capture or record button. Capture is disabled only for
     * DISABLE. Record is disabled and unselected for DISABLE, enabled and selected for OPERATING,
     * and enabled and unselected otherwise.
     */
    override fun updateOperationStatus() {

        if (!valid) {
            return
        }

        if (operationInfo == null) {
            return
        }

        val enableCapture = operationInfo?.extendOperationInfo1 != null
        val enableVideo = operationInfo?.extendOperationInfo2 != null
        if (enableCapture) {
            captureBtn.visibility = View.VISIBLE
            captureBtn.isEnabled = operationInfo?.extendOperationInfo1?.operationStatus != OperationStatus.DISABLE
        } else {
            captureBtn.visibility = View.GONE
        }

        if (enableVideo) {
            recordBtn.visibility = View.VISIBLE
            if (operationInfo?.extendOperationInfo2?.operationStatus == OperationStatus.DISABLE) {
                recordBtn.isEnabled = false
                recordBtn.isSelected = false
            } else if (operationInfo?.extendOperationInfo2?.operationStatus == OperationStatus.OPERATING) {
                recordBtn.isEnabled = true
                recordBtn.isSelected = true
            } else {
                recordBtn.isEnabled = true
                recordBtn.isSelected = false
            }
        } else {
            recordBtn.visibility = View.GONE
        }

        // After PtzFragment_updateOperationStatus_1 is posted, the cruise selection is set at once
        // and again 100 ms later from whatever operationInfo holds at that time.
        if (operationInfo?.ptzCruise == true) {
            cruiseBtn.visibility = View.VISIBLE
            mainHandler.post(PtzFragment_updateOperationStatus_1(this))
            cruiseBtn.isSelected = operationInfo?.isPtzCruiseOn == true
            mainHandler.postDelayed({
                operationInfo?.run {
                    cruiseBtn.isSelected = isPtzCruiseOn
                }
            }, 100)
        } else {
            cruiseBtn.visibility = View.GONE
        }
    }

    /**
     * Saves the captured bitmap and shows it in the popup only when the save reports success and
     * the file exists. Otherwise the file is marked for deletion and dropped, so the add request
     * carries no image. Nothing happens without an open popup or after onDestroyView.
     */
    override fun updatePtzPresetView(success: Boolean, bitmap: Bitmap?) {
        if (null == presetLayoutView || !valid) return

        val mLocateIv = presetLayoutView!!.findViewById<ImageView>(R.id.locate_iv)
        try {
            if (bitmap != null) {
                // 保存图片
                mLocateImageFile = File(FilePathUtils.getFilePath(LocalInfo.getInstance().context), "/CaptureImage/temp")
                if (BitmapUtil.saveBitmapToFile(mLocateImageFile, bitmap)) {
                    if (mLocateImageFile!!.exists() && mLocateImageFile!!.isFile) {
                        mLocateIv?.setImageBitmap(bitmap)
                    } else if (null != mLocateImageFile) {
                        mLocateImageFile!!.deleteOnExit()
                        mLocateImageFile = null
                    }
                } else if (null != mLocateImageFile) {
                    mLocateImageFile!!.deleteOnExit()
                    mLocateImageFile = null
                }
            } else {
                // A null bitmap, like an exception during saving, only shows the capture-failed
                // toast.
                CommonUtils.showToast(activity, R.string.live_capture_failed)
            }
        } catch (e: Exception) {
            CommonUtils.showToast(activity, R.string.live_capture_failed)
        }

    }

    /**
     * Maps the circle's direction codes 1 to 4 onto listener actions 2, 3, 0 and 1; for example,
     * dir 3 becomes action 0, and any other value becomes -1.
     */
    override fun onPtzMove(dir: Int, distance: Float, rate: Float) {
        val action = when (dir) {
            1 -> 2
            2 -> 3
            3 -> 0
            4 -> 1
            else -> -1
        }
        ptzOperationListener?.onPtzDragDirection(action, true)

    }

    /**
     * Ends dragging by sending action 0 with the active flag set to false.
     */
    override fun onPtzEnd() {
        ptzOperationListener?.onPtzDragDirection(0, false)
    }

    /**
     * Passes the limit direction on to the circle; the call is ignored after onDestroyView.
     */
    override fun setControlCircleLimit(direction: Int) {
        if (!valid) {
            return
        }

        mPtzControlCircle?.setEndDirection(direction)
    }

    /**
     * Adapter add callback; it opens the same popup as the add icon and the collect button.
     */
    override fun onAddClick() {
        openAddQuicklyLocatePopupWindow()
    }

    /**
     * Delete uses config 8; configDevicePresetComplete removes the preset only after a successful
     * answer.
     */
    override fun onDeleteClick(devicePreset: DevicePreset) {
        configDevicePreset(devicePreset, 8)
    }

    /**
     * Stores the config and the preset for the completion callback before sending, then builds a
     * PresetConfig whose configPreset is the command PlayUtils.getCasCommand returns for config.
     * The boolean tells the presenter whether this is a delete.
     */
    private fun configDevicePreset(devicePreset: DevicePreset, config: Int) {
        lastPresetConfig = config
        lastDevicePreset = devicePreset

        val presetConfig = PresetConfig()
        presetConfig.configPreset = PlayUtils.getCasCommand(config)
        presetConfig.subSerial = devicePreset.subSerial
        presetConfig.channelNo = devicePreset.channelNo
        presetConfig.index = devicePreset.index

        presenter.configDevicePreset(presetConfig, config == 8)
    }
}
