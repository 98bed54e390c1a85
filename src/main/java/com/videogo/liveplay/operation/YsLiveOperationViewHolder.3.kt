package com.videogo.liveplay.operation

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.liveplay.widget.PtzControlCircle
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.stat.HikStat

class YsLiveOperationViewHolder : YsOperationViewHolder {
    var listener: YsLiveOperationListener? = null
    var isOnLandscape = false
    var controlsVisible = false
    var isPlaybackControlVisible = false
    var currentOrientation = 0
    var isMultiWindow = false
    var isAssistantScreenChanged = false
    var isDividerMoving = false
    var currentState = 0
    lateinit var controlView: ControlView
    lateinit var landscapeView: LandscapeView
    lateinit var otherView: OtherView

    inner class LandscapeView {
        @BindView(R2.id.play_back_control_vs)
        lateinit var dupleTalkVs: ViewStub

        @BindView(R2.id.ptz_control_ll)
        lateinit var ptzVs: ViewStub
        var bottomView: View? = null
        var rootView: View? = null
        var ivSnapshot: ImageView? = null
        var ivMicrophone: ImageView? = null // 截屏
        var ivSound: ImageView? = null
        var ivLock: ImageView? = null
        var ptzControlCircle: PtzControlCircle? = null
        var ivZoomIn: ImageView? = null
        var ivZoomOut: ImageView? = null
        var collectionIcon: ImageView? = null
        var ivPreview: ImageView? = null
        var ivFlip: ImageView? = null
        var ivStar: ImageView? = null
        var ivLinkBtn: ImageView? = null
        var hintText2: TextView? = null
        var talkStatusRetryTv: TextView? = null
        var backIcon: ImageView? = null
        var hintText: TextView? = null
        var ivSound2: ImageView? = null
        var ivLock3: ImageView? = null
        var isPanelShowing = false
        var fecContent: RecyclerView? = null
        var dupleTalkView: View? = null
        var llPlayControls: LinearLayout? = null
        var dupleTalkVolumeSeekBar: SeekBar? = null
        var dupleTalkVolumeProgressTv: TextView? = null

        @SuppressLint("ClickableViewAccessibility")
        private fun updateDupleTalkView(info: OperationInfo) {
            if (info.operationStatus === OperationStatus.REQUESTING
                    || info.operationStatus === OperationStatus.OPERATING
                    || info.operationStatus === OperationStatus.FAIL) {
                // A ViewStub can be inflated only once, so the panel and its child references are
                // created on the first visible status and reused by every later update.
                if (dupleTalkView == null) {
                    dupleTalkView = dupleTalkVs.inflate()
                    ivLinkBtn = dupleTalkView?.findViewById(R.id.talk_sound_wave)
                    hintText2 = dupleTalkView?.findViewById(R.id.talk_status_hint)
                    talkStatusRetryTv = dupleTalkView?.findViewById(R.id.talk_status_retry)
                    backIcon = dupleTalkView?.findViewById(R.id.talk_capture)
                    ivFlip = dupleTalkView?.findViewById(R.id.talk_record)
                    ivStar = dupleTalkView?.findViewById(R.id.talk_close)
                    llPlayControls = dupleTalkView?.findViewById(R.id.ll_volume_seek)
                    dupleTalkVolumeSeekBar = dupleTalkView?.findViewById(R.id.seekbar_volume)
                    dupleTalkVolumeProgressTv = dupleTalkView?.findViewById(R.id.tv_volume_progress)
                }
                // The listener is set before progress, so it replaces any earlier one instead of
                // stacking.
                dupleTalkVolumeSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Progress is zero-based and the text is one-based, so progress 4 shows
                        // "50%".
                        dupleTalkVolumeProgressTv?.text = "${(progress + 1) * 10}%"
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        // The listener gets the one-based volume, the same 1..10 scale as
                        // talkVolume.
                        listener?.onVolumeChange(seekBar.progress + 1)
                    }
                })
                // The volume is clamped to 1..10 before use. For example, 0 becomes 1 (progress 0,
                // "10%") and 15 becomes 10 (progress 9, "100%").
                var currentVolume = info.talkVolume
                currentVolume = if (currentVolume > 10) {
                    10
                } else if (currentVolume < 1) {
                    1
                } else {
                    currentVolume
                }
                dupleTalkVolumeSeekBar?.progress = currentVolume - 1
                dupleTalkVolumeProgressTv?.text = "${currentVolume * 10}%"
                // consumes clicks on the panel itself
                dupleTalkView?.setOnClickListener { }
                ivStar?.setOnClickListener { listener?.onTalkClose() }
                talkStatusRetryTv?.setOnClickListener { listener?.onTalkRetry() }
                backIcon?.setOnClickListener { listener?.onCapture() }
                ivFlip?.setOnClickListener { listener?.onRecord() }
                showRightPanel()
                if (info.operationStatus === OperationStatus.REQUESTING) {
                    // 处理连接时的一些 UI 显示
                    llPlayControls?.visibility = View.GONE
                    talkStatusRetryTv?.visibility = View.GONE
                    hintText2?.visibility = View.VISIBLE
                    hintText2?.setText(R.string.liveplay_talking_wait)
                    // Swapping in the static background replaces the animated drawable shown while
                    // OPERATING.
                    ivLinkBtn?.setBackgroundResource(R.drawable.playview_talk_soundwave)
                    ivLinkBtn?.clearAnimation()
                } else if (info.operationStatus === OperationStatus.FAIL) {
                    // 处理失败时的一些 UI 显示
                    llPlayControls?.visibility = View.GONE
                    hintText2?.visibility = View.VISIBLE
                    val resultCode = info.resultCode
                    // These four result codes show a different hint and no retry button. Any other
                    // failure code offers retry.
                    if (resultCode == 361010
                            || resultCode == 380077
                            || resultCode == 460010
                            || resultCode == 560301) {
                        hintText2?.setText(R.string.liveplay_talking_now_hint)
                        talkStatusRetryTv?.visibility = View.GONE
                    } else {
                        hintText2?.setText(R.string.liveplay_talking_fail)
                        talkStatusRetryTv?.visibility = View.VISIBLE
                    }
                    ivLinkBtn?.setBackgroundResource(R.drawable.playview_talk_soundwave)
                    ivLinkBtn?.clearAnimation()
                } else {
                    // The volume row shows only while OPERATING, and only when the device supports
                    // volume adjustment.
                    if (info.supportTalkVolumeAdj) {
                        llPlayControls?.visibility = View.VISIBLE
                    } else {
                        llPlayControls?.visibility = View.GONE
                    }
                    talkStatusRetryTv?.visibility = View.GONE
                    hintText2?.visibility = View.GONE
                    ivLinkBtn?.setBackgroundResource(R.drawable.anim_talking)
                    // The background is read back because only an AnimationDrawable resource can
                    // be started.
                    val drawable = ivLinkBtn?.background
                    if (drawable is AnimationDrawable) {
                        drawable.start()
                    }
                }
                // ex1 drives backIcon, which calls onCapture, and ex2 drives ivFlip, which calls
                // onRecord. Null hides the button, DISABLE greys it out, and OPERATING marks it
                // selected.
                val ex1 = info.extendOperationInfo1
                val ex2 = info.extendOperationInfo2
                if (ex1 != null) {
                    backIcon?.isEnabled = ex1.operationStatus !== OperationStatus.DISABLE
                    backIcon?.isSelected = ex1.operationStatus === OperationStatus.OPERATING
                    backIcon?.visibility = View.VISIBLE
                } else {
                    backIcon?.visibility = View.GONE
                }
                if (ex2 != null) {
                    ivFlip?.isEnabled = ex2.operationStatus !== OperationStatus.DISABLE
                    ivFlip?.isSelected = ex2.operationStatus === OperationStatus.OPERATING
                    ivFlip?.visibility = View.VISIBLE
                } else {
                    ivFlip?.visibility = View.GONE
                }
            } else {
                // This runs even if the panel was never inflated.
                slideOutPanel()
            }
        }

        // 云台
        @SuppressLint("ClickableViewAccessibility")
        private fun updatePtzView(info: OperationInfo) {
            // Unlike the talk panel, FAIL is not kept here. Any status except REQUESTING or
            // OPERATING hides the PTZ panel.
            if (info.operationStatus === OperationStatus.REQUESTING
                    || info.operationStatus === OperationStatus.OPERATING) {
                if (bottomView == null) {
                    bottomView = ptzVs.inflate()
                    ptzControlCircle = bottomView?.findViewById(R.id.ptz_control_circle)
                    ivMicrophone = bottomView?.findViewById(R.id.ptz_capture)
                    ivSound = bottomView?.findViewById(R.id.ptz_record)
                    ivLock = bottomView?.findViewById(R.id.ptz_close)
                    ivZoomIn = bottomView?.findViewById(R.id.ptz_zoom_in)
                    ivZoomOut = bottomView?.findViewById(R.id.ptz_zoom_out)
                    collectionIcon = bottomView?.findViewById(R.id.ptz_collect)
                    ivPreview = bottomView?.findViewById(R.id.ptz_cruise)
                }
                showSidePanel()
                val ex1 = info.extendOperationInfo1
                val ex2 = info.extendOperationInfo2
                // ex1 drives ivMicrophone, which calls onCapture, and ex2 drives ivSound, which
                // calls onRecord, with the same enabled and selected rules as the talk panel.
                if (ex1 != null) {
                    ivMicrophone?.isEnabled = ex1.operationStatus !== OperationStatus.DISABLE
                    ivMicrophone?.isSelected = ex1.operationStatus === OperationStatus.OPERATING
                    ivMicrophone?.visibility = View.VISIBLE
                } else {
                    ivMicrophone?.visibility = View.GONE
                }
                if (ex2 != null) {
                    ivSound?.isEnabled = ex2.operationStatus !== OperationStatus.DISABLE
                    ivSound?.isSelected = ex2.operationStatus === OperationStatus.OPERATING
                    ivSound?.visibility = View.VISIBLE
                } else {
                    ivSound?.visibility = View.GONE
                }
                collectionIcon?.visibility = if (info.isPtzCollect) View.VISIBLE else View.GONE
                // Cruise shows only when ptzCruise is set. Its selected state follows
                // isPtzCruiseOn.
                if (info.ptzCruise) {
                    ivPreview?.visibility = View.VISIBLE
                    ivPreview?.isSelected = info.isPtzCruiseOn
                } else {
                    ivPreview?.visibility = View.GONE
                }
                // The zoom buttons are shown or hidden together.
                if (info.isZoomable) {
                    ivZoomIn?.visibility = View.VISIBLE
                    ivZoomOut?.visibility = View.VISIBLE
                } else {
                    ivZoomIn?.visibility = View.GONE
                    ivZoomOut?.visibility = View.GONE
                }
                // consumes clicks on the panel itself
                bottomView?.setOnClickListener { }
                // Click and touch listeners are reassigned on every update, so each view keeps one
                // handler.
                ivLock?.setOnClickListener { listener?.onPtzClose() }
                ivMicrophone?.setOnClickListener { listener?.onCapture() }
                ivSound?.setOnClickListener { listener?.onRecord() }
                ivPreview?.setOnClickListener { listener?.onPtzCruise() }
                // Returning true on ACTION_DOWN keeps the matching UP or CANCEL coming to this
                // view, so the stop call below is always made. Returning false there would leave
                // the zoom running after release.
                val onTouchListener = object : View.OnTouchListener {
                    override fun onTouch(view: View, event: MotionEvent?): Boolean {
                        if (listener == null) {
                            return false
                        }
                        //判断是否按下
                        if (event?.action == MotionEvent.ACTION_DOWN) {
                            if (view === ivZoomIn) {
                                listener?.onPtzZoomAction(true)
                                // One statistics event is logged per press, with separate ids for
                                // zoom in and zoom out.
                                HikStat.onEvent(18242)
                            } else if (view === ivZoomOut) {
                                listener?.onPtzZoomAction(false)
                                HikStat.onEvent(18243)
                            }
                            return true
                        }
                        // The stop is sent for either zoom button, whichever was pressed.
                        if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                            //放开后停止
                            listener?.onPtzZoomStop()
                            return false
                        }
                        return false
                    }
                }
                ivZoomIn?.setOnTouchListener(onTouchListener)
                ivZoomOut?.setOnTouchListener(onTouchListener)
                collectionIcon?.setOnClickListener { listener?.onPtzCollect() }
                // Returning false still lets PtzControlCircle handle the touch itself. This
                // listener only hides the normal controls and title and clears controlsVisible.
                ptzControlCircle?.setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        landscapeView.normalOperationView.visibility = View.GONE
                        landscapeView.titleRl.visibility = View.GONE
                        controlsVisible = false
                        return false
                    }
                })
                ptzControlCircle?.setDirectionListener(object : PtzControlCircle.OnDirectionListener {
                    override fun onPtzMove(dir: Int, distance: Float, rate: Float) {
                        // Directions 1..4 map to types 2, 3, 0, 1. Any other value is still sent,
                        // as -1 with true.
                        val type = when (dir) {
                            1 -> {
                                2
                            }
                            2 -> {
                                3
                            }
                            3 -> {
                                0
                            }
                            4 -> {
                                1
                            }
                            else -> {
                                -1
                            }
                        }
                        listener?.onPtzDragDirection(type, true)
                    }

                    override fun onPtzEnd() {
                        // The end of a drag always reports type 0 with false, whatever direction
                        // was active.
                        listener?.onPtzDragDirection(0, false)
                    }
                })
            } else {
                hideSidePanel()
            }
        }
    }
}
