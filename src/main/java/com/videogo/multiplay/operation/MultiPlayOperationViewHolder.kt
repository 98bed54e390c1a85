/*
 * Drives the control overlay of a multi-window live view: a grid of play tiles in a RecyclerView,
 * a bar of operation buttons, and slide-in PTZ and talk panels, each with a portrait and a
 * landscape copy. Callers push state in through the IMultiPlayOperationViewHolder methods
 * (operation statuses, flow figures, orientation, selected tile), and the class turns clicks,
 * drags and scroll stops back into calls on operationListener. The grid's visible range is the
 * state most paths read: after a scroll, a column change or a rotation, the first and last visible
 * positions go to the listener so it can start those tiles and stop the rest. Views are bound in
 * init before anything else, and each ViewStub panel is inflated only when its operation first
 * becomes active.
 */
package com.videogo.multiplay.operation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.main.AppManager
import com.videogo.multiplay.adapter.MuliPlayControlAdapter
import com.videogo.multiplay.adapter.MultiPlayAdapter
import com.videogo.multiplay.cache.MultiPlayVariable
import com.videogo.multiplay.ui.MultiPlayActivity
import com.videogo.multiplay.util.NotchUtil
import com.videogo.multiplay.util.RecyclerScrollUtil
import com.videogo.multiplay.widget.PlayHorizontalScrollView
import com.videogo.multiplay.widget.PlayOperationLayout
import com.videogo.multiplay.widget.PtzControlCircle
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayStatus
import com.videogo.playerdata.cache.PlayDataVariable
import com.videogo.playerdata.live.PlayQualityInfo
import com.videogo.util.CommonUtils
import com.videogo.util.HomePageCatch
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.ToastUtils
import com.videogo.util.Utils
import com.videogo.widget.common.SelectMenuDialog
import com.videogo.widget.oblatix.dialog.EZDialog
import com.videogo.widget.pickerview.lib.DensityUtil

/**
 * dataSize decides whether the column switch is offered at start, groupId keys the stored card
 * schema that picks one or two columns, and showSetting sets the starting visibility of both
 * setting icons.
 */
