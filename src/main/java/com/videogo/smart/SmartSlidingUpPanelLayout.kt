/*
 * A SlidingUpPanelLayout that forwards vertical moves to its first child while the panel is
 * dragging, but only when that child can still scroll in the finger's direction. On release, it
 * snaps to collapsed or expanded based on slideOffset and moves the anchor point to match. The
 * state and parallax setters ignore repeated values, and the panel height is kept at least 1.
 */
package com.videogo.smart

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.videogo.util.LogUtil

class SmartSlidingUpPanelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : SlidingUpPanelLayout(context, attrs, defStyle) {

    companion object {
        val SLIDE_OFFSET_MIN = 0.0001f
        val SLIDE_OFFSET_MAX = 1.0f
    }

    private val tag = "SmartSlidingUpPanelLayout"

    // Clamped to [SLIDE_OFFSET_MIN, 1]
    var slideOffset = SLIDE_OFFSET_MIN
        set(value) {
            // Example: 1.5 is stored as 1.0, and -0.2 is stored as SLIDE_OFFSET_MIN.
            field = Math.max(SLIDE_OFFSET_MIN, Math.min(1.0f, value))
            LogUtil.d(tag, "setSlideOffset $field")
        }

    var newPanelState: PanelState = PanelState.COLLAPSED

    private var scrollableChild: View? = null

    private var lastTouchY = 0F

    var scrollState = 0

    private var currentParallaxOffset = 0

    private var forwardingTouch = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        LogUtil.d(tag, "dispatchTouchEvent panelState $panelState action ${ev.action} mSlideOffset $slideOffset")
        // The first child is looked up lazily on the first touch and then kept.
        if (scrollableChild == null) {
            scrollableChild = getChildAt(0)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> this.lastTouchY = ev.rawY
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - lastTouchY
                if (this.scrollableChild != null && this.panelState == PanelState.DRAGGING) {
                    // dy < 0 means the finger moved up, so the child gets the move only if its
                    // content can still scroll down, and the reverse for dy > 0.
                    if ((dy < 0 && scrollableChild!!.canScrollVertically(1)) || (dy > 0 && scrollableChild!!.canScrollVertically(-1))) {
                        // The first forwarded move is sent as a DOWN so the child starts its own
                        // gesture. The flag resets on UP or CANCEL.
                        if (!this.forwardingTouch) {
                            this.forwardingTouch = true
                            ev.action = MotionEvent.ACTION_DOWN
                            this.scrollableChild!!.onTouchEvent(ev)
                        }
                        // The same event object is mutated, so it must be MOVE again before it
                        // reaches the child and then super.
                        ev.action = MotionEvent.ACTION_MOVE
                        this.scrollableChild!!.onTouchEvent(ev)
                    }
                }
                // Updated on every move, so dy is the change since the previous event, not since
                // the DOWN.
                lastTouchY = ev.rawY
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.lastTouchY = 0F
                this.forwardingTouch = false
                if (this.panelState == PanelState.DRAGGING || this.panelState == PanelState.ANCHORED) {
                    // slideOffset is only changed by its setter and setAnchorPoint here. For
                    // example, 0.3 collapses with the anchor at SLIDE_OFFSET_MIN, while 0.5 or
                    // more expands with the anchor at 1.
                    if (this.slideOffset < 0.5f) {
                        setAnchorPoint(SLIDE_OFFSET_MIN)
                        this.panelState = PanelState.COLLAPSED
                        LogUtil.d(tag, "dispatchTouchEvent setPanelState COLLAPSED")
                    } else {
                        setAnchorPoint(SLIDE_OFFSET_MAX)
                        this.panelState = PanelState.EXPANDED
                        LogUtil.d(tag, "dispatchTouchEvent setPanelState EXPANDED")
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setAnchorPoint(anchorPoint: Float) {
        super.setAnchorPoint(anchorPoint)
        // Keeps slideOffset equal to the anchor, clamped by its setter.
        this.slideOffset = anchorPoint
    }

    override fun setDragView(dragView: View?) {
        super.setDragView(dragView)
        // Runs after super, so any click listener on the drag view is cleared.
        dragView?.setOnClickListener(null)
    }

    override fun setPanelHeight(panelHeight: Int) {
        LogUtil.i(tag, "setPanelHeight $panelHeight")
        // A height of 0 or below is raised to 1.
        super.setPanelHeight(Math.max(1, panelHeight))
    }

    override fun setPanelState(state: PanelState) {
        if (panelState != state) {
            LogUtil.d(tag, "setPanelState $state")
            super.setPanelState(state)
        }
    }

    override fun setParallaxOffset(parallaxOffset: Int) {
        if (currentParallaxOffset != parallaxOffset) {
            currentParallaxOffset = parallaxOffset
            LogUtil.i(tag, "setParallaxOffset $parallaxOffset")
            super.setParallaxOffset(currentParallaxOffset)
        }
    }
}
