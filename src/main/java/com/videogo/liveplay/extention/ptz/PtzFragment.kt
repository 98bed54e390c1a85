/*
 * Runs the PTZ panel of the live view. The host sets the OperationInfo and a PtzOperationListener,
 * and drags, zoom presses, cruise and collect taps are forwarded to that listener. Preset work
 * goes through PtzPresenter, whose results come back through the PtzContract.View callbacks and
 * reload or redraw the preset grid. The camera is looked up again on each use from the device
 * serial and channel in the arguments. The `valid` flag stops callbacks from the host or the
 * presenter from touching views after onDestroyView.
 */
package com.videogo.liveplay.extention.ptz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.videogo.camera.CameraInfoEx
import com.videogo.exception.BaseException
import com.videogo.live.widget.PtzControlCircle
import com.videogo.liveplay.R
import com.videogo.main.RootFragment
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.restful.bean.req.PresetConfig
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.util.CommonUtils
import com.videogo.util.PlayUtils
import com.videogo.widget.WaitDialog

/**
 * The PTZ panel of the live view: a control circle that turns the head while it is dragged, zoom
 * in and out, cruise, keeping the current view as a preset, and the camera's presets (tap one to
 * turn there, or delete it in edit mode).
 */
class PtzFragment : RootFragment(), PtzContract.View, PtzControlCircle.OnDirectionListener,
    PtzPresetAdapter.OnPresetOperationListener {

    @JvmField
    var ptzCircle: PtzControlCircle? = null
    @JvmField
    var zoomIn: ImageView? = null
    @JvmField
    var zoomOut: ImageView? = null
    @JvmField
    var divider: View? = null
    @JvmField
    var ptzCruise: ImageView? = null
    @JvmField
    var ptzCollect: LinearLayout? = null
    @JvmField
    var ivCollectStatus: ImageView? = null
    @JvmField
    var tvCollectStatus: TextView? = null
    @JvmField
    var ptzControlBottom: LinearLayout? = null
    @JvmField
    var ptzTitle: View? = null
    @JvmField
    var ptzPanorama: TextView? = null
    @JvmField
    var ptzControl: TextView? = null
    @JvmField
    var ptzLocation: TextView? = null
    @JvmField
    var ptzPresetContent: RecyclerView? = null
    @JvmField
    var ptzCollectEditBtn: TextView? = null
    @JvmField
    var ptzPrestNoData: LinearLayout? = null
    @JvmField
    var ptzPanoramicLayout: RelativeLayout? = null
    @JvmField
    var ptzControlLayout: RelativeLayout? = null
    @JvmField
    var ptzPresetLayout: RelativeLayout? = null
    @JvmField
    var ptzClose: ImageView? = null

    private var operationInfo: OperationInfo? = null
    private var operationListener: PtzOperationListener? = null
    /**
     * Made with this fragment as its view. It is released only in onDestroy, so it outlives view
     * re-creation; setPresenter can replace it.
     */
    private var presenter: PtzContract.Presenter = PtzPresenter(this)
    private var presetAdapter: PtzPresetAdapter? = null
    private var waitDialog: WaitDialog? = null
    private var panoramaViewHelper: PtzPanoramaViewHelper? = null
    /**
     * Set true in onCreateView before showTab and updateOperationStatus run, so that those first
     * calls update the freshly bound views.
     */
    private var valid = false

    /**
     * Not cached. Bundle.getInt gives 0 when the channel key is absent, so the result is null only
     * when there are no arguments, no serial, or no entry in PlayDeviceManger.
     */
    private val cameraInfoEx: CameraInfoEx?
        get() {
            val serial = arguments?.getString("com.videogo.EXTRA_DEVICE_ID") ?: return null
            val channelNo = arguments?.getInt("com.videogo.EXTRA_CHANNEL_NO") ?: return null
            return PlayDeviceManger.INSTANCE.getPlayDataInfo(serial, channelNo)?.getCameraInfoEx()
        }

    fun setOperationInfo(operationInfo: OperationInfo) {
        this.operationInfo = operationInfo
    }

    fun setOperationListener(listener: PtzOperationListener) {
        this.operationListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ys_fragment_ptz_layout, container, false)
        ButterKnife.bind(this, view)
        valid = true
        ptzCircle?.setDirectionListener(this)
        zoomIn?.setOnTouchListener(zoomTouch(true))
        zoomOut?.setOnTouchListener(zoomTouch(false))
        // A new adapter comes with each view, so edit mode starts off whenever the view is
        // re-created.
        presetAdapter = PtzPresetAdapter(requireContext())
        presetAdapter!!.setPresetOperationListener(this)
        // Three presets per row.
        ptzPresetContent?.layoutManager = GridLayoutManager(context, 3)
        ptzPresetContent?.adapter = presetAdapter
        // The control tab is always the one shown first when the view is created.
        showTab(ptzControl)
        updateOperationStatus()
        return view
    }

    override fun onDestroyView() {
        valid = false
        waitDialog?.dismiss()
        // The helper is destroyed and cleared so that a re-created view builds a new panorama page
        // in showTab.
        panoramaViewHelper?.onDestroy()
        panoramaViewHelper = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }

    /** Pressing a zoom button zooms until it is let go. */
    private fun zoomTouch(zoomIn: Boolean) = View.OnTouchListener { _, event ->
        when (event.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> operationListener?.onPtzZoomAction(zoomIn)
            android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> operationListener?.onPtzZoomStop()
        }
        // Consuming every event keeps the button receiving UP and CANCEL, so each zoom start is
        // followed by onPtzZoomStop.
        true
    }

    private fun showTab(tab: TextView?) {
        ptzControl?.isSelected = tab === ptzControl
        ptzLocation?.isSelected = tab === ptzLocation
        ptzPanorama?.isSelected = tab === ptzPanorama
        ptzControlLayout?.visibility = if (tab === ptzControl) View.VISIBLE else View.GONE
        ptzPresetLayout?.visibility = if (tab === ptzLocation) View.VISIBLE else View.GONE
        ptzPanoramicLayout?.visibility = if (tab === ptzPanorama) View.VISIBLE else View.GONE
        // The preset list is requested again each time this tab is shown. The grid refreshes when
        // getDevicePresetComplete calls back.
        if (tab === ptzLocation) {
            presenter.getDevicePresetList(cameraInfoEx)
        }
        // The panorama page is made the first time its tab is shown.
        val panoramicLayout = ptzPanoramicLayout
        if (tab === ptzPanorama && panoramaViewHelper == null && panoramicLayout != null) {
            val serial = arguments?.getString("com.videogo.EXTRA_DEVICE_ID")
            val channelNo = arguments?.getInt("com.videogo.EXTRA_CHANNEL_NO") ?: 0
            // Here a missing channel becomes 0. With no device info, nothing is built and
            // panoramaViewHelper stays null, so the next showing of the tab tries again.
            val deviceInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(serial, channelNo)?.getDeviceInfo() ?: return
            // attachToRoot is true, so the page is added inside ptzPanoramicLayout, which the
            // helper then works on.
            LayoutInflater.from(requireContext()).inflate(R.layout.ys_ptz_panorama_layout, panoramicLayout, true)
            panoramaViewHelper = PtzPanoramaViewHelper(requireContext(), panoramicLayout, deviceInfo)
        }
    }

    fun operationClick(view: View) {
        when (view.id) {
            R.id.ptz_close -> operationListener?.onPtzClose()
            R.id.ptz_cruise -> operationListener?.onPtzCruiseClick()
            R.id.ptz_collect -> operationListener?.onPtzCollect()
            R.id.ptz_control -> showTab(ptzControl)
            R.id.ptz_location -> showTab(ptzLocation)
            R.id.ptz_panorama -> showTab(ptzPanorama)
            R.id.ptz_preset_edit_btn -> {
                val adapter = presetAdapter ?: return
                // Toggles edit mode, and the edit button's selected state follows the adapter.
                adapter.changeEditMode(!adapter.isOnEdit())
                ptzCollectEditBtn?.isSelected = adapter.isOnEdit()
            }
        }
    }

    /** The cruise mark follows the PTZ operation's state. */
    fun updateOperationStatus() {
        if (!valid) {
            return
        }
        val info = operationInfo ?: return
        ptzCruise?.isSelected = info.ptzCruise
        // Outside OPERATING the circle is disabled. Its onTouchEvent then returns false, so drags
        // are ignored.
        ptzCircle?.isEnabled = info.operationStatus == OperationStatus.OPERATING
    }

    /**
     * The direction is in the circle's codes; the circle draws a limit mark only for 1 to 4.
     */
    fun setControlCircleLimit(direction: Int) {
        if (valid) {
            ptzCircle?.setEndDirection(direction)
        }
    }

    // ---------------------------------------------------------------- control circle

    /** The circle's direction codes 1-4 (left, right, up, down) become the head's commands. */
    override fun onPtzMove(dir: Int, distance: Float, rate: Float) {
        // Example: a drag to the left (circle code 1) sends command 2, and a drag up (3) sends 0.
        // Any other code sends -1.
        val action = when (dir) {
            1 -> 2
            2 -> 3
            3 -> 0
            4 -> 1
            else -> -1
        }
        // Sent only when the circle's direction changes, not on every move. The true flag marks a
        // drag in progress.
        operationListener?.onPtzDragDirection(action, true)
    }

    override fun onPtzEnd() {
        // The circle calls this only when a direction was set, so each false here follows at least
        // one onPtzMove.
        operationListener?.onPtzDragDirection(0, false)
    }

    // ---------------------------------------------------------------- presets

    override fun onPresetLongClick() {
        presetAdapter?.changeEditMode(true)
    }

    /** Turns the head to the preset. */
    override fun onPresetClick(preset: DevicePreset) {
        // Command 9 through PlayUtils.getCasCommand, with the delete flag false.
        presenter.configDevicePreset(cameraInfoEx, presetConfig(preset, 9), false)
    }

    override fun onPresetDelete(preset: DevicePreset) {
        // Command 8 with the delete flag true, so the presenter can answer through
        // deleteDevicePresetComplete.
        presenter.configDevicePreset(cameraInfoEx, presetConfig(preset, 8), true)
    }

    private fun presetConfig(preset: DevicePreset, config: Int): PresetConfig {
        // Copies the preset's subSerial, channel and index so that the command targets that one
        // preset.
        val presetConfig = PresetConfig()
        presetConfig.configPreset = PlayUtils.getCasCommand(config)
        presetConfig.subSerial = preset.subSerial
        presetConfig.channelNo = preset.channelNo
        presetConfig.index = preset.index
        return presetConfig
    }

    private fun showPresets() {
        if (!valid) {
            return
        }
        // Reads whatever list the camera entry holds. A missing camera gives an empty list, and
        // the no-data view then shows.
        val presets = cameraInfoEx?.devicePresetList ?: emptyList()
        presetAdapter?.updatePresetList(presets)
        ptzPrestNoData?.visibility = if (presets.isEmpty()) View.VISIBLE else View.GONE
    }

    /** A preset kept from the bar or this panel: the list is read again to show it. */
    override fun addDevicePresetComplete(success: Boolean, errorCode: Int, desc: String?) {
        // A failed add shows nothing here.
        if (success) {
            presenter.getDevicePresetList(cameraInfoEx)
        }
    }

    override fun configDevicePresetComplete(success: Boolean, errorCode: Int, desc: String?) {
        // A successful move gives no feedback. Only a failure shows a toast.
        if (!success) {
            showToast(R.string.live_quickly_locate_set_fail)
        }
    }

    override fun deleteDevicePresetComplete(success: Boolean, errorCode: Int, desc: String?) {
        if (success) {
            presenter.getDevicePresetList(cameraInfoEx)
        } else {
            showToast(R.string.live_operational_fail)
        }
    }

    override fun getDevicePresetComplete(success: Boolean, errorCode: Int, desc: String?) {
        // Redraws from the camera's stored list whether the load succeeded or not.
        showPresets()
    }

    // ---------------------------------------------------------------- BaseContract.View

    override fun showLoadingView() {}

    /**
     * Loading and retry views are not used by this panel.
     */
    override fun showLoadingView(messageId: Int, messageTip: Int) {}

    override fun showRetryView(onClickListener: View.OnClickListener?) {}

    override fun showRetryView(messageId: Int, messageTip: Int, onClickListener: View.OnClickListener?) {}

    override fun dismissLoadingRetryView() {}

    /**
     * The message is ignored. One dialog is made lazily per fragment, and only while it is
     * attached to an activity.
     */
    override fun showWaitingDialog(message: String?) {
        val activity = activity ?: return
        if (waitDialog == null) {
            waitDialog = WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        }
        waitDialog?.show()
    }

    override fun dismissWaitingDialog() {
        waitDialog?.dismiss()
    }

    override fun showToast(tips: String?) {
        CommonUtils.showToast(activity, tips)
    }

    override fun showToast(strId: Int) {
        CommonUtils.showToast(activity, strId)
    }

    /**
     * Exception toasts show nothing.
     */
    override fun showToast(e: BaseException?) {}

    override fun getPresenter(): PtzContract.Presenter = presenter

    /**
     * Replaces the presenter made at construction. The one that is current at onDestroy is the one
     * released.
     */
    override fun setPresenter(presenter: PtzContract.Presenter) {
        this.presenter = presenter
    }
}