class MultiPlayOperationViewHolder(
    private val activity: MultiPlayActivity,
    private val operationView: View,
    private val dataSize: Int,
    private var groupId: Int,
    private val showSetting: Boolean
) : IMultiPlayOperationViewHolder {

    private val TAG = MultiPlayOperationViewHolder::class.java.simpleName

    @BindView(R.id.multi_view_rv)
    lateinit var multiViewRv: RecyclerView

    @BindView(R.id.mode_change_iv)
    lateinit var modeChangeIv: ImageView

    @BindView(R.id.title_container_rl)
    lateinit var titleContainerRl: ViewGroup

    @BindView(R.id.operate_btn_scroll)
    lateinit var operateBtnScroll: PlayHorizontalScrollView

    @BindView(R.id.vertical_hint_ll)
    lateinit var verticalHintLl: LinearLayout

    @BindView(R.id.ll_flow_hint)
    lateinit var flowHintLl: LinearLayout

    @BindView(R.id.tv_flow)
    lateinit var flowHintTv: TextView

    @BindView(R.id.vertical_operation_view)
    lateinit var verticalOperationView: RelativeLayout

    @BindView(R.id.landscape_title_container_rl)
    lateinit var landscapeTitleContainerRl: ViewGroup

    @BindView(R.id.setting_iv)
    lateinit var settingIv: ImageView

    @BindView(R.id.landscape_setting_iv)
    lateinit var landscapeSettingIv: ImageView

    @BindView(R.id.landscape_flow_tv)
    lateinit var landscapeFlowTv: TextView

    @BindView(R.id.landscape_mode_change_iv)
    lateinit var landscapeModeChangeIv: ImageView

    @BindView(R.id.land_operation_view)
    lateinit var landOperationView: RelativeLayout

    /**
     * The four ViewStubs hold the PTZ and talk panels for each orientation; each is inflated on
     * the first status that opens its panel, and the result is kept in the matching layout field
     * below.
     */
    @BindView(R.id.vertical_ptz_vs)
    lateinit var ptzVerticalVs: ViewStub

    @BindView(R.id.vertical_talk_vs)
    lateinit var talkVerticalVs: ViewStub

    @BindView(R.id.land_ptz_vs)
    lateinit var ptzLandVs: ViewStub

    @BindView(R.id.land_talk_vs)
    lateinit var talkLandVs: ViewStub

    @BindView(R.id.play_control)
    lateinit var playControl: PlayOperationLayout

    @BindView(R.id.landscape_back_iv)
    lateinit var landscapeBackIv: ImageView

    @BindView(R.id.land_mode_change_wrap)
    lateinit var landModeChangeWrap: FrameLayout

    @BindView(R.id.back_fl)
    lateinit var backFl: ViewGroup

    @BindView(R.id.ll_double_click_hint)
    lateinit var doubleClickHintLl: LinearLayout

    @BindView(R.id.iv_double_click_hint_close)
    lateinit var doubleClickHintCloseIv: ImageView

    /**
     * Created in initRecyclerView; its orientation follows verticalMode, its spanCount follows
     * colNum, and its first and last visible positions define the range that most methods report
     * or test against.
     */
    private lateinit var layoutManager: GridLayoutManager

    private lateinit var recyclerScrollUtil: RecyclerScrollUtil

    /**
     * True while the button bar's slide runs; show and hide both return early while it is set, so
     * a request during the 400 ms slide is dropped rather than queued.
     */
    private var operateBtnAnimating = false

    private lateinit var controlAdapter: MuliPlayControlAdapter

    /**
     * Grid column count, only ever 1 or 2 here: 1 for a single item, card schema 1 or a first
     * visit, otherwise 2, and flipped by the mode-change button.
     */
    private var colNum = 2

    /**
     * Adapter position of the selected tile; -1 means none, and resetData puts it back to -1, so
     * range checks against real visible positions treat it as off screen.
     */
    private var currentSelectIndex = -1

    /**
     * Main-thread handler that carries only the two delayed hide runnables, so removeCallbacks on
     * it cancels a pending auto-hide.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    private lateinit var hideControlRunnable: Runnable

    /**
     * Last quality menu opened; changeViewSize reads it to give a showing menu the same padding or
     * width as the overlay.
     */
    private var selectMenuDialog: SelectMenuDialog? = null

    /**
     * Views of the portrait PTZ panel; all stay null until updatePtzVerticalView first inflates
     * it, which is why every use goes through a null-safe call.
     */
    private var ptzVerticalLayout: View? = null
    var ptzVerticalCaptureIv: ImageView? = null
    var ptzVerticalRecordIv: ImageView? = null
    var ptzVerticalCloseIv: ImageView? = null
    var ptzVerticalCircle: PtzControlCircle? = null

    private var talkVerticalLayout: View? = null
    var talkVerticalBtn: ImageView? = null
    var talkVerticalWave: ImageView? = null
    var talkVerticalHint: TextView? = null
    var talkVerticalRetry: TextView? = null
    var talkVerticalCaptureIv: ImageView? = null
    var talkVerticalRecordIv: ImageView? = null
    var talkVerticalCloseIv: ImageView? = null
    /**
     * Blocks overlapping show and hide slides of the portrait talk panel; the quick hide path
     * clears it directly.
     */
    private var talkVerticalAnimating = false

    private var ptzLandLayout: View? = null
    var ptzLandCaptureIv: ImageView? = null
    var ptzLandRecordIv: ImageView? = null
    var ptzLandCloseIv: ImageView? = null
    var ptzLandCircle: PtzControlCircle? = null

    private var talkLandLayout: View? = null
    var talkLandBtn: ImageView? = null
    var talkLandWave: ImageView? = null
    var talkLandHint: TextView? = null
    var talkLandRetry: TextView? = null
    var talkLandCaptureIv: ImageView? = null
    var talkLandRecordIv: ImageView? = null
    var talkLandCloseIv: ImageView? = null
    private var talkLandAnimating = false

    /**
     * Receives every user action and range change, set through setOperationListener or directly;
     * all calls on it are null-safe, so events raised before it is set are dropped.
     */
    @JvmField
    var operationListener: IMultiPlayOperationListener? = null

    /**
     * Orientation the views are laid out for; set from the activity in initOrientationViews and
     * changed only in changeScreen. Animation-end callbacks check it so a panel that finishes
     * after a rotation does not scroll the grid.
     */
    private var verticalMode = true

    /**
     * Set by changeScreen when the orientation flips and cleared in onMoveFinish once the move to
     * the kept tile ends; while set, the idle-scroll listener does not start tiles and leaves that
     * to onMoveFinish.
     */
    private var changingScreen = false

    /**
     * Read from the stored choice when the object is built; property initializers run in order
     * before the init block below, so initOrientationViews can rely on it. Both net dialog buttons
     * update the store and this copy together.
     */
    var netPlaySelection = PlayDataVariable.MULTI_PLAY_NET_SELECTION.get() as Boolean

    /**
     * Whether flow text should show; kept apart from the views because the double-click hint can
     * hide them for a while and hideDoubleClickHint restores them from this flag.
     */
    private var flowShowing = false

    private var doubleClickHintShowing = false

    /**
     * Time of the last accepted mode-change click, used for a 300 ms debounce; -1 lets the first
     * click through.
     */
    private var lastModeChangeTime = -1L

    private lateinit var hideDoubleClickHintRunnable: Runnable

    /**
     * Binding must come first because the other three steps touch bound views. The listener
     * properties declared at the end of the class are initialized after this block, so nothing run
     * from here may use them; only the update methods called later read them.
     */
    init {
        ButterKnife.bind(this, operationView)

        initOperationController()

        // Runs before initRecyclerView, which creates hideControlRunnable and layoutManager; this
        // step schedules only hideDoubleClickHintRunnable, which it creates itself.
        initOrientationViews()

        initRecyclerView()
    }

    /**
     * Fits the overlay, and a showing quality menu, to the current orientation on two device makes
     * matched by name; every other make gets no change. One make gets side padding equal to the
     * notch height on the side the rotation puts it; the other gets an explicit width, with the
     * notch height taken off in landscape, e.g. screen width 2400 and notch 80 give 2320.
     */
    override fun changeViewSize() {
        var opposingProblem = false
        // Only a dialog that is showing is adjusted; a dismissed one is left as it is.
        if (selectMenuDialog?.isShowing == true) {
            opposingProblem =
                    true
        }
        if (Build.MANUFACTURER.equals("oppo", true)) {
            if (verticalMode) {
                operationView.setPadding(0, 0, 0, 0)
                if (opposingProblem) {
                    selectMenuDialog?.window?.decorView?.setPadding(0, 0, 0, 0)
                }
            } else {
                val nocchHeight = NotchUtil.getNotchHeight(activity)
                // ROTATION_90 puts the padding on the left, ROTATION_270 on the right, and any
                // other rotation clears it.
                when (activity.windowManager.defaultDisplay.rotation) {
                    Surface.ROTATION_90 -> { // 如果是橫屏、并且有刘海屏
                        operationView.setPadding(nocchHeight, 0, 0, 0)
                        if (opposingProblem) {
                            selectMenuDialog?.window?.decorView?.setPadding(nocchHeight, 0, 0, 0)
                        }
                    }
                    Surface.ROTATION_270 -> { // 如果是橫屏、并且有刘海屏
                        operationView.setPadding(0, 0, nocchHeight, 0)
                        if (opposingProblem) {
                            selectMenuDialog?.window?.decorView?.setPadding(0, 0, nocchHeight, 0)
                        }
                    }
                    else -> {
                        operationView.setPadding(0, 0, 0, 0)
                        if (opposingProblem) {
                            selectMenuDialog?.window?.decorView?.setPadding(0, 0, 0, 0)
                        }
                    }
                }
            }
        } else if (Build.MANUFACTURER.equals("vivo", true)) {
            if (verticalMode) {
                // In portrait the full screen width is set; in landscape the width is reduced by
                // the notch height.
                val realWidth = Utils.getScreenWidth(activity)
                operationView.layoutParams.width = realWidth
                if (opposingProblem) {
                    selectMenuDialog?.window?.attributes?.width = realWidth
                }
            } else {
                val nocchHeight = NotchUtil.getNotchHeight(activity)
                val realWidth = Utils.getScreenWidth(activity) - nocchHeight
                operationView.layoutParams.width = realWidth
                if (opposingProblem) {
                    selectMenuDialog?.window?.attributes?.width = realWidth
                }
            }
        }
    }

    /**
     * Keeps the portrait and landscape setting icons in step; GONE rather than INVISIBLE, so a
     * hidden icon takes no space.
     */
    override fun showSetting(show: Boolean) {
        if (show) {
            settingIv.visibility = View.VISIBLE
            landscapeSettingIv.visibility = View.VISIBLE
        } else {
            settingIv.visibility = View.GONE
            landscapeSettingIv.visibility = View.GONE
        }
    }

    /**
     * Pushes one PTZ status to both the portrait and landscape panels; each decides for itself
     * whether to open or close, so both copies match when the screen rotates.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun updatePtzView(operationInfo: OperationInfo) {
        updatePtzVerticalView(operationInfo)
        updatePtzLandView(operationInfo)
    }

    override fun updateTalkView(operationInfo: OperationInfo) {
        updateTalkVerticalView(operationInfo)
        updateTalkLandView(operationInfo)
    }

    override fun releaseView() {
    }

    fun clearPopupWindow() {
    }

    /**
     * Inflates a fresh tile layout on every call without a parent; the index does not affect the
     * result and nothing is cached.
     */
    override fun getViewByIndex(index: Int): View {
        return LayoutInflater.from(activity).inflate(R.layout.item_multi_play_content, null)
    }

    /**
     * The dialog cannot be dismissed without a choice. Each button writes the choice to
     * PlayDataVariable and to netPlaySelection before notifying the listener, so later reads of
     * either agree.
     */
    override fun showNetTipDialog() {
        EZDialog.Builder(activity)
            .setMessage(R.string.multiplay_net_tip)
            .setPositiveButton(
                R.string.multiplay_net_play_all,
                DialogInterface.OnClickListener { _, _ ->
                    PlayDataVariable.MULTI_PLAY_NET_SELECTION.set(true)
                    netPlaySelection = true

                    operationListener?.onFlowPlayAllSelect()
                })
            .setNegativeButton(R.string.multiplay_net_play_cancel,
                DialogInterface.OnClickListener { _, _ ->
                    PlayDataVariable.MULTI_PLAY_NET_SELECTION.set(false)
                    netPlaySelection = false

                    // Declining reports the new selection first, then stops every tile.
                    operationListener?.changeNetSelection(netPlaySelection)
                    operationListener?.stopAllPlayItem()

                })
            .setCancelable(false)
            .show()
    }

    override fun isChangeScreen(): Boolean {
        return changingScreen
    }

    override fun changeScreen(vertical: Boolean) {
        LogUtil.debugLog(TAG, "screenOrientation = $vertical")

        // Padding is 10 dp in portrait and 2.5 dp in landscape, posted so it is applied after the
        // view's pending work.
        val padding =
            if (vertical) (DensityUtil.dip2px(activity, 10f)) else (DensityUtil.dip2px(
                activity,
                2.5f
            ))
        multiViewRv.post {
            multiViewRv.setPadding(padding, padding, padding, padding)
        }
        if (verticalMode == vertical) {
            return
        }

        // The rest of this method runs only when the orientation actually flips. The padding above
        // is posted even when it does not. The notch padding or width is applied once the new
        // orientation is stored.
        multiViewRv.stopScroll()
        changingScreen = true
        verticalMode = vertical
        // changeViewSize reads verticalMode, so it must run after the assignment above.
        changeViewSize()

        if (verticalMode) {
            titleContainerRl.visibility = View.VISIBLE
            verticalOperationView.visibility = View.VISIBLE
            verticalHintLl.visibility = View.VISIBLE

            landscapeTitleContainerRl.visibility = View.GONE
            landOperationView.visibility = View.GONE

            // setMaxCount gets 5.5 in portrait and 8.5 in landscape; invalidate makes the scroll
            // view redraw with the new count.
            playControl.setMaxCount(5.5f)
            operateBtnScroll.invalidate()
        } else {
            titleContainerRl.visibility = View.GONE
            verticalOperationView.visibility = View.GONE
            verticalHintLl.visibility = View.GONE

            landscapeTitleContainerRl.visibility = View.VISIBLE
            landOperationView.visibility = View.VISIBLE

            playControl.setMaxCount(8.5f)
            operateBtnScroll.invalidate()
        }

        // The tile kept in view is the selected one if visible now, else the first visible; e.g.
        // with 4..7 visible, selection 6 is kept and selection 9 falls back to 4. Positions are
        // read before the orientation flips, since they change once it does.
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        var moveToPosition = firstPosition
        if (currentSelectIndex in (firstPosition..lastPosition)) {
            moveToPosition = currentSelectIndex
        }
        if (verticalMode) {
            layoutManager.orientation = GridLayoutManager.VERTICAL
        } else {
            layoutManager.orientation = GridLayoutManager.HORIZONTAL
        }
        scrollToPosition(moveToPosition)
    }

    /**
     * Only TALK is handled: both talk panels are hidden at once with no slide and no toast, the
     * mode switch is re-enabled, and the listener gets 1 as after any panel close.
     */
    override fun closeOperationView(operationType: OperationType) {
        if (operationType == OperationType.TALK) {
            hideTalkVerticalLayout(true)
            hideTalkLandLayout(true)
            setModeChangeClickable(true)

            operationListener?.onOperationChange(1)
        }
    }

    override fun setOperationListener(operationListener: IMultiPlayOperationListener) {
        this.operationListener = operationListener
    }

    /**
     * The double-click hint shares the hint row, so flow views are made visible only once it is
     * gone; hideDoubleClickHint later restores them from flowShowing. On hide, verticalHintLl is
     * left alone while the double-click hint still needs it.
     */
    override fun showFlow(show: Boolean) {
        if (show) {
            flowShowing = true
            if (!doubleClickHintShowing) {
                flowHintLl.visibility = View.VISIBLE
                landscapeFlowTv.visibility = View.VISIBLE
            }
            if (verticalMode) {
                verticalHintLl.visibility = View.VISIBLE
            } else {
                verticalHintLl.visibility = View.GONE
            }
        } else {
            flowShowing = false
            flowHintLl.visibility = View.GONE
            landscapeFlowTv.visibility = View.GONE
            if (!doubleClickHintShowing) {
                verticalHintLl.visibility = View.GONE
            }
        }
    }

    override fun updateSoundStatus(open: Boolean, isOnTalk: Boolean) {
        operationListener?.onSoundStatusChanged(open)
    }

    /**
     * flowCount is taken as bytes and divided by powers of 1024: at or above 1,073,741,824 it is
     * shown in GB, otherwise in MB, both with two decimals. E.g. 5,242,880 gives 5.00 MB and
     * 1,610,612,736 gives 1.50 GB. Portrait and landscape views get the same text.
     */
    override fun updateFlowInfo(speed: Long, flowCount: Long) {
        val flowSpeed = speed.toFloat() / 1024

        val speedText = String.format("%.2f k/s ", flowSpeed)

        val flowText: String
        if (flowCount >= 1024 * 1024 * 1024) {
            val byteFlow = flowCount.toFloat() / (1024 * 1024 * 1024)
            flowText = String.format("流量：%.2f GB ", byteFlow)
        } else {
            val byteFlow = flowCount.toFloat() / (1024 * 1024)
            flowText = String.format("流量：%.2f MB ", byteFlow)
        }

        flowHintTv.text = flowText
        landscapeFlowTv.text = flowText
    }

    /**
     * Looks up the stored card schema for groupId; a missing map or entry gives 0. Callers treat 1
     * as one column and any other value as two.
     */
    fun getCardSchema(): Int {
        val map = HomePageCatch.HOME_PAGE_CAMERA_CARD_SCHEMA.get() ?: return 0
        return if (map[groupId] == null) {
            0
        } else map[groupId]!!
    }

    /**
     * The 50 ms delay lets a span or orientation change made just before take effect before
     * RecyclerScrollUtil moves the grid.
     */
    override fun scrollToPosition(position: Int) {
        multiViewRv.postDelayed({
            recyclerScrollUtil.moveToPosition(position)
        }, 50)
    }

    /**
     * Records the selection, then asks for the button bar; with checkRange, nothing is shown when
     * the new index lies outside the visible window.
     */
    override fun setSelectIndex(index: Int, checkRange: Boolean) {
        currentSelectIndex = index

        showOperationView(true, checkRange = checkRange)
    }

    /**
     * Recomputes colNum from the new group's stored schema, 1 giving one column and anything else
     * two, and applies it straight to layoutManager.
     */
    override fun setGroupId(groupId: Int) {
        this.groupId = groupId

        colNum = if (getCardSchema() == 1) {
            1
        } else {
            2
        }
        layoutManager.spanCount = colNum
    }

    /**
     * Same column rule as initRecyclerView without the first-visit override: with 0 or 1 item both
     * switch icons are hidden and one column is chosen. The selection is cleared.
     */
    override fun resetData(dataSize: Int) {
        if (dataSize <= 1) {
            modeChangeIv.visibility = View.GONE
            landscapeModeChangeIv.visibility = View.GONE
            colNum = 1
        } else {
            modeChangeIv.visibility = View.VISIBLE
            landscapeModeChangeIv.visibility = View.VISIBLE
            colNum = if (getCardSchema() == 1) {
                1
            } else {
                2
            }
        }
        currentSelectIndex = -1
    }

    /**
     * Rebuilds the button bar: MULTI_WINDOW and FISH_EYE are left out, and of the rest only
     * entries with a nonzero verticalResId reach the adapter, sorted by OperationType declaration
     * order. The per-item pass below then runs over the whole input list, left-out types included,
     * so panels and buttons reflect the same statuses.
     */
    override fun updateOperationStatus(list: List<OperationInfo>) {
        val verticalList = mutableListOf<OperationInfo>()
        val landList = mutableListOf<OperationInfo>()

        val operationInfoArr = ArrayMap<OperationType, OperationInfo?>()
        for (operationInfo in list) {
            if (operationInfo.operationType == OperationType.MULTI_WINDOW
                || operationInfo.operationType == OperationType.FISH_EYE
            ) {
                continue
            }
            operationInfoArr[operationInfo.operationType] = operationInfo

            if (operationInfo.verticalResId != 0) {
                verticalList.add(operationInfo)
            }
            if (operationInfo.horizontalResId != 0) {
                landList.add(operationInfo)
            }
        }
        // Sorts by enum ordinal difference; e.g. ordinals 5 and 2 give 3, so the second entry
        // sorts first.
        val comparator = Comparator<OperationInfo> { o1, o2 ->
            o1.operationType.ordinal - o2.operationType.ordinal
        }
        verticalList.sortWith(comparator)
        landList.sortWith(comparator)

        controlAdapter.setOperationInfoList(verticalList)

        for (operationInfo in list) {
            updateOperationStatus(operationInfo)
        }
    }

    /**
     * PLAY and SOUND have their own adapter updates. PTZ and half-duplex TALK also open or close
     * their panels. Duplex TALK opens no panel; it only locks the mode switch while OPERATING and
     * unlocks it in any other status.
     */
    override fun updateOperationStatus(operationInfo: OperationInfo) {
        if (operationInfo.operationType == OperationType.PLAY) {
            controlAdapter.updatePlayOperationInfo(operationInfo)
        } else if (operationInfo.operationType == OperationType.SOUND) {
            controlAdapter.updateSoundOperationInfo(operationInfo)
        } else if (operationInfo.operationType == OperationType.PTZ) {
            updatePtzView(operationInfo)
            controlAdapter.updateOperationInfo(operationInfo)
        } else if (operationInfo.operationType == OperationType.TALK && !operationInfo.isDuplexTalk()) {
            updateTalkView(operationInfo)
            controlAdapter.updateOperationInfo(operationInfo)
        } else if (operationInfo.operationType == OperationType.TALK && operationInfo.isDuplexTalk()) {
            if (operationInfo.operationStatus == OperationStatus.OPERATING) {
                setModeChangeClickable(false)
            } else {
                setModeChangeClickable(true)
            }
            controlAdapter.updateOperationInfo(operationInfo)
        } else {
            controlAdapter.updateOperationInfo(operationInfo)
        }
    }

    /**
     * With show and checkRange, returns without change when the selected tile is off screen.
     * sameItem makes the call a toggle of the bar's current visibility; otherwise show decides
     * directly. Every show starts a 5 s auto-hide and every hide cancels it.
     */
    override fun showOperationView(show: Boolean, sameItem: Boolean, checkRange: Boolean) {
        if (show && checkRange) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            if (currentSelectIndex > lastPosition || currentSelectIndex < firstPosition) {
                return
            }
        }

        if (sameItem) {
            if (operateBtnScroll.visibility != View.VISIBLE) {
                // only show the buttons when no ptz or talk panel is open
                if ((ptzLandLayout == null || ptzLandLayout?.visibility != View.VISIBLE) && (talkLandLayout == null || talkLandLayout?.visibility != View.VISIBLE)
                    && (ptzVerticalLayout == null || ptzVerticalLayout?.visibility != View.VISIBLE) && (talkVerticalLayout == null || talkVerticalLayout?.visibility != View.VISIBLE)
                ) {
                    showOperateBtnScroll()
                    // Removing before posting keeps a single auto-hide pending, so each show
                    // restarts the 5 s count.
                    uiHandler.removeCallbacks(hideControlRunnable)
                    uiHandler.postDelayed(hideControlRunnable, 5000)
                }
            } else {
                hideOperateBtnScroll()
                uiHandler.removeCallbacks(hideControlRunnable)
            }
        } else {
            if (show) {
                showOperateBtnScroll()
                uiHandler.removeCallbacks(hideControlRunnable)
                uiHandler.postDelayed(hideControlRunnable, 5000)
            } else {
                hideOperateBtnScroll()
                uiHandler.removeCallbacks(hideControlRunnable)
            }
        }
    }

    override fun playStatusChanged(playStatus: PlayStatus) {
        operationListener?.onPlayStatusChanged(playStatus)
    }

    /**
     * With delay, the visible range is read 100 ms later, after pending layout, instead of now;
     * keepSound and manual pass through unchanged.
     */
    override fun startItemsInRangeAndStopOthers(delay: Boolean, keepSound: Boolean, manual: Boolean) {
        if (delay) {
            multiViewRv.postDelayed({
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                operationListener?.startItemsInRangeAndStopOthers(firstPosition, lastPosition, keepSound, manual)
            }, 100)
        } else {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            operationListener?.startItemsInRangeAndStopOthers(firstPosition, lastPosition, keepSound, manual)
        }
    }

    /**
     * The adapter gets the column count before it is attached so its first binds use it; the
     * listener then gets the window count 100 ms later.
     */
    override fun setItemAdapter(adapter: MultiPlayAdapter) {
        adapter.setViewMode(colNum)
        multiViewRv.adapter = adapter
        notifyPlayWindowCount()
    }

    override fun changeLayoutRatio(fill: Boolean, width: Int, height: Int) {
    }

    override fun changeLayoutFecMode(correctMode: Int) {
    }

    override fun showCaptureView(isCapture: Boolean, content: Bitmap) {
    }

    private fun initOperationController() {
        // Touching the button bar pauses the auto-hide: down removes the pending hide and up posts
        // a new 5 s one.
        operateBtnScroll.setActionDownAndUpListener(object : PlayHorizontalScrollView.DownAndUpListener {
            override fun down() {
                uiHandler.removeCallbacks(hideControlRunnable)
            }

            override fun up() {
                uiHandler.postDelayed(hideControlRunnable, 5000)
            }

        })
        controlAdapter = MuliPlayControlAdapter(activity)
        // Each button click arrives here and is forwarded by OperationType; VIDEO_LEVEL instead
        // opens a local menu, and types not listed do nothing.
        controlAdapter.setOnOperationListener(object : MuliPlayControlAdapter.OnOperationListener {
            override fun onOperationClick(operationInfo: OperationInfo) {
                when (operationInfo.operationType) {
                    OperationType.CAPTURE -> {
                        operationListener?.onCaptureClick()
                    }
                    OperationType.VIDEO_LEVEL -> {
                        // The quality list is copied and sorted by level ascending, so menu rows
                        // and levelList share indices and onSelect maps pos straight back. Levels
                        // 0 to 4 get labels and any other level shows an empty row.
                        // currentLevelIndex is the row whose level equals the current one, or -1;
                        // e.g. levels [2,0,1] with current 1 sort to [0,1,2] and mark row 1.
                        val levelList = mutableListOf<PlayQualityInfo>()
                        if (operationInfo.videoQualityList != null) {
                            levelList.addAll(operationInfo.videoQualityList!!)
                        }
                        val levelStr = arrayOfNulls<String>(levelList.size)
                        var currentLevelIndex = -1
                        levelList.sortWith(Comparator { o1, o2 -> o1.videoLevel - o2.videoLevel })
                        for (i in levelList.indices) {
                            val PlayQualityInfo = levelList[i]
                            if (operationInfo.videoLevel == PlayQualityInfo.videoLevel) {
                                currentLevelIndex = i
                            }
                            levelStr[i] = when (PlayQualityInfo.videoLevel) {
                                0 -> activity.getString(R.string.quality_flunet)
                                1 -> activity.getString(R.string.quality_balanced)
                                2 -> activity.getString(R.string.quality_hd)
                                3 -> activity.getString(R.string.quality_super_hd)
                                4 -> activity.getString(R.string.quality_extreme_clear)
                                else -> ""
                            }
                        }
                        // Kept in selectMenuDialog so changeViewSize can adjust it while it shows;
                        // the current row is highlighted with the multiplay select color.
                        selectMenuDialog = SelectMenuDialog(
                            activity, true,
                            null, levelStr, true,
                            object : SelectMenuDialog.OnSelectListener {
                                override fun onSelect(dialog: SelectMenuDialog?, pos: Int) {
                                    dialog?.dismiss()
                                    val PlayQualityInfo = levelList[pos]
                                    operationListener?.onQualitySelect(PlayQualityInfo.videoLevel)
                                }
                            })
                        selectMenuDialog?.setSelectMenu(
                            currentLevelIndex,
                            ContextCompat.getColor(activity, R.color.multiplay_select_color)
                        )

                        selectMenuDialog?.show()
                    }
                    OperationType.RECORD -> {
                        operationListener?.onRecordClick()
                    }
                    OperationType.PTZ -> {
                        operationListener?.onPtzClick()
                    }
                    OperationType.TALK -> {
                        operationListener?.onTalkClick()
                    }
                    OperationType.PLAY -> {
                        operationListener?.onPlayBtnClick()
                    }
                    OperationType.SOUND -> {
                        operationListener?.onSoundBtnClick()
                    }
                    OperationType.PRIVACY -> {
                        operationListener?.onPrivacyClick()
                    }
                    OperationType.PRIVATE_CLOUD -> {
                        operationListener?.onPrivateCloudClick()
                    }
                    OperationType.FLOW_STATISTIC -> {
                        operationListener?.onFlowStatisticClick()
                    }
                    OperationType.REMOTE_QUIET -> {
                        operationListener?.onRemoteQuietClick()
                    }
                    OperationType.MICROSCOPE -> {
                        operationListener?.onMicroscopeClick()
                    }
                    OperationType.FISH_EYE -> {
                        operationListener?.onFishEyeClick()
                    }
                    OperationType.LIGHT -> {
                        operationListener?.onLightClick()
                    }
                    OperationType.ALARM -> {
                        operationListener?.onAlarmBtnClick()
                    }
                    else -> {

                    }
                }
            }
        })
        playControl.setAdapter(controlAdapter as PlayOperationLayout.Adapter<PlayOperationLayout.ViewHolder>)
    }

    /**
     * Lays out views for the activity's orientation like changeScreen, also setting
     * landscapeFlowTv, then the setting icons, then the double-click hint, then the flow views.
     * The hint step must come before the flow step, which keeps the portrait flow hint hidden
     * while doubleClickHintShowing is true.
     */
    private fun initOrientationViews() {
        verticalMode = !activity.isLandscape
        if (verticalMode) {
            titleContainerRl.visibility = View.VISIBLE
            verticalOperationView.visibility = View.VISIBLE
            verticalHintLl.visibility = View.VISIBLE

            landscapeTitleContainerRl.visibility = View.GONE
            landOperationView.visibility = View.GONE
            landscapeFlowTv.visibility = View.GONE

            playControl.setMaxCount(5.5f)
            operateBtnScroll.invalidate()
        } else {
            titleContainerRl.visibility = View.GONE
            verticalOperationView.visibility = View.GONE
            verticalHintLl.visibility = View.GONE

            landscapeTitleContainerRl.visibility = View.VISIBLE
            landOperationView.visibility = View.VISIBLE
            landscapeFlowTv.visibility = View.VISIBLE

            playControl.setMaxCount(8.5f)
            operateBtnScroll.invalidate()
        }
        if (showSetting) {
            settingIv.visibility = View.VISIBLE
            landscapeSettingIv.visibility = View.VISIBLE
        } else {
            settingIv.visibility = View.GONE
            landscapeSettingIv.visibility = View.GONE
        }

        hideDoubleClickHintRunnable = Runnable {
            hideDoubleClickHint()
        }
        // The hint shows only on the first three creations: stored counts 0, 1 and 2 show it and
        // store count plus one, so from the fourth on the stored 3 skips it. It hides itself after
        // 5 s.
        val doubleClickHintCount = (MultiPlayVariable.DOUBLE_CLICK_HINT_COUNT.get() as Number).toInt()
        if (doubleClickHintCount < 3) {
            flowHintLl.visibility = View.GONE
            doubleClickHintLl.visibility = View.VISIBLE
            doubleClickHintShowing = true

            uiHandler.postDelayed(hideDoubleClickHintRunnable, 5000)

            MultiPlayVariable.DOUBLE_CLICK_HINT_COUNT.set(doubleClickHintCount + 1)
        }

        // Flow display is off when the user declined flow playback or the app's net mode equals
        // 13; otherwise it is on, though the portrait flow hint waits for the double-click hint to
        // close.
        if (!netPlaySelection || AppManager.getInstance().netMode == 13) {
            flowShowing = false
            flowHintLl.visibility = View.GONE
            landscapeFlowTv.visibility = View.GONE
            if (!doubleClickHintShowing) {
                verticalHintLl.visibility = View.GONE
            }
        } else {
            flowShowing = true
            if (!doubleClickHintShowing) {
                flowHintLl.visibility = View.VISIBLE
            }
            landscapeFlowTv.visibility = View.VISIBLE
        }
    }

    /**
     * Makes the bar visible first, then slides it up from 60 dp below its place to 0 over 400 ms;
     * the guard flag is cleared at the end so the next show or hide can run.
     */
    fun showOperateBtnScroll() {
        if (operateBtnAnimating) {
            return
        }
        operateBtnAnimating = true
        operateBtnScroll.visibility = View.VISIBLE
        val hideAnim = ObjectAnimator.ofFloat(
            operateBtnScroll, View.TRANSLATION_Y,
            CommonUtils.dip2px(activity, 60f).toFloat(), 0f
        )
        hideAnim?.duration = 400
        hideAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                operateBtnAnimating = false
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        hideAnim?.start()
    }

    /**
     * Slides the bar from 0 down 60 dp over 400 ms and sets GONE only at the end, so it stays
     * visible while moving; returns early if a slide is already running.
     */
    fun hideOperateBtnScroll() {
        if (operateBtnAnimating) {
            return
        }
        operateBtnAnimating = true
        val hideAnim = ObjectAnimator.ofFloat(
            operateBtnScroll, View.TRANSLATION_Y,
            0f, CommonUtils.dip2px(activity, 60f).toFloat()
        )
        hideAnim?.duration = 400
        hideAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                operateBtnScroll.visibility = View.GONE
                operateBtnAnimating = false
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        hideAnim?.start()
    }

    /**
     * Frees the hint row and restores flow views from flowShowing: flow text in both orientations
     * with the portrait row only in portrait, or everything hidden when flow is off.
     */
    private fun hideDoubleClickHint() {
        doubleClickHintLl.visibility = View.GONE
        doubleClickHintShowing = false

        if (flowShowing) {
            if (verticalMode) {
                verticalHintLl.visibility = View.VISIBLE
            } else {
                verticalHintLl.visibility = View.GONE
            }
            flowHintLl.visibility = View.VISIBLE
            landscapeFlowTv.visibility = View.VISIBLE
        } else {
            verticalHintLl.visibility = View.GONE
            landscapeFlowTv.visibility = View.GONE
        }
    }
    /**
     * No-op when the panel was never inflated or is already GONE; otherwise it slides 200 dp right
     * over 400 ms, then turns GONE and brings the button bar back.
     */
    private fun hidePtzLandLayout() {
        if (ptzLandLayout == null || (ptzLandLayout != null && ptzLandLayout?.visibility == View.GONE)) {
            return
        }
        val hideAnim = ObjectAnimator.ofFloat(
            ptzLandLayout, View.TRANSLATION_X,
            0f, CommonUtils.dip2px(activity, 200f).toFloat()
        )
        hideAnim?.duration = 400
        hideAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                ptzLandLayout?.visibility = View.GONE
                showOperationView(true)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        hideAnim?.start()
    }

    /**
     * Runs only when the panel exists and is not visible: it is made visible at a 200 dp offset
     * and slid to 0, and the button bar is hidden at once rather than after the slide.
     */
    private fun showPtzLandLayout() {
        if (ptzLandLayout != null && (ptzLandLayout == null || ptzLandLayout?.visibility != View.VISIBLE)) {
            ptzLandLayout?.visibility = View.VISIBLE
            val showAnim = ObjectAnimator.ofFloat(
                ptzLandLayout, View.TRANSLATION_X,
                CommonUtils.dip2px(activity, 200f).toFloat(), 0f
            )
            showAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                // In landscape only, the listener gets 3; with two columns, if the selected tile
                // is on screen and its right edge lies past the panel's left edge, the grid
                // scrolls right by the overlap 100 ms later. E.g. a tile at x 500 with width 400
                // (right edge 900) and the panel at x 700 give dx 200.
                override fun onAnimationEnd(animation: Animator?) {
                    try {
                        if (verticalMode || ptzLandLayout == null) {
                            return
                        }
                        operationListener?.onOperationChange(3)
                        if (colNum == 2) {
                            val firstPos = layoutManager.findFirstVisibleItemPosition()
                            val lastPos = layoutManager.findLastVisibleItemPosition()
                            if (currentSelectIndex in (firstPos..lastPos)) {
                                // Child index is the adapter position minus the first visible one,
                                // e.g. selection 5 with first visible 4 reads child 1. Any
                                // exception here, such as a null child, is caught below and
                                // printed.
                                val childView =
                                    multiViewRv.getChildAt(currentSelectIndex - firstPos)
                                val arr1 = IntArray(2)
                                childView.getLocationOnScreen(arr1)

                                val arr2 = IntArray(2)
                                ptzLandLayout!!.getLocationOnScreen(arr2)
                                val dx = arr1[0] + childView.width - arr2[0]
                                if (dx > 0) {
                                    multiViewRv.postDelayed({
                                        multiViewRv.smoothScrollBy(dx, 0)
                                    }, 100)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            showAnim?.duration = 400
            showAnim?.start()

            showOperationView(false)
        }
    }

    /**
     * Portrait counterpart of hidePtzLandLayout: slides 200 dp down, then turns GONE and brings
     * the button bar back.
     */
    private fun hidePtzVerticalLayout() {
        if (ptzVerticalLayout == null || (ptzVerticalLayout != null && ptzVerticalLayout?.visibility == View.GONE)) {
            return
        }
        val hideAnim = ObjectAnimator.ofFloat(
            ptzVerticalLayout, View.TRANSLATION_Y,
            0f, CommonUtils.dip2px(activity, 200f).toFloat()
        )
        hideAnim?.duration = 400
        hideAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                ptzVerticalLayout?.visibility = View.GONE
                showOperationView(true)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        hideAnim?.start()
    }

    /**
     * Skips when not inflated or already visible; slides the panel up from 200 dp below and hides
     * the button bar at once.
     */
    private fun showPtzVerticalLayout() {
        if (ptzVerticalLayout == null || (ptzVerticalLayout != null && ptzVerticalLayout?.visibility == View.VISIBLE)) {
            return
        }
        ptzVerticalLayout?.visibility = View.VISIBLE
        val showAnim = ObjectAnimator.ofFloat(
            ptzVerticalLayout, View.TRANSLATION_Y,
            CommonUtils.dip2px(activity, 200f).toFloat(), 0f
        )
        showAnim?.duration = 400
        showAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                try {
                    if (!verticalMode || ptzVerticalLayout == null) {
                        return
                    }
                    val firstPos = layoutManager.findFirstVisibleItemPosition()
                    val lastPos = layoutManager.findLastVisibleItemPosition()
                    if (currentSelectIndex in (firstPos..lastPos)) {
                        val childView =
                            multiViewRv.getChildAt(currentSelectIndex - firstPos)
                        val arr1 = IntArray(2)
                        childView.getLocationOnScreen(arr1)
                        val arr2 = IntArray(2)
                        ptzVerticalLayout!!.getLocationOnScreen(arr2)
                        // dy is how far the tile's bottom reaches below the panel's top, taking
                        // the panel as sitting just above the navigation bar. E.g. tile top 1200
                        // and height 500 (bottom 1700), screen 2000, bar 100 and panel 400 put the
                        // panel top at 1500 and give dy 200. Here the listener gets 3 only when a
                        // scroll is needed, whatever the column count.
                        val dy = arr1[1] + childView.height -
                                (LocalInfo.getInstance().screenHeight - LocalInfo.getInstance().navigationBarHeight - ptzVerticalLayout!!.height)
                        if (dy > 0) {
                            operationListener?.onOperationChange(3)
                            multiViewRv.postDelayed({
                                multiViewRv.smoothScrollBy(0, dy)
                            }, 100)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        showAnim?.start()

        showOperationView(false)
    }

    /**
     * With quick, an inflated panel turns GONE at once with its flag cleared, and no toast or
     * button bar follows. Otherwise it slides 200 dp right unless absent, already GONE or
     * mid-slide, and at the end shows the talk-closed toast and the button bar.
     */
    private fun hideTalkLandLayout(quick: Boolean = false) {
        if (quick && talkLandLayout != null) {
            talkLandAnimating = false
            talkLandLayout?.visibility = View.GONE
            return
        }
        if (talkLandLayout == null || (talkLandLayout != null && talkLandLayout?.visibility == View.GONE) || talkLandAnimating) {
            return
        }
        talkLandAnimating = true
        val hideAnim = ObjectAnimator.ofFloat(
            talkLandLayout, View.TRANSLATION_X,
            0f, CommonUtils.dip2px(activity, 200f).toFloat()
        )
        hideAnim?.duration = 400
        hideAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                talkLandAnimating = false

                talkLandLayout?.visibility = View.GONE
                ToastUtils.showShort(R.string.liveplay_talking_close)
                showOperationView(true)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        hideAnim?.start()
    }

    /**
     * Works like showPtzLandLayout plus the talkLandAnimating guard, and sends 2 instead of 3. The
     * flag is cleared at the start of onAnimationEnd, before the early return, so that return
     * cannot leave it set.
     */
    private fun showTalkLandLayout() {
        if (talkLandLayout != null && (talkLandLayout == null || talkLandLayout?.visibility != View.VISIBLE) && !talkLandAnimating) {
            talkLandAnimating = true
            talkLandLayout?.visibility = View.VISIBLE
            val showAnim = ObjectAnimator.ofFloat(
                talkLandLayout, View.TRANSLATION_X,
                CommonUtils.dip2px(activity, 200f).toFloat(), 0f
            )
            showAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    talkLandAnimating = false
                    try {
                        if (verticalMode || talkLandLayout == null) {
                            return
                        }
                        operationListener?.onOperationChange(2)

                        if (colNum == 2) {
                            val firstPos = layoutManager.findFirstVisibleItemPosition()
                            val lastPos = layoutManager.findLastVisibleItemPosition()
                            if (currentSelectIndex in (firstPos..lastPos)) {
                                val childView =
                                    multiViewRv.getChildAt(currentSelectIndex - firstPos)
                                val arr1 = IntArray(2)
                                childView.getLocationOnScreen(arr1)

                                val arr2 = IntArray(2)
                                talkLandLayout!!.getLocationOnScreen(arr2)
                                val dx = arr1[0] + childView.width - arr2[0]
                                if (dx > 0) {
                                    multiViewRv.postDelayed({
                                        multiViewRv.smoothScrollBy(dx, 0)
                                    }, 100)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            showAnim?.duration = 400
            showAnim?.start()

            showOperationView(false)
        }
    }

    /**
     * Portrait counterpart of hideTalkLandLayout, sliding 200 dp down instead of right.
     */
    private fun hideTalkVerticalLayout(quick: Boolean = false) {
        if (quick && talkVerticalLayout != null) {
            talkVerticalAnimating = false
            talkVerticalLayout?.visibility = View.GONE
            return
        }
        if (talkVerticalLayout == null || (talkVerticalLayout != null && talkVerticalLayout?.visibility == View.GONE) || talkVerticalAnimating) {
            return
        }
        talkVerticalAnimating = true
        val hideAnim = ObjectAnimator.ofFloat(
            talkVerticalLayout, View.TRANSLATION_Y,
            0f, CommonUtils.dip2px(activity, 200f).toFloat()
        )
        hideAnim?.duration = 400
        hideAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                talkVerticalAnimating = false
                talkVerticalLayout?.visibility = View.GONE
                ToastUtils.showShort(R.string.liveplay_talking_close)
                showOperationView(true)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        hideAnim?.start()
    }

    /**
     * Skips when not inflated, already visible or mid-slide; otherwise slides up from 200 dp
     * below, hides the button bar at once, and on finishing in portrait scrolls the tile clear of
     * the panel as showPtzVerticalLayout does, sending 2.
     */
    private fun showTalkVerticalLayout() {
        if (talkVerticalLayout == null || (talkVerticalLayout != null && talkVerticalLayout?.visibility == View.VISIBLE) || talkVerticalAnimating) {
            return
        }
        talkVerticalAnimating = true
        talkVerticalLayout?.visibility = View.VISIBLE
        val showAnim = ObjectAnimator.ofFloat(
            talkVerticalLayout, View.TRANSLATION_Y,
            CommonUtils.dip2px(activity, 200f).toFloat(), 0f
        )
        showAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                talkVerticalAnimating = false
                try {
                    if (!verticalMode || talkVerticalLayout == null) {
                        return
                    }
                    val firstPos = layoutManager.findFirstVisibleItemPosition()
                    val lastPos = layoutManager.findLastVisibleItemPosition()
                    if (currentSelectIndex in (firstPos..lastPos)) {
                        val childView =
                            multiViewRv.getChildAt(currentSelectIndex - firstPos)
                        val arr1 = IntArray(2)
                        childView.getLocationOnScreen(arr1)
                        val arr2 = IntArray(2)
                        talkVerticalLayout!!.getLocationOnScreen(arr2)
                        val dy = arr1[1] + childView.height -
                                (LocalInfo.getInstance().screenHeight - LocalInfo.getInstance().navigationBarHeight - talkVerticalLayout!!.height)
                        if (dy > 0) {
                            operationListener?.onOperationChange(2)
                            multiViewRv.postDelayed({
                                multiViewRv.smoothScrollBy(0, dy)
                            }, 100)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        showAnim?.duration = 400
        showAnim?.start()

        showOperationView(false)
    }

    /**
     * Picks the starting column count, then builds layoutManager and the scroll helper. The first
     * visit to multi-play, tracked by HAS_IN_MULTIPLAY, forces one column whatever the schema or
     * item count, and sets the flag so later visits use the normal rule.
     */
    private fun initRecyclerView() {
        if (dataSize <= 1) {
            modeChangeIv.visibility = View.GONE
            landscapeModeChangeIv.visibility = View.GONE
            colNum = 1
        } else {
            modeChangeIv.visibility = View.VISIBLE
            landscapeModeChangeIv.visibility = View.VISIBLE
            colNum = if (getCardSchema() == 1) {
                1
            } else {
                2
            }
        }
        if (!(MultiPlayVariable.HAS_IN_MULTIPLAY.get() as Boolean)) {
            MultiPlayVariable.HAS_IN_MULTIPLAY.set(true)
            colNum = 1
        }
        // Icons follow colNum: list images for one column, square images for two.
        if (colNum == 1) {
            modeChangeIv.setImageResource(R.drawable.moreview_icon_mode_list)
            landscapeModeChangeIv.setImageResource(R.drawable.moreview_icon_change_mode_land_list)
        } else {
            modeChangeIv.setImageResource(R.drawable.moreview_icon_mode_square)
            landscapeModeChangeIv.setImageResource(R.drawable.moreview_icon_change_mode_land_square)
        }
        // Clears operateBtnAnimating before hiding so a running show slide cannot make
        // hideOperateBtnScroll return early and drop the timed hide.
        hideControlRunnable = Runnable {
            operateBtnAnimating = false
            hideOperateBtnScroll()
        }

        // A vertical grid in portrait scrolls down; a horizontal one in landscape scrolls
        // sideways.
        layoutManager =
            GridLayoutManager(activity, colNum, if (activity.isLandscape) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
        // Children are recycled when the RecyclerView is detached from its window.
        layoutManager.recycleChildrenOnDetach = true
        multiViewRv.layoutManager = layoutManager
        recyclerScrollUtil = RecyclerScrollUtil(multiViewRv, layoutManager)
        recyclerScrollUtil.setOnMoveListener(object : RecyclerScrollUtil.OnMoveListener {
            // Called when RecyclerScrollUtil finishes a move. After a rotation it clears
            // changingScreen, reports the new window count and has the listener reset its start
            // flags for the visible range; in every case it then starts the visible tiles and
            // stops the rest.
            override fun onMoveFinish() {
                if (changingScreen) {
                    changingScreen = false
                    notifyPlayWindowCount()

                    val firstPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                    operationListener?.resetStartFlag(firstPosition, lastPosition)
                }
                startItemsInRangeAndStopOthers(false)
            }
        })

        // The helper is switched off around a column change in onViewClick and switched on again
        // there; here it starts active.
        recyclerScrollUtil.active()

        multiViewRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts tiles when a scroll settles, except during a rotation, where onMoveFinish
            // does it once the move completes.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !changingScreen) {
                    startItemsInRangeAndStopOthers(false)
                }
            }

        })
        // No views stay in the view cache, so off-screen tiles go straight to the recycled pool
        // and are rebound when they return.
        multiViewRv.setItemViewCacheSize(0)
    }

    /**
     * Counts visible tiles 100 ms later, after layout, as last minus first plus one; e.g.
     * positions 2 to 5 give 4.
     */
    private fun notifyPlayWindowCount() {
        multiViewRv.postDelayed({
            val firstPos = layoutManager.findFirstVisibleItemPosition()
            val lastPos = layoutManager.findLastVisibleItemPosition()
            operationListener?.changePlayWindowCount(lastPos - firstPos + 1)
        }, 100)
    }

    /**
     * Any status other than REQUESTING or OPERATING closes the panel, re-enables the mode switch
     * and sends 1. Otherwise the panel is inflated once and shown, its capture and record buttons
     * mirror extendOperationInfo1 and 2, and the mode switch is locked while PTZ is active.
     */
    private fun updatePtzVerticalView(operationInfo: OperationInfo) {
        if (operationInfo.operationStatus != OperationStatus.REQUESTING
            && operationInfo.operationStatus != OperationStatus.OPERATING
        ) {
            hidePtzVerticalLayout()
            setModeChangeClickable(true)

            operationListener?.onOperationChange(1)
            return
        }

        if (ptzVerticalLayout == null) {
            // A ViewStub inflates only once, so the null check limits this to the first call; the
            // panel starts GONE so the visibility guard in showPtzVerticalLayout lets its slide
            // run.
            ptzVerticalLayout = ptzVerticalVs.inflate()
            ptzVerticalCaptureIv = ptzVerticalLayout?.findViewById(R.id.ptz_capture_vertical)
            ptzVerticalRecordIv = ptzVerticalLayout?.findViewById(R.id.ptz_record_vertical)
            ptzVerticalCloseIv = ptzVerticalLayout?.findViewById(R.id.ptz_close)
            ptzVerticalCircle = ptzVerticalLayout?.findViewById(R.id.ptz_control_circle)

            ptzVerticalLayout?.visibility = View.GONE
        }
        showPtzVerticalLayout()

        val captureOperationInfo = operationInfo.extendOperationInfo1
        val recordOperationInfo = operationInfo.extendOperationInfo2
        // A missing extend info hides its button; otherwise the button is disabled for DISABLE and
        // selected for OPERATING.
        if (captureOperationInfo != null) {
            ptzVerticalCaptureIv?.isEnabled = captureOperationInfo.operationStatus != OperationStatus.DISABLE
            ptzVerticalCaptureIv?.isSelected = captureOperationInfo.operationStatus == OperationStatus.OPERATING
            ptzVerticalCaptureIv?.visibility = View.VISIBLE
        } else {
            ptzVerticalCaptureIv?.visibility = View.GONE
        }
        if (recordOperationInfo != null) {
            ptzVerticalRecordIv?.isEnabled = recordOperationInfo.operationStatus != OperationStatus.DISABLE
            ptzVerticalRecordIv?.isSelected = recordOperationInfo.operationStatus == OperationStatus.OPERATING
            ptzVerticalRecordIv?.visibility = View.VISIBLE
        } else {
            ptzVerticalRecordIv?.visibility = View.GONE
        }

        // Listeners are set again on every call; the click, close and touch listeners are fixed
        // properties, while the direction listener is a new object each time.
        ptzVerticalLayout?.setOnClickListener(ptzVerticalLayoutClickListener)

        ptzVerticalCloseIv?.setOnClickListener(ptzVerticalCloseListener)
        ptzVerticalCaptureIv?.setOnClickListener(ptzVerticalCaptureListener)
        ptzVerticalRecordIv?.setOnClickListener(ptzVerticalRecordListener)
        ptzVerticalCircle?.setOnTouchListener(ptzVerticalCircleTouchListener)
        ptzVerticalCircle?.setDirectionListener(object : PtzControlCircle.OnDirectionListener {
            override fun onPtzEnd() {
                operationListener?.onPtzDragDirection(0, false)
            }

            // dir 1, 2, 3 and 4 from the circle map to actions 2, 3, 0 and 1; any other value
            // sends -1. onPtzEnd sends 0 with false.
            override fun onPtzMove(dir: Int, distance: Float, rate: Float) {
                var ptzMoveAction = -1
                when (dir) {
                    1 -> {
                        ptzMoveAction = 2
                    }
                    2 -> {
                        ptzMoveAction = 3
                    }
                    3 -> {
                        ptzMoveAction = 0
                    }
                    4 -> {
                        ptzMoveAction = 1
                    }
                }
                operationListener?.onPtzDragDirection(ptzMoveAction, true)
            }
        })

        setModeChangeClickable(false)
    }

    /**
     * Landscape twin of updatePtzVerticalView with the same status rule and direction mapping; the
     * landscape panel is searched with the same view ids as the portrait one.
     */
    private fun updatePtzLandView(operationInfo: OperationInfo) {
        if (operationInfo.operationStatus != OperationStatus.REQUESTING
            && operationInfo.operationStatus != OperationStatus.OPERATING
        ) {
            hidePtzLandLayout()
            setModeChangeClickable(true)

            operationListener?.onOperationChange(1)
            return
        }
        if (ptzLandLayout == null) {
            ptzLandLayout = ptzLandVs.inflate()
            ptzLandCaptureIv = ptzLandLayout?.findViewById(R.id.ptz_capture_vertical)
            ptzLandRecordIv = ptzLandLayout?.findViewById(R.id.ptz_record_vertical)
            ptzLandCloseIv = ptzLandLayout?.findViewById(R.id.ptz_close)
            ptzLandCircle = ptzLandLayout?.findViewById(R.id.ptz_control_circle)

            ptzLandLayout?.visibility = View.GONE
        }
        showPtzLandLayout()

        val captureOperationInfo = operationInfo.extendOperationInfo1
        val recordOperationInfo = operationInfo.extendOperationInfo2
        if (captureOperationInfo != null) {
            ptzLandCaptureIv?.isEnabled = captureOperationInfo.operationStatus != OperationStatus.DISABLE
            ptzLandCaptureIv?.isSelected = captureOperationInfo.operationStatus == OperationStatus.OPERATING
            ptzLandCaptureIv?.visibility = View.VISIBLE
        } else {
            ptzLandCaptureIv?.visibility = View.GONE
        }
        if (recordOperationInfo != null) {
            ptzLandRecordIv?.isEnabled = recordOperationInfo.operationStatus != OperationStatus.DISABLE
            ptzLandRecordIv?.isSelected = recordOperationInfo.operationStatus == OperationStatus.OPERATING
            ptzLandRecordIv?.visibility = View.VISIBLE
        } else {
            ptzLandRecordIv?.visibility = View.GONE
        }

        ptzLandLayout?.setOnClickListener(ptzLandLayoutClickListener)

        ptzLandCloseIv?.setOnClickListener(ptzLandCloseListener)
        ptzLandCaptureIv?.setOnClickListener(ptzLandCaptureListener)
        ptzLandRecordIv?.setOnClickListener(ptzLandRecordListener)
        ptzLandCircle?.setOnTouchListener(ptzLandCircleTouchListener)
        ptzLandCircle?.setDirectionListener(object : PtzControlCircle.OnDirectionListener {
            override fun onPtzEnd() {
                operationListener?.onPtzDragDirection(0, false)
            }

            override fun onPtzMove(dir: Int, distance: Float, rate: Float) {
                var ptzMoveAction = -1
                when (dir) {
                    1 -> {
                        ptzMoveAction = 2
                    }
                    2 -> {
                        ptzMoveAction = 3
                    }
                    3 -> {
                        ptzMoveAction = 0
                    }
                    4 -> {
                        ptzMoveAction = 1
                    }
                }
                operationListener?.onPtzDragDirection(ptzMoveAction, true)
            }
        })

        setModeChangeClickable(false)
    }

    /**
     * Talk keeps its panel open on FAIL as well, so the failure hint and retry can show; any
     * status outside REQUESTING, OPERATING and FAIL closes it with the slide and the talk-closed
     * toast.
     */
    private fun updateTalkVerticalView(operationInfo: OperationInfo) {
        if (operationInfo.operationStatus != OperationStatus.REQUESTING
            && operationInfo.operationStatus != OperationStatus.OPERATING
            && operationInfo.operationStatus != OperationStatus.FAIL
        ) {
            hideTalkVerticalLayout()
            setModeChangeClickable(true)

            operationListener?.onOperationChange(1)
            return
        }
        if (talkVerticalLayout == null) {
            talkVerticalLayout = talkVerticalVs.inflate()
            talkVerticalBtn = talkVerticalLayout?.findViewById(R.id.talk_vertical_status_btn)
            talkVerticalWave = talkVerticalLayout?.findViewById(R.id.talk_vertical_sound_wave)
            talkVerticalHint = talkVerticalLayout?.findViewById(R.id.talk_vertical_status_hint)
            talkVerticalRetry = talkVerticalLayout?.findViewById(R.id.talk_vertical_status_retry)
            talkVerticalCaptureIv = talkVerticalLayout?.findViewById(R.id.talk_vertical_capture)
            talkVerticalRecordIv = talkVerticalLayout?.findViewById(R.id.talk_vertical_record)
            talkVerticalCloseIv = talkVerticalLayout?.findViewById(R.id.talk_vertical_close)

            talkVerticalLayout?.visibility = View.GONE
        }
        talkVerticalLayout?.setOnClickListener(talkVerticalLayoutClickListener)
        talkVerticalCloseIv?.setOnClickListener(talkVerticalCloseListener)
        talkVerticalCaptureIv?.setOnClickListener(talkVerticalCaptureListener)
        talkVerticalRecordIv?.setOnClickListener(talkVerticalRecordListener)
        talkVerticalRetry?.setOnClickListener(talkVerticalRetryListener)
        // A new listener on each call captures this call's operationInfo, so press-to-talk works
        // only while the latest pushed status is OPERATING; otherwise false leaves the touch
        // unconsumed. Down starts the talking animations and reports true; up or cancel restores
        // the idle images and reports false.
        talkVerticalBtn?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (operationInfo.operationStatus != OperationStatus.OPERATING) {
                    return false
                }
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        talkVerticalHint?.setText(R.string.liveplay_up_listen)
                        talkVerticalBtn?.setBackgroundResource(R.drawable.anim_talk_switch_btn)
                        (talkVerticalBtn?.background as? AnimationDrawable)?.start()
                        talkVerticalWave?.setBackgroundResource(R.drawable.anim_talking)
                        (talkVerticalWave?.background as? AnimationDrawable)?.start()
                        operationListener?.onTalkTransportModeCheck(true)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        talkVerticalHint?.setText(R.string.liveplay_press_to_talk)
                        talkVerticalBtn?.setBackgroundResource(R.drawable.playview_talk_btn_01)
                        talkVerticalWave?.setBackgroundResource(R.drawable.playview_talk_soundwave_light)
                        operationListener?.onTalkTransportModeCheck(false)
                    }
                }
                return true
            }

        })
        showTalkVerticalLayout()
        // REQUESTING greys the button and hides the hint while keeping its space (INVISIBLE); FAIL
        // shows a hint and maybe a retry; OPERATING shows the idle press-to-talk state.
        if (operationInfo.operationStatus == OperationStatus.REQUESTING) {
            talkVerticalRetry?.visibility = View.GONE
            talkVerticalHint?.setText(R.string.liveplay_talking_wait)
            talkVerticalHint?.visibility = View.INVISIBLE
            talkVerticalBtn?.setBackgroundResource(R.drawable.playview_talk_btn_grey)
            talkVerticalWave?.setBackgroundResource(R.drawable.playview_talk_wait_1)
        } else if (operationInfo.operationStatus == OperationStatus.FAIL) {
            talkVerticalHint?.visibility = View.VISIBLE

            // These four result codes get a different hint and no retry; every other failure code
            // offers retry.
            if (operationInfo.resultCode == 361010
                || operationInfo.resultCode == 380077
                || operationInfo.resultCode == 460010
                || operationInfo.resultCode == 560301
            ) {
                talkVerticalHint?.setText(R.string.liveplay_talking_now_hint)
                talkVerticalRetry?.visibility = View.GONE
            } else {
                talkVerticalHint?.setText(R.string.liveplay_talking_fail)
                talkVerticalRetry?.visibility = View.VISIBLE
            }
            talkVerticalBtn?.setBackgroundResource(R.drawable.playview_talk_btn_grey)
            talkVerticalWave?.setBackgroundResource(R.drawable.playview_talk_soundwave)
        } else {
            talkVerticalHint?.visibility = View.VISIBLE
            talkVerticalHint?.setText(R.string.liveplay_press_to_talk)
            talkVerticalBtn?.setBackgroundResource(R.drawable.playview_talk_btn_01)
            talkVerticalWave?.setBackgroundResource(R.drawable.playview_talk_soundwave_light)

            talkVerticalRetry?.visibility = View.GONE
        }

        val captureOperationInfo = operationInfo.extendOperationInfo1
        val recordOperationInfo = operationInfo.extendOperationInfo2
        if (captureOperationInfo != null) {
            talkVerticalCaptureIv?.isEnabled = captureOperationInfo.operationStatus != OperationStatus.DISABLE
            talkVerticalCaptureIv?.isSelected = captureOperationInfo.operationStatus == OperationStatus.OPERATING
            talkVerticalCaptureIv?.visibility = View.VISIBLE
        } else {
            talkVerticalCaptureIv?.visibility = View.GONE
        }
        if (recordOperationInfo != null) {
            talkVerticalRecordIv?.isEnabled = recordOperationInfo.operationStatus != OperationStatus.DISABLE
            talkVerticalRecordIv?.isSelected = recordOperationInfo.operationStatus == OperationStatus.OPERATING
            talkVerticalRecordIv?.visibility = View.VISIBLE
        } else {
            talkVerticalRecordIv?.visibility = View.GONE
        }

        setModeChangeClickable(false)
    }

    /**
     * Landscape twin of updateTalkVerticalView, with the same status rule, touch handling, hint
     * texts and result codes.
     */
    private fun updateTalkLandView(operationInfo: OperationInfo) {
        if (operationInfo.operationStatus != OperationStatus.REQUESTING
            && operationInfo.operationStatus != OperationStatus.OPERATING
            && operationInfo.operationStatus != OperationStatus.FAIL
        ) {
            hideTalkLandLayout()
            setModeChangeClickable(true)

            operationListener?.onOperationChange(1)
            return
        }
        if (talkLandLayout == null) {
            talkLandLayout = talkLandVs.inflate()
            talkLandBtn = talkLandLayout?.findViewById(R.id.talk_land_status_btn)
            talkLandWave = talkLandLayout?.findViewById(R.id.talk_land_sound_wave)
            talkLandHint = talkLandLayout?.findViewById(R.id.talk_land_status_hint)
            talkLandRetry = talkLandLayout?.findViewById(R.id.talk_land_status_retry)
            talkLandCaptureIv = talkLandLayout?.findViewById(R.id.talk_land_capture)
            talkLandRecordIv = talkLandLayout?.findViewById(R.id.talk_land_record)
            talkLandCloseIv = talkLandLayout?.findViewById(R.id.talk_land_close)

            talkLandLayout?.visibility = View.GONE
        }
        talkLandLayout?.setOnClickListener(talkLandLayoutClickListener)
        talkLandCloseIv?.setOnClickListener(talkLandCloseListener)
        talkLandCaptureIv?.setOnClickListener(talkLandCaptureListener)
        talkLandRecordIv?.setOnClickListener(talkLandRecordListener)
        talkLandRetry?.setOnClickListener(talkLandRetryListener)
        talkLandBtn?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (operationInfo.operationStatus != OperationStatus.OPERATING) {
                    return false
                }
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        talkLandHint?.setText(R.string.liveplay_up_listen)
                        talkLandBtn?.setBackgroundResource(R.drawable.anim_talk_switch_btn)
                        (talkLandBtn?.background as? AnimationDrawable)?.start()
                        talkLandWave?.setBackgroundResource(R.drawable.anim_talking)
                        (talkLandWave?.background as? AnimationDrawable)?.start()
                        operationListener?.onTalkTransportModeCheck(true)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        talkLandHint?.setText(R.string.liveplay_press_to_talk)
                        talkLandBtn?.setBackgroundResource(R.drawable.playview_talk_btn_01)
                        talkLandWave?.setBackgroundResource(R.drawable.playview_talk_soundwave_light)
                        operationListener?.onTalkTransportModeCheck(false)
                    }
                }
                return true
            }

        })
        showTalkLandLayout()
        if (operationInfo.operationStatus == OperationStatus.REQUESTING) {
            talkLandRetry?.visibility = View.GONE
            talkLandHint?.setText(R.string.liveplay_talking_wait)
            talkLandHint?.visibility = View.INVISIBLE
            talkLandBtn?.setBackgroundResource(R.drawable.playview_talk_btn_grey)
            talkLandWave?.setBackgroundResource(R.drawable.playview_talk_wait_1)
        } else if (operationInfo.operationStatus == OperationStatus.FAIL) {
            talkLandHint?.visibility = View.VISIBLE

            if (operationInfo.resultCode == 361010
                || operationInfo.resultCode == 380077
                || operationInfo.resultCode == 460010
                || operationInfo.resultCode == 560301
            ) {
                talkLandHint?.setText(R.string.liveplay_talking_now_hint)
                talkLandRetry?.visibility = View.GONE
            } else {
                talkLandHint?.setText(R.string.liveplay_talking_fail)
                talkLandRetry?.visibility = View.VISIBLE
            }
            talkLandBtn?.setBackgroundResource(R.drawable.playview_talk_btn_grey)
            talkLandWave?.setBackgroundResource(R.drawable.playview_talk_soundwave)
        } else {
            talkLandHint?.visibility = View.VISIBLE
            talkLandHint?.setText(R.string.liveplay_press_to_talk)
            talkLandBtn?.setBackgroundResource(R.drawable.playview_talk_btn_01)
            talkLandWave?.setBackgroundResource(R.drawable.playview_talk_soundwave_light)

            talkLandRetry?.visibility = View.GONE
        }

        val captureOperationInfo = operationInfo.extendOperationInfo1
        val recordOperationInfo = operationInfo.extendOperationInfo2
        if (captureOperationInfo != null) {
            talkLandCaptureIv?.isEnabled = captureOperationInfo.operationStatus != OperationStatus.DISABLE
            talkLandCaptureIv?.isSelected = captureOperationInfo.operationStatus == OperationStatus.OPERATING
            talkLandCaptureIv?.visibility = View.VISIBLE
        } else {
            talkLandCaptureIv?.visibility = View.GONE
        }
        if (recordOperationInfo != null) {
            talkLandRecordIv?.isEnabled = recordOperationInfo.operationStatus != OperationStatus.DISABLE
            talkLandRecordIv?.isSelected = recordOperationInfo.operationStatus == OperationStatus.OPERATING
            talkLandRecordIv?.visibility = View.VISIBLE
        } else {
            talkLandRecordIv?.visibility = View.GONE
        }

        setModeChangeClickable(false)
    }

    /**
     * ButterKnife routes clicks on these eight ids here; a locked mode switch is not clickable, so
     * it delivers no click.
     */
    @OnClick(
        R.id.back_fl,
        R.id.landscape_back_iv,
        R.id.mode_change_iv,
        R.id.landscape_mode_change_iv,
        R.id.land_mode_change_wrap,
        R.id.setting_iv,
        R.id.landscape_setting_iv,
        R.id.iv_double_click_hint_close
    )
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.back_fl, R.id.landscape_back_iv -> {

                // Passes the activity's launch flag, its device serial (an empty string when null)
                // and its channel number.
                operationListener?.onBackPress(activity.mFromLive, activity.deviceSerial ?: "", activity.channelNo)
            }
            R.id.mode_change_iv, R.id.landscape_mode_change_iv -> {
                // Clicks within 300 ms of the last accepted one are ignored; e.g. accepted at 1000
                // ms, dropped at 1200, accepted at 1350.
                if ((System.currentTimeMillis() - lastModeChangeTime) < 300) {
                    return
                }
                lastModeChangeTime = System.currentTimeMillis()
                // Hides the bar, stops any fling and switches the scroll helper off so no
                // onMoveFinish fires while the span changes; the tile to keep is chosen as in
                // changeScreen.
                showOperationView(false, false)
                multiViewRv.stopScroll()
                recyclerScrollUtil.inactive()
                val firstVisiPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisiPosition = layoutManager.findLastVisibleItemPosition()
                var moveToPosition = firstVisiPosition
                if (currentSelectIndex in (firstVisiPosition..lastVisiPosition)) {
                    moveToPosition = currentSelectIndex
                }
                if (colNum == 1) {
                    colNum = 2
                    modeChangeIv.setImageResource(R.drawable.moreview_icon_mode_square)
                    landscapeModeChangeIv.setImageResource(R.drawable.moreview_icon_change_mode_land_square)
                } else {
                    colNum = 1
                    modeChangeIv.setImageResource(R.drawable.moreview_icon_mode_list)
                    landscapeModeChangeIv.setImageResource(R.drawable.moreview_icon_change_mode_land_list)
                }
                // The listener learns the new count before spanCount changes; 100 ms later the
                // window count is scheduled, the helper is switched on and the kept tile is
                // scrolled to after a further 50 ms.
                operationListener?.onModeChanged(colNum)
                layoutManager.spanCount = colNum
                multiViewRv.postDelayed({
                    notifyPlayWindowCount()

                    recyclerScrollUtil.active()
                    scrollToPosition(moveToPosition)
                }, 100)
            }
            R.id.land_mode_change_wrap -> {
            }
            R.id.setting_iv, R.id.landscape_setting_iv -> {

                operationListener?.onNvrSettingClick()
            }
            R.id.iv_double_click_hint_close -> {
                // Closing the hint by hand cancels its pending 5 s auto-hide so it does not run a
                // second time.
                uiHandler.removeCallbacks(hideDoubleClickHintRunnable)
                hideDoubleClickHint()
            }
        }
    }

    /**
     * Returns early when already in the wanted state, judged by the portrait icon alone, with the
     * landscape icon always changed alongside. The image follows colNum at call time, using the
     * dis variants while locked.
     */
    private fun setModeChangeClickable(clickable: Boolean) {
        if (clickable) {
            if (modeChangeIv.isClickable) {
                return
            }
            modeChangeIv.isClickable = true
            landscapeModeChangeIv.isClickable = true

            if (colNum == 2) {
                modeChangeIv.setImageResource(R.drawable.moreview_icon_mode_square)
                landscapeModeChangeIv.setImageResource(R.drawable.moreview_icon_change_mode_land_square)
            } else {
                modeChangeIv.setImageResource(R.drawable.moreview_icon_mode_list)
                landscapeModeChangeIv.setImageResource(R.drawable.moreview_icon_change_mode_land_list)
            }
        } else {
            if (!modeChangeIv.isClickable) {
                return
            }
            modeChangeIv.isClickable = false
            landscapeModeChangeIv.isClickable = false

            if (colNum == 2) {
                modeChangeIv.setImageResource(R.drawable.moreview_icon_mode_square_dis)
                landscapeModeChangeIv.setImageResource(R.drawable.moreview_icon_change_mode_land_square_dis)
            } else {
                modeChangeIv.setImageResource(R.drawable.moreview_icon_mode_list_dis)
                landscapeModeChangeIv.setImageResource(R.drawable.moreview_icon_change_mode_land_list_dis)
            }
        }
    }

    /**
     * Panel button listeners are created after init; capture and record forward to the same
     * listener calls as the button bar.
     */
    private val ptzVerticalCaptureListener = View.OnClickListener {
        operationListener?.onCaptureClick()
    }

    private val ptzVerticalRecordListener = View.OnClickListener {
        operationListener?.onRecordClick()
    }

    /**
     * Returns false so the circle's own touch handling still runs.
     */
    private val ptzVerticalCircleTouchListener = View.OnTouchListener { _, _ ->
        false
    }

    /**
     * An empty listener makes the panel clickable, so taps on its background are consumed and do
     * not reach views beneath it.
     */
    private val ptzVerticalLayoutClickListener = View.OnClickListener { }

    /**
     * Animated hide, then 1 to the listener, as in every panel close.
     */
    private val ptzVerticalCloseListener = View.OnClickListener {
        hidePtzVerticalLayout()

        operationListener?.onOperationChange(1)
    }


    private val ptzLandLayoutClickListener = View.OnClickListener { }

    private val ptzLandCloseListener = View.OnClickListener {
        hidePtzLandLayout()

        operationListener?.onOperationChange(1)
    }

    private val ptzLandCircleTouchListener = View.OnTouchListener { _, _ ->
        false
    }

    private val ptzLandRecordListener = View.OnClickListener {
        operationListener?.onRecordClick()
    }

    private val ptzLandCaptureListener = View.OnClickListener {
        operationListener?.onCaptureClick()
    }


    private val talkVerticalLayoutClickListener = View.OnClickListener { }

    private val talkVerticalCloseListener = View.OnClickListener {
        hideTalkVerticalLayout()

        operationListener?.onOperationChange(1)
    }


    private val talkVerticalCaptureListener = View.OnClickListener {
        operationListener?.onCaptureClick()
    }


    private val talkVerticalRecordListener = View.OnClickListener {
        operationListener?.onRecordClick()
    }

    /**
     * Closes the panel, then calls onTalkClick, the same call the talk button makes, to ask for
     * talk again.
     */
    private val talkVerticalRetryListener = View.OnClickListener {
        hideTalkVerticalLayout()

        operationListener?.onOperationChange(1)

        operationListener?.onTalkClick()
    }


    private val talkLandLayoutClickListener = View.OnClickListener { }


    private val talkLandCloseListener = View.OnClickListener {
        hideTalkLandLayout()

        operationListener?.onOperationChange(1)
    }

    private val talkLandCaptureListener = View.OnClickListener {
        operationListener?.onCaptureClick()
    }

    private val talkLandRecordListener = View.OnClickListener {
        operationListener?.onRecordClick()
    }

    /**
     * Landscape counterpart of the portrait retry: slide-out hide, then 1, then a fresh talk
     * request.
     */
    private val talkLandRetryListener = View.OnClickListener {
        hideTalkLandLayout()

        operationListener?.onOperationChange(1)

        operationListener?.onTalkClick()
    }
}
