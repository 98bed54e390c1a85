/*
 * Runs a drag layer over a panorama image in which marker views (PtzPanoramaDetectorLayout
 * children) are either placed on the image or parked in a horizontally scrollable strip outside
 * it. One ViewDragHelper drives all dragging: its callback clamps moves, pans the image with its
 * markers, scrolls the strip, and on release sorts each marker into mDragList or mLeaveList. The
 * touch handler catches short taps on the image, reports them and shows the tap indicator, then
 * passes every event on to the helper. Children are laid out by the parent only while
 * isFirstLayout is set; after that, positions come from direct layout() calls here.
 */
package com.videogo.live.widget

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.customview.widget.ViewDragHelper
import com.videogo.live.R
import com.videogo.live.general.extention.ptz.PtzPanoramaViewHelper
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

class PtzPanoramaDragLayout(context:Context,attrs: AttributeSet) : RelativeLayout(context, attrs) {

    companion object {
        const val TAG = "VDHLayout"
        /**
         * Pixel tolerance in each axis between down and up for a touch to count as a tap on the
         * image.
         */
        const val EFFECTIVE_DISTANCE = 20

        const val ADD_MARK_TYPE = 1
        const val DELETE_MARK_TYPE = 2
        const val CLEAR_MARK_TYPE = 3
    }
    /**
     * Screen width in pixels, used as the visible width when centring the wide layout and when
     * working out how far the strip can scroll.
     */
    private val screenWidth =context.resources.displayMetrics.widthPixels
    /**
     * Markers currently placed on the image; they are shifted together with splitView when it is
     * panned.
     */
    private val mDragList = ArrayList<View>()
    /**
     * Markers parked outside the image; they scroll together and are positioned by their tag
     * position.
     */
    private val mLeaveList = ArrayList<View>()
    /**
     * Left/top of the view when it was captured; only logged.
     */
    private val mDragPoint = Point()
    private var isDetectorDrag = true //报警点是否可以移动
    /**
     * Where the last down inside the image's vertical span landed, checked again on up to detect a
     * tap.
     */
    private val splitPoint = PointF()

    private var splitView: View? = null
    private var tapView: View? = null

