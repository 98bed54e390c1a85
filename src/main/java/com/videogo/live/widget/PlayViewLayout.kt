/*
 * Shows a pool of player views as a paged grid sized by the current PlayerViewMode, with
 * horizontal swipes between pages and pinch zoom. setAdapter adds the pooled content and cover
 * views as children. updatePageView maps positions to pool slots and picks which slots show the
 * current page, and onMeasure and onLayout size and place them, with covers one width to each
 * side. Touches pass through onTouchEvent to the scale or gesture detector: drags move scrollX,
 * onUp starts a Scroller settle, and computeScroll finishes it and calls scrollPage. currentPage
 * starts at -1, meaning no page is built yet.
 */
package com.videogo.live.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.Scroller

import com.videogo.live.base.item.PlayerItemViewHolder
import com.videogo.live.general.item.PreloadCoverViewHolder
import com.videogo.live.general.operation.PlayerViewMode

/**
 * Acts as its own listener for both detectors, which init wires up; onTouchEvent decides which
 * detector sees each event.
 */
class PlayViewLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs),
    GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
    ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Callbacks through which the layout reports page changes, selection, taps and zoom; positions
     * passed here are absolute item positions, page * pageSize + indexInPage.
     */
    interface OnPlayViewOperateListener {
        fun onItemAdd(position: Int, select: Boolean)
        /**
         * Receives every position of the new page after a view mode change, plus the absolute
         * position that stays selected.
         */
        fun onItemAddWhenNotExist(positionList: List<Int>, selectPosition: Int)
        /**
         * current is zero-based; totalPage is the item count divided by pageSize, rounded up.
         */
        fun onPageScroll(current: Int, totalPage: Int, pageSize: Int)
        fun onPlayItemSelect(position: Int)
        fun onViewModeSwitchClick()
        fun onViewModeChanged(viewMode: PlayerViewMode, current: Int, totalPage: Int)
        fun onItemRemove(position: Int)
        fun onAllItemRemove()
        fun onPageScrollStart()
        /**
         * left is true when the finished swipe moved to the previous page; both flags are false
         * when the drag snapped back.
         */
        fun onPageScrollEnd(pageChanged: Boolean, left: Boolean)
        /**
         * x and y arrive as fractions of the view's width and height, so a tap in the middle
         * reports 0.5, 0.5.
         */
        fun onPlayViewTap(x: Float, y: Float)
        /**
         * oRect is the unzoomed content rectangle and curRect the zoomed one in the same
         * coordinates, already moved so it still covers oRect.
         */
        fun onScale(scale: Float, oRect: RectF, curRect: RectF)
    }

    /**
     * Supplies a fixed pool of getMaxScreen player holders plus cover holders. updatePageView
     * reuses the pool by mapping each absolute position to slot position % getMaxScreen, and it
     * indexes the content list and both cover lists up to getMaxScreen, so each list needs at
     * least that many entries.
     */
    abstract class PlayItemAdapter<CH : PlayerItemViewHolder, PH : PreloadCoverViewHolder> {
        /**
         * 根据索引位置获取view
         */
        abstract fun getView(position: Int): CH

        /**
         * 获取视频总数
         */
        abstract fun getTotalCount(): Int
        abstract fun setTotalCount(count: Int)

        /**
         * 根据位置来获取view在屏幕中的索引
         */
        abstract fun getViewIndex(position: Int): Int
        abstract fun getPreloadView(left: Boolean, index: Int): PH
        abstract fun getAllPreloadView(left: Boolean): MutableList<PH>
        abstract fun getAllViews(): MutableList<CH>
        abstract fun getMaxScreen(): Int

        /**
         * 当前页内的选中项回调
         */
        abstract fun pageItemSelect(currentPage: Int, pageSize: Int, indexInPage: Int)

        /**
         * 当页items内单击确认回调
         */
        abstract fun pageItemConfirm(currentPage: Int, pageSize: Int, indexInPage: Int)
    }

    companion object {
        // 翻页滚动的减速插值
        @JvmField
        val sInterpolator: Interpolator = Interpolator { input ->
            val t = input - 1.0f
            // Quintic ease-out, f(t) = (t - 1)^5 + 1: f(0) = 0, f(0.5) ≈ 0.969, f(1) = 1, so most
            // of a page settle happens early and the rest creeps to rest.
            t * t * t * t * t + 1.0f
        }
        /**
         * Upper zoom bound used by onScale and onScaleEnd; the lower bound is fixed at 1, the
         * unzoomed size.
         */
        const val MAX_SCALE = 4.0f
    }

    /**
     * 当前页数
     */
    private var currentPage = -1

    /**
     * 当前选中view在当前页数中的索引
     */
    private var currentIndex = -1

    /**
     * 视窗模式
     */
    private var viewMode = PlayerViewMode.MODE_FIT_NORMAL

    /**
     * 源列表
     */
    private val contentViews: MutableList<View> = ArrayList()

    /**
     * 预览列表
     */
    private val leftPageCoverViews: MutableList<View> = ArrayList()
    /**
     * Covers for the next page. onLayout places them one measured width to the right, so a full
     * scroll to the right brings them into view, while leftPageCoverViews sit one width to the
     * left.
     */
    private val rightPageCoverViews: MutableList<View> = ArrayList()

    /**
     * 预览可见列表
     */
    private val leftContentViews: MutableList<View> = ArrayList()
    /**
     * Filled by updatePageView with the pooled views that hold the following page (right) or the
     * previous page (left). They stay GONE but are still measured, and onLayout places them only
     * when their count equals the window count.
     */
    private val rightContentViews: MutableList<View> = ArrayList()

    /**
     * 可见列表
     */
    private val visibleViews: MutableList<View> = ArrayList()

    /**
     * Set only by setAdapter; while null, paging, selection and scrollToPosition do nothing.
     */
    private var playItemAdapter: PlayItemAdapter<out PlayerItemViewHolder, out PreloadCoverViewHolder>? = null
    /**
     * Raised by onUp when a drag passed a quarter of the width. computeScroll consumes it once the
     * settle reaches a full width, and only then turns the page.
     */
    private var changePageFlag = false
    /**
     * True from the first drag frame of a gesture until computeScroll reports onPageScrollEnd.
     * ACTION_DOWN clears it, so onPageScrollStart fires at most once per gesture.
     */
    private var scrollStart = false
    /**
     * While true, onTouchEvent swallows every event, so no new drag can start until the settle
     * animation has reached 0 or a full width.
     */
    private var scrollAnim = false
    /**
     * Only gates page dragging in onScroll; panning a zoomed view still works when false.
     */
    private var scrollable = true
    /**
     * Gates pinch zoom in onScale and onScaleEnd. Panning depends on lastScale instead, and
     * setScalable(false) resets that to 1.
     */
    private var scalable = false

    /**
     * 缩放操作控制
     */
    private var lastScale = 1.0f
    /**
     * Set once a second pointer appears and cleared on ACTION_DOWN. While set, the single-finger
     * detector gets no events for the rest of that gesture.
     */
    private var scaled = false
    private val scaleGestureDetector: ScaleGestureDetector
    /**
     * Unzoomed content rectangle (0, 0, contentViewWidth, contentViewHeight); onMeasure rewrites
     * it only while lastScale is 1.
     */
    private val origin: RectF = RectF()
    /**
     * Zoomed content rectangle in the same coordinates. judge keeps it covering origin, and
     * onScroll pans it while zoomed.
     */
    private val current: RectF = RectF()

    private val gestureDetector: GestureDetector
    /**
     * Size of the content area worked out in onMeasure, before fill mode may enlarge the measured
     * size; each grid cell is this divided by the column or row count.
     */
    private var contentViewWidth = 0
    private var contentViewHeight = 0

    private val mScroller: Scroller

    init {
        gestureDetector = GestureDetector(context, this)
        gestureDetector.setOnDoubleTapListener(this)
        scaleGestureDetector = ScaleGestureDetector(context, this)
        // The same Scroller, with the ease-out interpolator, drives both the snap-back and the
        // page-turn settle.
        mScroller = Scroller(context, sInterpolator)
    }

    private var onPlayViewOperateListener: OnPlayViewOperateListener? = null

    fun setOnPlayViewOperateListener(onPlayViewOperateListener: OnPlayViewOperateListener) {
        this.onPlayViewOperateListener = onPlayViewOperateListener
    }

    fun getViewMode(): PlayerViewMode {
        return viewMode
    }

    /**
     * Turning zoom off also resets lastScale to 1. That lets the next onMeasure reset origin and
     * current, and it makes onScroll page again instead of panning.
     */
    fun setScalable(scalable: Boolean) {
        this.scalable = scalable
        if (!scalable) {
            lastScale = 1.0f
        }
    }

    val viewScale: Float
        get() = lastScale

    /**
     * Moves curRect, keeping its size, so that it covers oRect on every side. Its left and top may
     * not sit inside oRect's, and if that leaves the right or bottom edge short, that edge is
     * pulled out to oRect's. With oRect 0..100 wide and curRect -150..50, left stays -150 but
     * right 50 falls short, so curRect becomes -100..100. Only curRect is written; the oRect local
     * is rebound to it, so widths come from curRect.
     */
    private fun judge(oRect: RectF, curRect: RectF) {
        var oRect = oRect
        var nl = curRect.left
        var nr = curRect.right
        var nt = curRect.top
        var nb = curRect.bottom

        val rect = oRect
        oRect = curRect
        nl = if (nl > rect.left) rect.left else nl
        nr = nl + oRect.width()
        nt = if (nt > rect.top) rect.top else nt
        nb = nt + oRect.height()
        if (nr < rect.right) {
            nl = rect.right - oRect.width()
            nr = rect.right
        } else {
            nr = nl + oRect.width()
        }
        if (nb < rect.bottom) {
            nt = rect.bottom - oRect.height()
            nb = rect.bottom
        } else {
            nb = nt + oRect.height()
        }
        oRect.set(nl, nt, nr, nb)
    }

    /**
     * Settles a drag. Under a quarter of the width it scrolls back to 0; otherwise it scrolls on
     * to a full width on the side of the drag and marks a page change. With a 1080-pixel width the
     * threshold is 270, so scrollX 400 animates by 680 to 1080, and scrollX -100 animates back to
     * 0. With scrollX at 0 the Scroller moves no distance, and computeScroll's x == 0 branch just
     * clears scrollAnim.
     */
    private fun onUp() {
        scrollAnim = true
        if (Math.abs(scrollX) < measuredWidth / 4) {
            mScroller.startScroll(scrollX, 0, -scrollX, 0)
            invalidate()
        } else {
            val delta = measuredWidth - Math.abs(scrollX)
            mScroller.startScroll(scrollX, 0, if (scrollX <= 0) -delta else delta, 0)
            invalidate()
            // Set after startScroll; computeScroll reads it only once currX reaches a full width.
            changePageFlag = true
        }
    }

    /**
     * Turns one page back or forward after a completed swipe. It resets the selection to the first
     * cell, asks the listener to drop all items and to add each position of the new page, then
     * refreshes the selection and the pooled views. Positions run across the full pageSize even on
     * a last page that holds fewer items: 10 items at page size 4 on page 2 add positions 8
     * through 11.
     */
    private fun scrollPage(isPre: Boolean) {
        val adapter = playItemAdapter
        if (adapter != null && onPlayViewOperateListener != null) {
            currentIndex = 0
            val totalCount = adapter.getTotalCount()
            val pageSize = viewMode.getHorizontalCount() * viewMode.getVerticalCount()
            var totalPage = totalCount / pageSize
            // Rounds up: 10 items at page size 4 give 2 full pages plus a partial one, 3 in total.
            totalPage = if (totalCount % pageSize > 0) totalPage + 1 else totalPage
            if (isPre) {
                currentPage--
            } else {
                currentPage++
            }
            onPlayViewOperateListener?.onAllItemRemove()
            val max = (currentPage + 1) * pageSize
            for (i in currentPage * pageSize until max) {
                onPlayViewOperateListener?.onItemAdd(i, i % pageSize == currentIndex)
            }
            adapter.pageItemSelect(currentPage, pageSize, currentIndex)
            updatePageItemIndex()
            updatePageView()
            onPlayViewOperateListener?.onPageScroll(currentPage, totalPage, pageSize)
        }
    }

    /**
     * Takes an absolute position and ignores it when it is at or past the item count. It keeps
     * only the index within a page and leaves currentPage unchanged, so its callers pass a
     * position on the current page.
     */
    private fun setSelectIndex(index: Int) {
        val adapter = playItemAdapter ?: return
        if (index >= adapter.getTotalCount()) {
            return
        }
        currentIndex = index % (viewMode.getVerticalCount() * viewMode.getHorizontalCount())
        updatePageItemIndex()
    }

    /**
     * Reports the selection both to the adapter, as page and index in page, and to the listener,
     * as the absolute position; with no listener, neither is told.
     */
    private fun updatePageItemIndex() {
        if (onPlayViewOperateListener == null) {
            return
        }
        val pageSize = viewMode.getVerticalCount() * viewMode.getHorizontalCount()
        val selectIndex = currentPage * pageSize + currentIndex
        playItemAdapter?.pageItemSelect(currentPage, pageSize, currentIndex)
        onPlayViewOperateListener?.onPlayItemSelect(selectIndex)
    }

    /**
     * Gives every pooled view a role for currentPage. Positions on the page map to slot position %
     * getMaxScreen and become visible, the next page's slots become right previews, the previous
     * page's slots become left previews, and all other slots are hidden. With getMaxScreen 16,
     * page size 4 and page 2, slots 8-11 show, 12-15 go right and 4-7 go left. The left pass runs
     * last, so a slot claimed by both previews ends up left.
     */
    private fun updatePageView() {
        if (currentPage < 0) return
        leftContentViews.clear()
        rightContentViews.clear()
        val adapter = playItemAdapter ?: return
        val pageSize = viewMode.getHorizontalCount() * viewMode.getVerticalCount()
        // 初始化所有view的状态
        // 0 不可见, 1 可见, 2 向右滑动的预览view, 3 向左滑动的预览view
        val status = IntArray(adapter.getMaxScreen()) {
            0
        }

        // update visible views
        for (i in currentPage * pageSize until (currentPage + 1) * pageSize) {
            status[i % adapter.getMaxScreen()] = 1
            contentViews[i % adapter.getMaxScreen()].visibility = VISIBLE
        }

        // pre view, always right
        for (i in (currentPage + 1) * pageSize until (currentPage + 2) * pageSize) {
            val index = i % adapter.getMaxScreen()
            if (status[index] != 1) {
                status[index] = 2
            }
        }

        // next view, always left
        for (i in Math.max(0, (currentPage - 1) * pageSize) until currentPage * pageSize) {
            val index = i % adapter.getMaxScreen()
            if (status[index] != 1) {
                status[index] = 3
            }
        }
        for (i in status.indices) {
            if (status[i] != 1) {
                // Previews are hidden as well; they are only collected into their lists for
                // measuring and layout.
                contentViews[i].visibility = GONE
            }
            if (status[i] == 2) {
                rightContentViews.add(contentViews[i])
            } else if (status[i] == 3) {
                leftContentViews.add(contentViews[i])
            }
        }
        // Only the first pageSize covers on each side are shown, one per cell of the grid.
        for (i in 0 until adapter.getMaxScreen()) {
            if (i < pageSize) {
                leftPageCoverViews[i].visibility = VISIBLE
                rightPageCoverViews[i].visibility = VISIBLE
            } else {
                leftPageCoverViews[i].visibility = GONE
                rightPageCoverViews[i].visibility = GONE
            }
        }
        // Visibility alone decides which children onLayout treats as the current page, so a new
        // layout pass is needed after the changes above.
        requestLayout()
    }

    /**
     * Steps the settle animation. Reaching a full width means the page turned: scrollX still holds
     * the previous frame's value on the same side, so a negative value selects the previous page.
     * Reaching 0 means the drag snapped back.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            var x = mScroller.currX
            val y = mScroller.currY
            if (Math.abs(x) == measuredWidth) {
                scrollAnim = false
                if (changePageFlag) {
                    changePageFlag = false
                    scrollPage(scrollX < 0)
                }
                if (scrollStart && onPlayViewOperateListener != null) {
                    scrollStart = false
                    onPlayViewOperateListener?.onPageScrollEnd(
                        true,
                        scrollX < 0
                    )
                }
                // Jump back to 0 without animation; by now scrollPage has rebuilt the centre grid
                // for the new page.
                x = 0
            } else if (x == 0) {
                scrollAnim = false
                if (scrollStart && onPlayViewOperateListener != null) {
                    scrollStart = false
                    onPlayViewOperateListener?.onPageScrollEnd(false, false)
                }
            }
            scrollTo(x, y)
            invalidate()
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Finds the tapped cell from the view's width and height, selects it on the current page, then
     * asks the listener to switch view mode. The bounds are strict, so a tap exactly on a cell
     * edge counts as column or row 0.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (onPlayViewOperateListener == null) {
            return false
        }
        val x = e.x
        val y = e.y
        val horizontalCount = getViewMode().getHorizontalCount()
        val verticalCount = getViewMode().getVerticalCount()
        var xIndex = 0
        var i = 0
        while (i < horizontalCount) {
            if (x > width * i / horizontalCount && x < width * (i + 1) / horizontalCount) {
                xIndex = i
                break
            }
            i++
        }
        var j = 0
        var yIndex = 0
        while (j < verticalCount) {
            if (y > height * j / verticalCount && y < height * (j + 1) / verticalCount) {
                yIndex = j
            }
            j++
        }
        // Row-major: in a 2 x 2 grid the bottom-right cell is 1 * 2 + 1 = 3.
        val index = yIndex * getViewMode().getHorizontalCount() + xIndex
        setSelectIndex(currentPage * horizontalCount * verticalCount + index)
        onPlayViewOperateListener?.onViewModeSwitchClick()
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Places the visible pooled views as a centred grid, each cell the size of the first visible
     * child, and puts the covers one measured width to each side so a horizontal scroll reveals
     * them. Nothing is placed before a page exists or while fewer views are visible than
     * getWindowCount reports.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (currentPage == -1) {
            return
        }
        visibleViews.clear()
        var i = 0
        // Visible children are taken in slot order, not position order, and the grid fills from
        // them row by row.
        while (i < contentViews.size) {
            val v = contentViews[i]
            if (v.visibility != GONE) {
                visibleViews.add(v)
            }
            i++
        }
        if (visibleViews.size < viewMode.getWindowCount()) {
            return
        }
        val maxWidth = measuredWidth
        val maxHeight = measuredHeight
        val leftEnable = leftContentViews.size == viewMode.getWindowCount()
        val rightEnable = rightContentViews.size == viewMode.getWindowCount()
        val itemWidth: Int
        val itemHeight: Int
        if (visibleViews.size > 0) {
            itemWidth = visibleViews[0].measuredWidth
            itemHeight = visibleViews[0].measuredHeight
        } else {
            itemWidth = 0
            itemHeight = 0
        }

        // 居中偏移量
        val leftDelta = (maxWidth - viewMode.getHorizontalCount() * itemWidth) / 2
        val topDelta = (maxHeight - viewMode.getVerticalCount() * itemHeight) / 2
        for (j in 0 until viewMode.getVerticalCount()) {
            for (k in 0 until viewMode.getHorizontalCount()) {
                val left = leftDelta + k * itemWidth
                val top = topDelta + j * itemHeight
                val index = j * viewMode.getHorizontalCount() + k
                val child = visibleViews[index]
                val right = left + itemWidth
                val bottom = top + itemHeight
                child.layout(left, top, right, bottom)
                if (leftEnable) {
                    leftContentViews[index].layout(left, top, right, bottom)
                }
                if (rightEnable) {
                    rightContentViews[index].layout(left, top, right, bottom)
                }
                // Each cover gets its cell's rectangle shifted by one full measured width, the
                // same distance onUp scrolls for a page turn.
                rightPageCoverViews[index].layout(left + measuredWidth, top,
                    right + measuredWidth, bottom)
                leftPageCoverViews[index].layout(left - measuredWidth, top,
                    right - measuredWidth, bottom)
            }
        }
    }

    /**
     * Works out the content area from the given width and the mode's aspect ratio, and measures
     * every shown child at exactly one grid cell. It reports either the full given size (fill
     * mode) or just the content area. At 1080 wide and ratio 16:9 the height is 1080 * 9 / 16 =
     * 607; if only 500 is available, the height becomes 500 and the width 500 * 16 / 9 = 888.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // These locals shadow the view's measured size; they hold the sizes from the specs, not
        // the previous measure result.
        var measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        var maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        contentViewWidth = measuredWidth
        if (viewMode.getWidthRatio() != 0 && viewMode.getHeightRatio() != 0) {
            contentViewHeight = measuredWidth * viewMode.getHeightRatio() / viewMode.getWidthRatio()
            // An unspecified height has no real limit, so the ratio-derived height is kept in that
            // case.
            if (contentViewHeight > maxHeight && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                contentViewHeight = maxHeight
                contentViewWidth = contentViewHeight * viewMode.getWidthRatio() / viewMode.getHeightRatio()
            }
        } else {
            // With no ratio, the content fills the given height.
            contentViewHeight = maxHeight
        }
        val width = contentViewWidth / viewMode.getHorizontalCount()
        val height = contentViewHeight / viewMode.getVerticalCount()
        if (currentPage != -1) {
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view.visibility != GONE) {
                    view.measure(
                        MeasureSpec.makeMeasureSpec(
                            width,
                            MeasureSpec.EXACTLY
                        ),
                        MeasureSpec.makeMeasureSpec(
                            height,
                            MeasureSpec.EXACTLY
                        )
                    )
                }
            }
        }
        // Preview views are GONE, so the loop above skips them; they are measured here so their
        // size matches a cell.
        for (view in leftContentViews) {
            view.measure(
                MeasureSpec.makeMeasureSpec(
                    width,
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    height,
                    MeasureSpec.EXACTLY
                )
            )
        }
        for (view in rightContentViews) {
            view.measure(
                MeasureSpec.makeMeasureSpec(
                    width,
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    height,
                    MeasureSpec.EXACTLY
                )
            )
        }
        if (viewMode.getFill()) {
            setMeasuredDimension(measuredWidth, maxHeight)
        } else {
            setMeasuredDimension(contentViewWidth, contentViewHeight)
        }
        if (lastScale == 1.0f) {
            // Origin and current are reset only while unzoomed, so a relayout during zoom keeps
            // the pan and zoom. The indexed assignment calls RectF.set(left, top, right, bottom).
            origin[0f, 0f, contentViewWidth.toFloat()] = contentViewHeight.toFloat()
            current[0f, 0f, contentViewWidth.toFloat()] = contentViewHeight.toFloat()
        }
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    /**
     * Computes the new zoom from lastScale and the detector's factor, clamps it to 1..MAX_SCALE,
     * and grows current around the focus point so that point keeps its fraction of the content.
     * Returning false leaves the event unhandled, so the detector keeps measuring its factor from
     * the gesture's start. That is why the factor multiplies lastScale, which is committed only in
     * onScaleEnd.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (onPlayViewOperateListener == null) {
            return false
        }
        if (!scalable) {
            return false
        }
        var scale = lastScale * detector.scaleFactor
        // Further zoom-in at the limit is ignored rather than clamped, leaving current as it was.
        if (detector.scaleFactor > 1 && scale >= MAX_SCALE) {
            return false
        }
        if (scale > MAX_SCALE) {
            scale = MAX_SCALE
        } else if (scale <= 1) {
            scale = 1.0f
        }
        val gesWidth = detector.focusX
        val gesHeight = detector.focusY
        val scaledWidth = contentViewWidth * scale
        val scaledHeight = contentViewHeight * scale
        val width = origin.width() * scale
        val height = origin.height() * scale
        var accW = 0f
        // accW is where the focus sits across current, from 0 at the left edge to 1 at the right;
        // the guard avoids dividing by zero.
        if (current.width() > 0) {
            accW = (gesWidth - current.left) / current.width()
        }
        var accH = 0f
        if (current.height() > 0) {
            accH = (gesHeight - current.top) / current.height()
        }
        // With current 0..1000, focus at 500 (accW 0.5) and scale 2 over a 1000-wide origin, width
        // is 2000 and left becomes 0 - 0.5 * 1000 = -500. Adding contentViewWidth * scale then
        // gives -500..1500.
        val left = current.left - accW * (width - current.width())
        val top = current.top - accH * (height - current.height())
        current[left, top, scaledWidth + left] = scaledHeight + top
        judge(origin, current)
        onPlayViewOperateListener?.onScale(scale, origin, current)
        return false
    }

    /**
     * Commits the gesture's zoom by multiplying lastScale by the final factor and clamping to
     * 1..MAX_SCALE. A result below one snaps to 1, which makes onScroll go back to paging.
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (scalable) {
            lastScale *= detector.scaleFactor
            if (lastScale > MAX_SCALE) {
                lastScale = MAX_SCALE
            } else if (lastScale < 1.0f) {
                lastScale = 1.0f
            }
        }
    }

    /**
     * While zoomed, a one-finger drag pans current, clamped by judge, instead of paging. Otherwise
     * it scrolls the page by the total distance since the gesture's first event, and it refuses to
     * pull past page 0 or the last page.
     */
    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        if (onPlayViewOperateListener == null) {
            return false
        }
        if (lastScale > 1) {
            // The distances are previous minus current position, so negating them moves current
            // with the finger.
            current.offset(-distanceX, -distanceY)
            judge(origin, current)
            onPlayViewOperateListener?.onScale(lastScale, origin, current)
            return false
        }
        if (!scrollable) {
            return false
        }
        // Positive when the finger moved left, which scrolls toward the next page: a drag from
        // rawX 800 to 500 gives scrollX 300.
        val offsetX = e1.rawX - e2.rawX
        val adapter = playItemAdapter
        if (adapter != null) {
            val totalCount = adapter.getTotalCount()
            val pageSize = viewMode.getHorizontalCount() * viewMode.getVerticalCount()
            var totalPage = totalCount / pageSize
            totalPage = if (totalCount % pageSize > 0) totalPage + 1 else totalPage
            // Blocks a forward drag on the last page and a backward drag on page 0.
            if (offsetX > 0 && currentPage >= totalPage - 1) {
                return false
            }
            if (offsetX < 0 && currentPage <= 0) {
                return false
            }
            scrollTo(offsetX.toInt(), 0)
            if (!scrollStart) {
                scrollStart = true
                onPlayViewOperateListener?.onPageScrollStart()
            }
            return true
        }
        return false
    }

    override fun onLongPress(e: MotionEvent) {}
    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        return false
    }

    /**
     * In a multi-cell grid, a tap on another cell only moves the selection. A tap on the selected
     * cell, or any tap in a single-cell mode, reports the tap position and confirms the selection
     * to the adapter. In a 1080-wide two-column grid, x = 700 lies in 540..1080, so it hits column
     * 1.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val horizontalCount = getViewMode().getHorizontalCount()
        val verticalCount = getViewMode().getVerticalCount()
        var synchronize = true
        val x = e.x
        val y = e.y
        if (horizontalCount * verticalCount > 1) {
            var xIndex = 0
            var i = 0
            while (i < horizontalCount) {
                if (x > width * i / horizontalCount && x < width * (i + 1) / horizontalCount) {
                    xIndex = i
                    break
                }
                i++
            }
            var j = 0
            var yIndex = 0
            while (j < verticalCount) {
                if (y > height * j / verticalCount && y < height * (j + 1) / verticalCount) {
                    yIndex = j
                }
                j++
            }
            val index = yIndex * getViewMode().getHorizontalCount() + xIndex
            if (index != currentIndex) {
                setSelectIndex(currentPage * horizontalCount * verticalCount + index)
                synchronize = false
            }
        }
        if (onPlayViewOperateListener != null && synchronize) {
            onPlayViewOperateListener?.onPlayViewTap(x / width, y / height)
            playItemAdapter?.pageItemConfirm(currentPage, horizontalCount * verticalCount,
                currentIndex)
        }
        return false
    }

    /**
     * Any event with exactly two pointers goes to the scale detector and marks the gesture as a
     * scale; after that, the single-finger detector is skipped until the next ACTION_DOWN. Up,
     * cancel and a second finger going down all run onUp. It always returns true, so this view
     * receives the whole gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scrollAnim) {
            return true
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            scaled = false
            changePageFlag = false
            scrollStart = false
        }
        if (event.pointerCount == 2) {
            scaled = true
            scaleGestureDetector.onTouchEvent(event)
        } else if (!scaled) {
            gestureDetector.onTouchEvent(event)
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            onUp()
        }
        return true
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    /**
     * Switching the mode keeps the same item selected by recomputing its absolute position into
     * the new page and index. From 2 x 2 on page 3, index 1 (position 13) to 3 x 3, the page
     * becomes 13 / 9 = 1 and the index 13 % 9 = 4. Without an adapter, or before the first page,
     * it only stores the mode and reports a total page count of 0.
     */
    fun setViewMode(viewMode: PlayerViewMode) {
        // 相同直接return
        if (this.viewMode === viewMode) {
            return
        }

        playItemAdapter?.apply {
            if (currentPage == -1) {
                this@PlayViewLayout.viewMode = viewMode
                onPlayViewOperateListener?.onViewModeChanged(this@PlayViewLayout.viewMode, currentPage, 0)
                return
            }
            val oldPageSize = this@PlayViewLayout.viewMode.getVerticalCount() * this@PlayViewLayout.viewMode.getHorizontalCount()
            val positionScale = currentIndex + currentPage * oldPageSize
            this@PlayViewLayout.viewMode = viewMode
            val pageSize = this@PlayViewLayout.viewMode.getVerticalCount() * this@PlayViewLayout.viewMode.getHorizontalCount()
            currentPage = positionScale / pageSize
            var totalPage = getTotalCount() / pageSize
            totalPage = if (getTotalCount() % pageSize > 0) totalPage + 1 else totalPage
            // removePosList collects every position of the new page, which is passed to
            // onItemAddWhenNotExist together with the kept position.
            val removePosList: MutableList<Int> = ArrayList()
            for (i in currentPage * pageSize until (currentPage + 1) * pageSize) {
                removePosList.add(i)
            }
            // updatePageView reads viewMode, so it must run after the new mode is assigned above.
            updatePageView()
            currentIndex = positionScale % pageSize
            pageItemSelect(currentPage, pageSize, currentIndex)
            onPlayViewOperateListener?.onViewModeChanged(this@PlayViewLayout.viewMode, currentPage, totalPage)
            onPlayViewOperateListener?.onItemAddWhenNotExist(removePosList, positionScale)
            return
        }
        this.viewMode = viewMode
        onPlayViewOperateListener?.onViewModeChanged(this.viewMode, currentPage, 0)
    }

    /**
     * Moves the selection to an absolute position. On the current page it only changes the
     * selected cell; otherwise it rebuilds the target page like scrollPage does, without the swipe
     * animation. Because currentIndex starts at -1, the early-return check cannot match any
     * non-negative position before a page exists, so the first call builds the page holding that
     * position.
     */
    fun scrollToPosition(position: Int) {
        val adapter = playItemAdapter
        if (adapter == null || onPlayViewOperateListener == null) {
            return
        }
        val pageSize = viewMode.getVerticalCount() * viewMode.getHorizontalCount()
        if (position == pageSize * currentPage + currentIndex) {
            return
        }
        val nextPage = position / pageSize
        if (currentPage == nextPage) {
            setSelectIndex(position)
        } else {
            currentPage = nextPage
            currentIndex = position % pageSize
            val totalCount = adapter.getTotalCount()
            var totalPage = totalCount / pageSize
            totalPage = if (totalCount % pageSize > 0) totalPage + 1 else totalPage
            onPlayViewOperateListener?.onAllItemRemove()
            val max = (currentPage + 1) * pageSize
            for (i in currentPage * pageSize until max) {
                onPlayViewOperateListener?.onItemAdd(i, i % pageSize == currentIndex)
            }
            updatePageView()
            updatePageItemIndex()
            onPlayViewOperateListener?.onPageScroll(currentPage, totalPage, pageSize)
        }
    }

    /**
     * Replaces all children with the adapter's pooled views: content views first, then left
     * covers, then right covers. currentPage and currentIndex are not reset, and no page is shown
     * until updatePageView runs for one.
     */
    fun setAdapter(adapter: PlayItemAdapter<out PlayerItemViewHolder, out PreloadCoverViewHolder>) {
        this.playItemAdapter = adapter
        // removeAllViewsInLayout skips the immediate relayout; each addView below requests one
        // anyway.
        removeAllViewsInLayout()
        contentViews.clear()
        leftPageCoverViews.clear()
        rightPageCoverViews.clear()
        for (view in adapter.getAllViews()) {
            contentViews.add(view.rootView)
            addView(view.rootView)
        }
        val nLeft = adapter.getAllPreloadView(true)
        val nRight = adapter.getAllPreloadView(false)
        for (leftCover in nLeft) {
            leftPageCoverViews.add(leftCover.rootView)
            addView(leftCover.rootView)
        }
        for (rightCover in nRight) {
            rightPageCoverViews.add(rightCover.rootView)
            addView(rightCover.rootView)
        }
    }
}
