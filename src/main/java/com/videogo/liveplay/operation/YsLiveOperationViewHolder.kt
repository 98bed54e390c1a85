package com.videogo.liveplay.operation

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.liveplay.widget.PlayViewLayout
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.widget.PlayComponentAutoFocusView
import com.videogo.stat.HikStat
import com.videogo.widget.common.SelectMenuDialog

class YsLiveOperationViewHolder : YsOperationViewHolder {

    /**
     * operation listener
     */
    private var listener: YsLiveOperationListener? = null

    /**
     * whether a tap on the play view may start auto focus
     */
    private var autoFocusEnabled: Boolean = false

    /**
     * whether a tap may toggle the operation view when the orientation is not 0
     */
    private var operationToggleEnabled: Boolean = false

    /**
     * screen orientation
     */
    private var currentOrientation: Int = 0

    /**
     * whether operation view is visible
     */
    private var controlsVisible = false

    /**
     * whether multi window is enabled
     */
    private var multiWindowEnabled: Boolean = false

    /**
     * whether the assistant screen has changed
     */
    private var assistantScreenChanged: Boolean = false

    /**
     * The Handler is created on first access of handler. The no-argument constructor attaches it
     * to the current thread's Looper, so the first access must happen on a thread that has one.
     */
    private val handlerLazy: Lazy<Handler> = lazy { Handler() }

    val handler: Handler
        get() = handlerLazy.value

    val playView: PlayView

    val controlView: ControlView

    val landscapeView: LandscapeView

    override fun updateOperationStatus(info: OperationInfo) {
        if (info.operationType === OperationType.PLAY) {
            // The button is enabled for every status except DISABLE, and the portrait and
            // landscape buttons are always kept in the same state.
            playView.playBtn.isEnabled = info.operationStatus !== OperationStatus.DISABLE
            landscapeView.playBtn.isEnabled = info.operationStatus !== OperationStatus.DISABLE

            if (info.operationStatus === OperationStatus.NOT_SUPPORT) {
                playView.playBtn.visibility = View.GONE
                landscapeView.playBtn.visibility = View.GONE
            } else {
                playView.playBtn.visibility = View.VISIBLE
                landscapeView.playBtn.visibility = View.VISIBLE
            }

            if (info.tempHide) {
                playView.playBtn.visibility = View.GONE
                landscapeView.playBtn.visibility = View.GONE
            } else {
                playView.playBtn.visibility = View.VISIBLE
                landscapeView.playBtn.visibility = View.VISIBLE
            }
        } else if (info.operationType === OperationType.SOUND) {
            playView.playSound.isEnabled = info.operationStatus !== OperationStatus.DISABLE
            landscapeView.playSound.isEnabled = info.operationStatus !== OperationStatus.DISABLE

            if (info.operationStatus === OperationStatus.NOT_SUPPORT) {
                playView.playSound.visibility = View.GONE
                landscapeView.playSound.visibility = View.GONE
            } else {
                playView.playSound.visibility = View.VISIBLE
                landscapeView.playSound.visibility = View.VISIBLE
            }
            if (info.tempHide) {
                playView.playSound.visibility = View.GONE
                landscapeView.playSound.visibility = View.GONE
            } else {
                playView.playSound.visibility = View.VISIBLE
                landscapeView.playSound.visibility = View.VISIBLE
            }
        } else if (info.operationType === OperationType.ENLARGE) {

            // ENLARGE only switches pinch scaling of the portrait play container, and nothing is
            // sent to the landscape view.
            if (info.operationStatus === OperationStatus.DISABLE) {
                playView.playContainer.setScalable(false)
            } else {
                playView.playContainer.setScalable(true)
            }
        } else if (info.operationType === OperationType.SHARE_NOTICE) {
            // The dot hint is shown while the notice is unread, and the landscape view receives
            // the full info to do its own update.
            if (info.noticeReadFlag) {
                playView.shareNoticeHint.visibility = View.GONE
            } else {
                playView.shareNoticeHint.visibility = View.VISIBLE
            }
            landscapeView.updateOperationInfo(info)
        } else {
            // Any other operation type goes to the control grid adapter and to the landscape view.
            controlView.controlAdapter.updateOperationInfo(info)
            landscapeView.updateOperationInfo(info)
        }
    }

    override fun changeLayoutFecMode(correctMode: Int) {}

    override fun changeViewSize() {
    }