    /**
     * While true, onLayout lets RelativeLayout place children; once false, manual layout()
     * positions survive later layout passes.
     */
    private var isFirstLayout:Boolean = true
    private var onVdhClickListener: OnVdhClickListener? = null
    private val mViewDragHelper: ViewDragHelper =
        ViewDragHelper.create(this, 1.0f, object :
            ViewDragHelper.Callback() {
            //判断是否可以被拖动
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Marker dragging can be turned off on its own with setDetectorDrag, while the
                // image can still be panned.
                if (!isDetectorDrag && child is PtzPanoramaDetectorLayout) {
                    return false
                }
                if (child is PtzPanoramaDetectorLayout || child == splitView) {
                    // 记录按下的坐标
                    mDragPoint.y = child.top
                    mDragPoint.x = child.left
                    LogUtil.debugLog(TAG, "按下坐标:" + mDragPoint.x + "*" + mDragPoint.y)
                    // The marker's name is shown only while the drag is allowed, and hidden again
                    // in onViewReleased.
                    if (child is PtzPanoramaDetectorLayout && isDrag()) {
                        child.setDetectorNameVisible(View.VISIBLE)
                    }
                    return isDrag()
                }
                return false
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                // The image pans only sideways, so its top stays fixed.
                if (child == splitView) {
                    return child.top
                } else if (child is PtzPanoramaDetectorLayout) {
                    // Offset from a marker's top to the midpoint of its image; the clamps below
                    // bound that point rather than the view's top edge.
                    val y = child.measuredHeight - child.detectorImage.measuredHeight / 2
                    val maxTop = (if (splitView != null) splitView!!.bottom else 0) - y
                    val minTop =
                        this@PtzPanoramaDragLayout.top - CommonUtils.dip2px(context, 10f) - y
                    // A marker already past a bound is held where it is rather than pulled back,
                    // so it can move back inward but not further out.
                    return if (top > maxTop) {
                        Math.min(child.getTop(), maxTop)
                    } else {
                        if (top < minTop) {
                            Math.max(child.getTop(), minTop)
                        } else top
                    }
                }
                return top
            }

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                if (child == splitView) {
                    // Half the extra width of this layout over the screen; the image's left is
                    // kept between screenWidth - imageWidth + s and s. For a 3000 px layout and
                    // image on a 1080 px screen, s is 960 and left stays in -960..960.
                    val s = (layoutParams.width - screenWidth) / 2
                    if (left < screenWidth - child.layoutParams.width + s) {
                        return screenWidth - child.layoutParams.width + s
                    } else if (left > s) {
                        return s
                    } else {
                        // Inside the bounds, each placed marker and the tap indicator move by the
                        // same dx so they stay on their spot in the image. At a bound the clamped
                        // value returns first and nothing else moves.
                        var i = 0
                        val size = mDragList.size
                        while (i < size) {
                            val view = mDragList[i]
                            view.layout(
                                view.left + dx,
                                view.top,
                                view.right + dx,
                                view.bottom
                            )
                            i++
                        }
                        if (tapView != null) {
                            tapView!!.layout(
                                tapView!!.left + dx,
                                tapView!!.top,
                                tapView!!.right + dx,
                                tapView!!.bottom
                            )
                        }
                    }
                }
                return if (child is PtzPanoramaDetectorLayout && mLeaveList.contains(child)) {
                    val scrollWidth = this@PtzPanoramaDragLayout.getLeaveListViewScrollWidth() //最大滚动距离
                    // No scrolling when the strip fits on screen, when there is no sideways
                    // motion, or when it is already at the end it is moving toward; the dragged
                    // marker still follows the finger.
                    if (scrollWidth == 0 //不可滚动
                        || dx == 0 //未滚动
                        || dx > 0 && leaveListScrollX == 0 //超过最小值
                        || dx < 0 && leaveListScrollX >= scrollWidth //超过最大值
                    ) {
                        return left
                    }
                    var scrollX: Int
                    // The step is cut so leaveListScrollX stays in 0..scrollWidth. With
                    // scrollWidth 300, leaveListScrollX 280 and dx -50, scrollX becomes -20 and
                    // leaveListScrollX ends at 300.
                    if (dx > 0) { //向右
                        //修正最大滚动距离
                        scrollX = leaveListScrollX.coerceAtMost(dx)
                    } else {
                        //修正最小滚动距离
                        scrollX = (leaveListScrollX - scrollWidth).coerceAtLeast(dx)
                    }
                    leaveListScrollX += -scrollX
                    var i = 0
                    val size = mLeaveList.size
                    while (i < size) {
                        val item = mLeaveList[i]
                        // The dragged marker is placed by the returned left, so only the others
                        // are shifted.
                        if (child != item) {
                            item.layout(
                                item.left + scrollX,
                                item.top,
                                item.right + scrollX,
                                item.bottom
                            )
                        }
                        i++
                    }
                    LogUtil.debugLog(
                        TAG,
                        "滚动: left:" + left + ", scrollX:" + scrollX + ", leaveListScrollX:" + leaveListScrollX
                    )
                    left
                } else {
                    left
                }
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                if (releasedChild == splitView) {
                    return
                }
                if (releasedChild is PtzPanoramaDetectorLayout) {
                    releasedChild.setDetectorNameVisible(View.INVISIBLE)
                }
                //如果拖动坐标移出指定距离确定离开某个区域
                val isLeaveView: Boolean = judgeView(releasedChild)
                if (isLeaveView) {
                    //如果之前在拖动区，则移入mLeaveList
                    if (mDragList.contains(releasedChild)) {
                        mDragList.remove(releasedChild)
                        if (!mLeaveList.contains(releasedChild)) {
                            mLeaveList.add(releasedChild)
                        }
                        onVdhClickListener?.onPanoramaDragCancelListener(releasedChild)
                    } else {
                        //已经在移除区域,设置在屏幕上的位置
                        LogUtil.debugLog(TAG, "松开坐标:" + mDragPoint.x + "*" + mDragPoint.y)
                        // Already in the strip, so it snaps back to its slot there;
                        // setLeaveViewLayout does nothing for a view in neither list.
                        setLeaveViewLayout(releasedChild)
                    }
                } else {
                    // True when the marker was not yet on the image, passed to the listener as
                    // isRefresh.
                    var isNewAdd = false
                    //如果不在拖动区，就添加进去mDragList
                    if (!mDragList.contains(releasedChild)) {
                        mDragList.add(releasedChild)
                        isNewAdd = true
                    }
                    //如果之前已存在，则从mLeaveList中移除
                    if (mLeaveList.contains(releasedChild)) {
                        mLeaveList.remove(releasedChild)
                    }
                    if (onVdhClickListener != null) {
                        // 自动回滚离开区的view位置
                        if (leaveListScrollX > 0) {
                            val scrollWidth = getLeaveListViewScrollWidth()
                            if (leaveListScrollX >= scrollWidth) {
                                val scrollX = leaveListScrollX - scrollWidth
                                leaveListScrollX += -scrollX
                                for (view in mLeaveList) {
                                    view.layout(
                                        view.left + scrollX,
                                        view.top,
                                        view.right + scrollX,
                                        view.bottom
                                    )
                                }
                                LogUtil.debugLog(
                                    TAG,
                                    "自动回滚 scrollWidth:$scrollWidth, scrollX:$scrollX"
                                )
                            }
                        }

                        // 计算图标点击点的位置
                        val imageView = (releasedChild as PtzPanoramaDetectorLayout)
                            .detectorTv
                        // Drop point is the marker's top plus its label height; it is reported
                        // relative to the image and in layout coordinates.
                        val top =
                            releasedChild.top + imageView.measuredHeight
                        if (splitView != null && onVdhClickListener != null) {
                            //刷新拖拽坐标
                            onVdhClickListener?.onPanoramaDragListener(
                                releasedChild,
                                (releasedChild.left - splitView!!.left).toFloat(),
                                (top - splitView!!.top).toFloat(),
                                releasedChild.left.toFloat(),
                                top.toFloat(),
                                isNewAdd
                            )
                        }

                    }
                }
            }