    override fun showCaptureView(isCapture: Boolean, content: Bitmap) {}

    override fun showTvEntry(show: Boolean){}

    override fun updateFlowInfo(speed: Long, flowCount: Long) {}

    inner class PlayView(val itemView: View): PlayViewLayout.OnPlayViewOperateListener{

        /**
         * live play view
         */
        @BindView(R2.id.liveplay_play)
        lateinit var playBtn: ImageView
        @BindView(R2.id.liveplay_sound)
        lateinit var playSound: ImageView
        @BindView(R2.id.liveplay_full)
        lateinit var playFull: ImageView
        @BindView(R2.id.liveplay_up_and_down)
        lateinit var upAndDown: ImageView
        @BindView(R2.id.liveplay_back)
        lateinit var playBack: ImageView
        @BindView(R2.id.liveplay_setting)
        lateinit var playSetting: ImageView
        @BindView(R2.id.liveplay_share)
        lateinit var playShare: ImageView

        @BindView(R2.id.playview_component)
        lateinit var playContainer: PlayViewLayout

        @BindView(2131428897)
        lateinit var floatWindow: View

        @BindView(R2.id.capture_layout)
        lateinit var captureLayout: View

        /**
         * share notice
         */
        @BindView(R2.id.liveplay_notice)
        lateinit var playNotice: RelativeLayout
        /**
         * hint for share notice
         */
        @BindView(R2.id.view_item_notice_circle)
        lateinit var shareNoticeHint: View
        /**
         * share dialog for share video
         */
        var shareDialog: SelectMenuDialog? = null

        @BindView(2131427501)
        lateinit var playAutoFocus: PlayComponentAutoFocusView

        @BindView(2131427718)
        lateinit var playName: TextView

        /**
         * state of the up and down switch
         */
        var upAndDownFlag: Int = 0
            set(value) {
                field = value
            }

        init {
            // The lateinit views are assigned by bind, so playContainer must not be touched before
            // this line or it throws.
            ButterKnife.bind(this, itemView)
            playContainer.setOnPlayViewOperateListener(this)
        }

        /**
         * The answer is taken as-is from changeWindowSize of the enclosing holder.
         */
        override fun canChangeWindowSize(up: Boolean): Boolean {
            return changeWindowSize(up)
        }

        /**
         * Flag cycle: 0 or 2 goes to 1 and 1 goes to 2, so from the reset value 0 the first click
         * gives 1 (not multi window) and the second gives 2. Only 2 counts as multi window.
         */
        fun onUpAndDownClick() {
            if (upAndDownFlag == 1) {
                upAndDownFlag = 2
            } else {
                upAndDownFlag = 1
            }
            val isMultiWindow = upAndDownFlag == 2
            upAndDown!!.isSelected = isMultiWindow
            listener?.onUpAndDownClick(isMultiWindow)
        }

        @OnClick(
            R2.id.liveplay_sound,
            R2.id.liveplay_play,
            R2.id.liveplay_full,
            R2.id.liveplay_up_and_down,
            R2.id.liveplay_back,
            R2.id.liveplay_setting,
            R2.id.liveplay_share,
            R2.id.liveplay_notice,
            R2.id.capture_layout
        )
        fun viewClick(v: View) {
            // Runtime ids come from R, while the annotation needs R2 because annotation arguments
            // must be compile-time constants in a library module.
            if (v.id == R.id.liveplay_play) {
                listener?.onPlayBtnClick()
            } else if (v.id == R.id.liveplay_full) {
                HikStat.onEvent(18165)
                listener?.onFullBtnClick()
            } else if (v.id == R.id.liveplay_up_and_down) {
                onUpAndDownClick()
            } else if (v.id == R.id.liveplay_sound) {
                listener?.onSoundBtnClick()
            } else if (v.id == R.id.liveplay_back) {
                listener?.onBackBtnClick()
            } else if (v.id == R.id.liveplay_setting) {
                HikStat.onEvent(18161)
                listener?.onSettingClick()
            } else if (v.id == R.id.liveplay_share) {
                HikStat.onEvent(18160)
                // Any dialog still open is dismissed first. The dialog is built once and then
                // reused on later share clicks.
                if (shareDialog != null) {
                    shareDialog!!.dismiss()
                }
                if (shareDialog == null) {
                    val dialogItem = arrayOf<String>(activity.getString(R.string.liveplay_friend_share))
                    shareDialog = SelectMenuDialog(
                            activity, true,
                        null, dialogItem,
                        true,
                        object :
                            SelectMenuDialog.OnSelectListener {
                            override fun onSelect(dialog: SelectMenuDialog?, which: Int) {
                                if (dialog != null) {
                                    dialog.dismiss()
                                }
                                // The dialog holds a single entry, so index 0 is always the friend
                                // share item.
                                if (which == 0) {
                                    listener?.onFriendShareSelect()
                                }
                            }

                        })
                }
                if (shareDialog != null) {
                    shareDialog!!.show()
                }
            } else if (v.id == R.id.liveplay_notice) {
                listener?.onShareNoticeClick()
            } else if (v.id == R.id.capture_layout) {
                listener?.onCaptureContentImageClick()
            }
        }

        /**
         * A double tap on the play view always asks for multi window, whatever the current state.
         */
        override fun onPlayViewDoubleTap() {
            listener?.onMultiWindowClick()
        }

        /**
         * callback when the play view is single tapped;
         * starts auto focus when possible, otherwise shows or hides the operation view
         */
        override fun onPlayViewTap(x: Float, y: Float) {
            // Auto focus starts only when the focus view is not already showing, auto focus is
            // enabled and the view is not zoomed in (scale at most 1.0). In every other case the
            // tap is used to show or hide the operation view.
            if (playAutoFocus.isShowing() || !autoFocusEnabled || playContainer.getViewScale() > 1.0f) {
                // The operation view may be toggled either way only in orientation 0 or when
                // toggling is enabled. Otherwise a tap can only hide the landscape controls, never
                // show them.
                if (operationToggleEnabled || currentOrientation == 0) {
                    if (controlsVisible) {
                        hideOperationView()
                    } else {
                        showOperateView()
                    }
                } else {
                    landscapeView.normalOperationView.visibility = View.GONE
                    landscapeView.titleRl.visibility = View.GONE
                    // This keeps the flag matching the hidden landscape views, so the next allowed
                    // toggle shows them again.
                    controlsVisible = false
                }
            } else {
                playAutoFocus.show(x, y)
                // Pinch scaling stays off while focusing. It comes back only through
                // setScalable(true), for example from an ENLARGE status update that is not
                // DISABLE.
                playContainer.setScalable(false)
                listener?.onPlayFocus(x, y)
            }
        }

        /**
         * callback when the play view is scaled;
         * with multi window enabled and no assistant screen change, scaling is turned off and reset
         *
         * @param scale  scale factor
         * @param oRect  previous view rectangle
         * @param curRect current view rectangle
         */
        override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {
            // In multi window mode without an assistant screen change, the zoom is undone
            // immediately and the listener never hears about the scale.
            if (multiWindowEnabled && !assistantScreenChanged) {
                playView.playContainer.setScalable(false)
                playView.playContainer.resetScale()
            } else if (multiWindowEnabled) {
                // The leading 1 selects the multi window variant of the listener's onScale.
                listener?.onScale(1, scale, oRect, curRect)
            } else {
                listener?.onScale(scale, oRect, curRect)
            }
        }

        /**
         * callback when play item is selected
         *
         * @param position item position
         */
        override fun onPlayItemSelect(position: Int) {
            listener?.onPlayItemSelect(position)
            // Resetting to 0 means the next up/down click after a selection always yields 1.
            upAndDownFlag = 0
        }

        override fun onPageScroll(current: Int, totalPage: Int, pageSize: Int) {
            listener?.onPageSelect(current, totalPage, pageSize)
        }

        override fun onAllItemRemove()  {
            listener?.onAllCameraRemove()
        }

        override fun onItemAdd(
            position: Int,
            select: Boolean,
            activeByUser: Boolean
        ){
            listener?.onCameraAdd(position, select, activeByUser)
        }

        override fun onItemAddWhenNotExist(positionList: List<Int>, selectPosition: Int) {
            listener?.updateCamera(positionList, selectPosition)
        }

        override fun onItemRemove(position: Int){
            listener?.onCameraRemove(position)
        }

        override fun onPageScrollStart() {}

        override fun onPageScrollEnd(pageChanged: Boolean, left: Boolean){}

        override fun onViewModeChanged(viewMode: PlayerViewMode, current: Int, totalPage: Int) {}

    }


}