            override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {}
        })

    /**
     * Total width of the strip items less the screen width, never below 0; e.g. three 500 px items
     * on a 1080 px screen give 420.
     */
    private fun getLeaveListViewScrollWidth(): Int {
        var width = 0 //总宽度
        for (element in mLeaveList) {
            width += element.measuredWidth
        }
        // 总宽度 - 实际屏幕宽度
        return (width - screenWidth).coerceAtLeast(0)
    }

    /**
     * How far the strip has scrolled to the left, kept in 0..getLeaveListViewScrollWidth() by the
     * drag and release code.
     */
    private var leaveListScrollX = 0

    fun getLeaveListScrollX(): Int {
        return leaveListScrollX
    }

    //计算离开的view的left
    private fun getLeaveViewLeft(releasedChild: View): Int {
        // 居中x - 滚动距离
        var leaveRight = (layoutParams.width - screenWidth) / 2 - leaveListScrollX
        var i = 0
        val size = mLeaveList.size
        while (i < size) {
            // Every view involved must carry a PanoramicTag or the cast fails.
            val curTag = releasedChild.tag as PtzPanoramaViewHelper.PanoramicTag
            val itemTag = (mLeaveList[i].tag as PtzPanoramaViewHelper.PanoramicTag)
            if (curTag.position > itemTag.position) {
                leaveRight += mLeaveList[i].measuredWidth
            }
            i++
        }
        return leaveRight
    }
    private fun getLeaveViewTop(releasedChild: View): Int {
        //上 = （区域高 - （view高 - 文字高）） / 2 - 文字高
        val minTop = CommonUtils.dip2px(context, 80f)
        val viewHeight: Int = releasedChild.measuredHeight
        val tvHeight: Int = (releasedChild as PtzPanoramaDetectorLayout).detectorTv.measuredHeight
        return (minTop - (viewHeight - tvHeight)) / 2 - releasedChild.detectorTv.measuredHeight
    }

    private fun setLeaveViewLayout(releasedChild: View) {
        // Only views in the strip are positioned here.
        if (!mLeaveList.contains(releasedChild)) {
            return
        }
        val top = getLeaveViewTop(releasedChild)
        val left = getLeaveViewLeft(releasedChild)
        releasedChild.layout(
            left,
            top,
            left + releasedChild.measuredWidth,
            top + releasedChild.measuredHeight
        )
    }

    /**
     * 判断是否离开全景图区域
     *
     * @return true:已离开 false:在全景图区域内
     */
    private fun judgeView(releasedChild: View): Boolean {
        if (releasedChild is PtzPanoramaDetectorLayout) {
            // When there is no image both bounds equal half the marker image height, so a marker
            // counts as outside unless its bottom is exactly there.
            val distance: Int = releasedChild.detectorImage.measuredHeight / 2 + 0
            val bottom = if (splitView != null) splitView!!.bottom else distance
            val top = if (splitView != null) splitView!!.top else distance
            val childBottom = releasedChild.bottom
            return top > childBottom || bottom < childBottom
        }
        return false
    }

    /**
     * Overall drag switch; when false neither the image nor any marker can be captured.
     */
    private var isDrag = false

    /**
     * 是否可拖动
     *
     * @return 可拖动true
     */
    fun isDrag(): Boolean {
        return isDrag
    }

    fun setDrag(drag: Boolean) {
        isDrag = drag
    }

    override fun computeScroll() {
        // Keeps redrawing while the helper still has settling work to do.
        if (mViewDragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both views come from the inflated layout; without either, onTouchEvent skips tap
        // handling and never feeds the drag helper.
        splitView = findViewById(R.id.vdhl_image)
        tapView = findViewById(R.id.ptz_tap)
        tapView?.visibility = View.INVISIBLE
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Lets the helper take over the gesture once it sees a drag on a capturable child.
        return mViewDragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (isFirstLayout) {
            super.onLayout(changed, l, t, r, b)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events are always consumed, so the layout keeps receiving the rest of the gesture even
        // when nothing handles it.
        if (null != splitView && null != tapView) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Only downs inside the image's vertical span update the tap start point.
                    if (event.y > splitView!!.top && event.y < splitView!!.bottom) {
                        splitPoint.y = event.y
                        splitPoint.x = event.x
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (Math.abs(splitPoint.x - event.x) < EFFECTIVE_DISTANCE
                        && Math.abs(
                            splitPoint.y - event.y
                        ) < EFFECTIVE_DISTANCE
                    ) {
                        if (onVdhClickListener != null) {
                            // Reports the tap relative to the image and in raw screen coordinates,
                            // then centres the tap indicator on the touch; this only happens when
                            // a listener is set.
                            onVdhClickListener?.onPanoramaClickListener(
                                event.x - splitView!!.left,
                                event.y - splitView!!.top,
                                event.rawX,
                                event.rawY,
                                isDrag()
                            )
                            tapView!!.visibility = View.VISIBLE
                            val width: Int = tapView!!.measuredWidth
                            val height: Int = tapView!!.measuredHeight
                            val vLeft = event.x - (width / 2).toFloat()
                            val vTop = event.y - (height / 2).toFloat()
                            val vRight = event.x + (width / 2).toFloat()
                            val vBottom = event.y + (height / 2).toFloat()
                            tapView!!.layout(vLeft.toInt(), vTop.toInt(), vRight.toInt(), vBottom.toInt())
                        }
                    }
                }
            }
            // Fed after tap handling, so a tap is reported before the helper sees the up event.
            mViewDragHelper.processTouchEvent(event) //传递触摸事件
        }
        return true
    }

    fun addDragView(mDragTextView: View) {
        // No duplicate check; the release handling checks contains before adding.
        mDragList.add(mDragTextView)
    }

    fun addLeaveList(textView: View) {
        // No duplicate check and no layout; the caller positions the view.
        mLeaveList.add(textView)
    }

    private var detectorList: MutableList<View>? = null

    fun setDetectorList(detectorList: MutableList<View>) {
        // Stores the caller's list itself, so clear() empties that same list.
        this.detectorList = detectorList
    }

    fun setOnVdhClickListener(onVdhClickListener: OnVdhClickListener) {
        this.onVdhClickListener = onVdhClickListener
    }

    fun setFirstLayout(firstLayout: Boolean) {
        isFirstLayout = firstLayout
    }

    fun getLeaveList(): List<View> {
        // Returns the live list under a read-only type; later drags change what the caller sees.
        return mLeaveList
    }

    fun setDetectorDrag(isDetectorDrag: Boolean) {
        this.isDetectorDrag = isDetectorDrag
    }

    fun clear() {
        // Views stay where they are; only the bookkeeping and scroll offset are reset.
        mDragList.clear()
        mLeaveList.clear()
        leaveListScrollX = 0
        detectorList?.clear()
    }

    interface OnVdhClickListener {
        /**
         * 全景图点击触发
         *
         * @param mRealClickX 相对全景图的x轴坐标
         * @param mRealClickY 相对全景图的y轴坐标
         * @param mClickX     触摸点屏幕x轴坐标
         * @param mClickY     触摸点屏幕y轴坐标
         * @param isDrag      是否可拖动
         * */
        fun onPanoramaClickListener(
            mRealClickX: Float,
            mRealClickY: Float,
            mClickX: Float,
            mClickY: Float,
            isDrag: Boolean
        )

        /**
         * 全景图拖拽触发
         *
         * @param view       被放置的view
         * @param mClickX    view在布局中的x轴坐标
         * @param mClickY    view在布局中的y轴坐标
         * @param isRefresh  是否为新添加的view
         * */
        fun onPanoramaDragListener(
            view: View,
            mRealClickX: Float,
            mRealClickY: Float,
            mClickX: Float,
            mClickY: Float,
            isRefresh: Boolean
        )

        /**
         * Called when a marker that was on the image is dropped outside it, after it has moved
         * into the strip list.
         */
        fun onPanoramaDragCancelListener(view: View)
    }
}
