/*
 * Lays out a grid of player views one page at a time, lets the user drag sideways between pages,
 * and turns touches into selection, page-turn, window-size and zoom callbacks. setAdapter adds a
 * fixed pool of content views plus left and right preview covers as children. currentPage,
 * indexInPage and viewMode together decide which pool slots are shown, which wait on either side,
 * and which absolute position is reported. onTouchEvent feeds the gesture or scale detector; drags
 * move scrollX, then settleScroll and computeScroll either spring back or turn the page. Nothing
 * is laid out until scrollToPosition first moves currentPage off -1.
 */
package com.videogo.liveplay.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.Scroller
import com.videogo.liveplay.item.YsPreloadViewHolder
import com.videogo.liveplay.operation.PlayerViewMode
import com.videogo.play.component.base.item.PlayerItemViewHolder
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils

/**
 * 分屏布局
 *
 */
class PlayViewLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs),
    GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
    ScaleGestureDetector.OnScaleGestureListener {

    /**
     * 回调接口
     */
    interface OnPlayViewOperateListener {
        //判断是否可以修改屏幕数量
        fun canChangeWindowSize(up: Boolean): Boolean

        //取消直播
        fun onItemRemove(position: Int)

        //直播
        fun onItemAdd(position: Int, select: Boolean, activeByUser: Boolean)
        //根据索引选中窗口
        fun onPlayItemSelect(position: Int)

        //屏幕单点回调
        fun onPlayViewTap(x: Float, y: Float)

        //屏幕双击回调
        fun onPlayViewDoubleTap()

        //屏幕缩放回调
        fun onScale(scale: Float, oRect: RectF, curRect: RectF)

        //翻页回调
        fun onPageScroll(current: Int, totalPage: Int, pageSize: Int)

        //滑动翻页回调
        fun onPageScrollStart()

        //显示布局变化回调
        fun onViewModeChanged(
            viewMode: PlayerViewMode,
            current: Int,
            totalPage: Int
        )

        //布局变化后，自动播放回调
        fun onItemAddWhenNotExist(positionList: List<Int>, selectPosition: Int)

        //滑动翻页成功回调
        fun onPageScrollEnd(pageChanged: Boolean, left: Boolean)

        /**
         * Called just before a page's positions are re-added one by one in turnPage and
         * scrollToPosition.
         */
        fun onAllItemRemove()
    }

    /**
     * 数据适配器
     */
    abstract class PlayItemAdapter<CH : PlayerItemViewHolder, PH : YsPreloadViewHolder> {
        abstract fun setTotalCount(count: Int)
        abstract val totalCount: Int
        abstract fun getViewIndex(position: Int): Int
        /**
         * Size of the content-view pool; updateViewVisibility maps absolute positions onto it with
         * modulo, and the cover lists must be at least this long.
         */
        abstract val maxScreen: Int
        /**
         * setAdapter stores these root views in this order, so a view's index here is its pool
         * slot.
         */
        abstract val allViews: List<CH>
        abstract fun getView(position: Int): CH
        /**
         * Sent whenever the selection is dispatched, while pageItemConfirm only follows a single
         * tap that did not change the selection.
         */
        abstract fun pageItemSelect(currentPage: Int, pageSize: Int, indexInPage: Int)
        abstract fun pageItemConfirm(currentPage: Int, pageSize: Int, indexInPage: Int)
        /**
         * true gives the covers placed one layout width to the left, false those one width to the
         * right.
         */
        abstract fun getAllPreloadView(left: Boolean): List<PH>
        abstract fun getPreloadView(left: Boolean, index: Int): PH
    }

    private var operateListener: OnPlayViewOperateListener? = null
    /**
     * Set by settleScroll and cleared by computeScroll when the scroller reaches 0 or a full
     * width; while true, onTouchEvent swallows every event.
     */
    private var animating = false
    /**
     * Once two pointers appear in a gesture, the single-pointer detector gets nothing more until
     * the next ACTION_DOWN.
     */
    private var multiTouch = false
    /**
     * Latched by the first mostly vertical drag the listener accepts; later drags of that gesture
     * neither page nor pan until settleScroll clears it.
     */
    private var windowSizeChanging = false
    /**
     * Computed in onMeasure; cell sizes and the zoom rectangles derive from these two.
     */
    private var layoutHeight = 0
    private var layoutWidth = 0
    var scalable = false
        set(scalable) {
            field = scalable
            // Turning zoom off drops viewScale to 1, so onScroll stops panning; onScale already
            // refuses while this is false.
            if (!scalable) {
                viewScale = 1f
            }
        }
    /**
     * True from onPageScrollStart until onPageScrollEnd, so each drag reports its start only once.
     */
    private var pageScrolling = false
    private var playItemAdapter: PlayItemAdapter<out PlayerItemViewHolder, out YsPreloadViewHolder>? = null
    /**
     * Set when settleScroll animates to a full width, so computeScroll turns the page exactly once
     * when the animation lands.
     */
    private var pendingPageChange = false
    /**
     * Target ratio that onMeasure compares with the view mode's ratio; it only matters when
     * displayType is not WRAP_CONTENT.
     */
    private var ratioWidth = 0
    private var ratioHeight = 0
    /**
     * Lets the statistic event in onScale fire once per pinch; settleScroll resets it.
     */
    private var scaleStarted = false
    var viewMode = PlayerViewMode(false, 16, 9, 1, 1)
        set(viewMode) {
            if (field == viewMode) {
                return
            }
            if (playItemAdapter != null && currentPage != -1) {
                // Position is computed with the old grid before the field changes; e.g. 2x2 on
                // page 1 with cell 2 gives 6, and a 3x3 grid then gives page 0, cell 6.
                val index = indexInPage + currentPage * (field!!.verticalCount * field!!.horizontalCount)
                field=viewMode
                val page = index / (field!!.horizontalCount * field!!.verticalCount)
                currentPage=(page)
                val totalCount = playItemAdapter!!.totalCount
                val pageSize = field!!.horizontalCount * field!!.verticalCount
                // Ceiling division: 10 items in pages of 4 give 3 pages.
                val totalPageCount = if (totalCount % pageSize > 0) totalCount / pageSize + 1 else totalCount / pageSize
                val list = ArrayList<Int>()
                //新页面的全部位置
                for (i in page * pageSize until (page + 1) * pageSize) {
                    list.add(i)
                }
                updateViewVisibility()
                indexInPage=(index % pageSize)
                playItemAdapter!!.pageItemSelect(currentPage, pageSize, indexInPage)
                operateListener?.onViewModeChanged(field!!,currentPage,totalPageCount)
                operateListener?.onItemAddWhenNotExist(list, index)
            } else {
                // Before an adapter or first page exists, the mode is only stored and the page
                // count is reported as 0.
                field=viewMode
                operateListener?.onViewModeChanged(field!!,currentPage,0)
            }
        }
    private val gestureDetector = GestureDetector(context, this)

    //轨迹矩阵
    var viewScale = 1f //轨迹缩放系数
        private set
    /**
     * When false, horizontal drags never page, though the vertical window-size check in onScroll
     * still runs.
     */
    var scrollable = true
    /**
     * -1 means no page yet: onLayout and updateViewVisibility return at once and onMeasure skips
     * the children.
     */
    private var currentPage = -1
    /**
     * Offset of the selected cell within the page, in row-major order.
     */
    private var indexInPage = -1

    //缓存子布局列表
    private val contentViews = ArrayList<View>()

    //缓存预览列表
    private val leftPageCoverViews = ArrayList<View>()
    private val rightPageCoverViews = ArrayList<View>()

    //可显示布局列表
    private val visibleViews = ArrayList<View>()
    //滑动时显示的布局列表
    private val leftContentViews = ArrayList<View>()
    private val rightContentViews = ArrayList<View>()

    /**
     * 缩放模式
     */
    enum class DisplayType {
        WRAP_CONTENT,
        CENTER_INSIDE,
        CENTER_CROP
    }

    var displayType = DisplayType.WRAP_CONTENT
        set(type) {
            if (field == type) {
                return
            }
            field = type
            // Only a real change triggers a new measure pass.
            requestLayout()
        }

    //缩放
    private val scaleGestureDetector = ScaleGestureDetector(context, this)
    /**
     * viewRect is the unzoomed area and displayRect the zoomed area over it; clampRect keeps the
     * second covering the first.
     */
    private val viewRect = RectF() //原始区域
    private val displayRect = RectF() //缩放后显示区域

    //滚动
    private val scroller = Scroller(context, scrollInterpolator)

    init {
        // Without this listener, onDoubleTap and onSingleTapConfirmed would never be called.
        gestureDetector.setOnDoubleTapListener(this)
        CommonUtils.dip2px(context, 60f)
    }

    //发送选中窗口的访问事件
    private fun setSelectIndex(position: Int) {
        if (playItemAdapter != null) {
            if (position >= playItemAdapter!!.totalCount) {
                return
            }
            indexInPage=(position % (viewMode!!.verticalCount * viewMode!!.horizontalCount))
            dispatchSelect()
        }
    }

    /**
     * 翻页
     */
    fun turnPage(next: Boolean) {
        // The orientation-dependent statistic is sent before the null checks, so it fires even
        // when nothing else happens.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18164)
        } else {
            HikStat.onEvent(18194)
        }
        if (playItemAdapter == null || operateListener == null) {
            return
        }
        // A turned page always selects its first cell.
        indexInPage=(0)
        val totalCount = playItemAdapter!!.totalCount
        val pageSize = viewMode!!.horizontalCount * viewMode!!.verticalCount
        val totalPageCount = if (totalCount % pageSize > 0) totalCount / pageSize + 1 else totalCount / pageSize
        // true moves to the lower page index; computeScroll passes true after a drag to the right,
        // which leaves scrollX negative.
        if (next) {
            currentPage--
        } else {
            currentPage++
        }
        // The listener drops everything, then gets each position of the new page, with only offset
        // 0 flagged as selected and activeByUser true.
        operateListener!!.onAllItemRemove()
        for (i in currentPage * pageSize until (currentPage + 1) * pageSize) {
            operateListener!!.onItemAdd(i, i % pageSize == indexInPage, true)
        }
        playItemAdapter!!.pageItemSelect(currentPage, pageSize, indexInPage)
        dispatchSelect()
        updateViewVisibility()
        operateListener!!.onPageScroll(currentPage, totalPageCount, pageSize)
    }

    /**
     * 回调选中索引事件
     */
    fun dispatchSelect() {
        // Absolute index: page 2 of a 2x2 grid with offset 1 gives 2 * 4 + 1 = 9.
        if (operateListener == null) {
            return
        }
        val pageSize = viewMode!!.verticalCount * viewMode!!.horizontalCount
        val select = currentPage * pageSize + indexInPage
        playItemAdapter?.pageItemSelect(currentPage, pageSize, indexInPage)
        operateListener!!.onPlayItemSelect(select)
    }

    /**
     * 分屏布局显示
     */
    fun updateViewVisibility() {
        // Nothing is shown or hidden before a first page is chosen.
        if (currentPage < 0) {
            return
        }
        //复原隐藏内容view
        leftContentViews.clear()
        rightContentViews.clear()
        if (playItemAdapter != null) {
            val pageSize = viewMode!!.horizontalCount * viewMode!!.verticalCount
            val size = playItemAdapter!!.maxScreen
            val start = currentPage * pageSize
            // E.g. maxScreen 8, pageSize 4, page 1: slots 4-7 are current; next-page positions
            // 8-11 map to slots 0-3 as 2, but the previous page's 0-3 then overwrite them as 3, so
            // slots 0-3 become left views.
            val state = IntArray(size) //0隐藏;1当前页面;2后一个页面;3前一个页面
            for (i in start until start + pageSize) { //当前页面正常显示
                state[i % size] = 1
                contentViews[i % size].visibility = VISIBLE
            }
            for (i in start + pageSize until start + pageSize * 2) { //后一个页面
                val position = i % size
                if (state[position] != 1) {
                    state[position] = 2
                }
            }
            // Clamped at 0 so the first page has no previous slots.
            for (i in Math.max(0, start - pageSize) until start) { //前一个页面
                val position = i % size
                if (state[position] != 1) {
                    state[position] = 3
                }
            }
            for (i in state.indices) {
                // Only current-page slots stay visible; the side slots are GONE and go to the side
                // lists for onMeasure and onLayout.
                if (state[i] != 1) {
                    contentViews[i].visibility = GONE
                }
                if (state[i] == 2) {
                    rightContentViews.add(contentViews[i])
                } else if (state[i] == 3) {
                    leftContentViews.add(contentViews[i])
                }
            }
            //  前一个页面、后一个页面
            for (i in 0 until size) {
                if (i < pageSize) {
                    leftPageCoverViews[i].visibility = VISIBLE
                    rightPageCoverViews[i].visibility = VISIBLE
                } else {
                    leftPageCoverViews[i].visibility = GONE
                    rightPageCoverViews[i].visibility = GONE
                }
            }
            //需要重新布局
            requestLayout()
        }
    }

    /**
     * 修改布局比例并重新布局
     */
    fun changeRatioByAnimator(ratioWidth: Int, ratioHeight: Int) {
        // Unlike setLayoutRatio, stores the ratio and requests layout even when nothing changed or
        // displayType is WRAP_CONTENT; no animation is started here.
        this.ratioWidth=(ratioWidth)
        this.ratioHeight=(ratioHeight)
        requestLayout()
    }

    /**
     * 滑动效果设计器
     */
    override fun computeScroll() {
        // The settle scroll ends either at 0, a spring-back, or at plus or minus measuredWidth, a
        // full page.
        if (scroller.computeScrollOffset()) {
            var currX = scroller.currX
            val currY = scroller.currY
            if (Math.abs(currX) == measuredWidth) {
                animating = false
                if (pendingPageChange) {
                    pendingPageChange = false
                    // scrollX still holds the old offset here because scrollTo runs afterwards, so
                    // its sign picks the page direction.
                    turnPage(scrollX < 0)
                }
                if (pageScrolling) {
                    if (operateListener != null) {
                        pageScrolling = false
                        operateListener!!.onPageScrollEnd(true, scrollX < 0)
                    }
                }
                // After the page turns, the content returns to offset 0 so the new page shows
                // without a jump.
                currX = 0
            } else if (currX == 0) {
                animating = false
                if (pageScrolling) {
                    if (operateListener != null) {
                        pageScrolling = false
                        operateListener!!.onPageScrollEnd(false, false)
                    }
                }
            }
            scrollTo(currX, currY)
            invalidate()
        }
    }

    val layoutRatio: IntArray
        get() = intArrayOf(ratioWidth, ratioHeight)

    override fun onDown(e: MotionEvent): Boolean {
        // Returning true on down lets the detector go on to report scrolls and taps.
        return true
    }

    //暂时不用
    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Taps are handled in onSingleTapConfirmed, which waits out a possible double tap.
        return false
    }

    /**
     * Priority of a one-finger drag: pan when zoomed, then window resize on a mostly vertical
     * drag, then page dragging.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (operateListener == null) {
            return false
        }
        if (viewScale > 1) {
            // distanceX and distanceY are old minus new position, so negating them moves the
            // zoomed area with the finger.
            displayRect.offset(-distanceX, -distanceY)
            clampRect(viewRect, displayRect)
            operateListener!!.onScale(viewScale, viewRect, displayRect)
            return false
        }

        //窗口放大缩小
        if (windowSizeChanging) {
            return true
        }
        // Offsets run from the gesture's first down event, so this looks at the whole drag so far;
        // equal offsets count as vertical.
        val offsetX = e1.x - e2.x
        val offsetY = e1.y - e2.y
        if (Math.abs(offsetY) >= Math.abs(offsetX)) {
            if (operateListener != null) {
                // Finger moving up gives a positive offset, so zoomIn is true.
                val zoomIn = offsetY > 0
                if (operateListener!!.canChangeWindowSize(zoomIn)) {
                    windowSizeChanging = true
                    return true
                }
            }
        }

        //翻页
        if (!scrollable) {
            return false
        }
        if (playItemAdapter != null) {
            val totalCount = playItemAdapter!!.totalCount
            val pageSize = viewMode!!.horizontalCount * viewMode!!.verticalCount
            val totalPageCount = if (totalCount % pageSize > 0) totalCount / pageSize + 1 else totalCount / pageSize
            val margin = e2.rawX - e1.rawX
            // Dragging right on the first page, or left on the last, is refused so the content
            // never scrolls past either end.
            if (margin > 0 && currentPage <= 0) {
                return false
            }
            if (e2.rawX - e1.rawX < 0 && currentPage >= totalPageCount - 1) {
                return false
            }
            // Scrolls by the total drag distance, so the page follows the finger one to one;
            // positive scrollX brings the right covers into view.
            scrollTo((e1.rawX - e2.rawX).toInt(), 0)
            if (!pageScrolling) {
                pageScrolling = true
                operateListener!!.onPageScrollStart()
            }
            return true
        }
        return false
    }

    override fun onLongPress(e: MotionEvent) {}
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Fling speed is ignored; only settleScroll's quarter-width rule decides the release.
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (currentPage == -1) {
            return
        }

        //筛选可显示布局
        visibleViews.clear()
        var visibleLayoutCount = 0
        for (i in contentViews.indices) {
            val v = contentViews[i]
            if (v.visibility != GONE) {
                visibleViews.add(v)
                visibleLayoutCount++
            }
        }
        // Stops when fewer views are visible than viewMode.windowCount, leaving children where
        // they were.
        if (visibleViews.size < viewMode!!.windowCount) { //多屏转单屏，单屏转多屏
            return
        }
        // Side slots are placed over the current cells only when they make up exactly a page.
        val leftNeedChanged = leftContentViews.size == viewMode!!.windowCount
        val rightNeedChanged = rightContentViews.size == viewMode!!.windowCount
        var width = 0
        var height = 0
        if (visibleLayoutCount > 0) {
            width = visibleViews[0].measuredWidth
            height = visibleViews[0].measuredHeight
        }
        // Centres the grid; e.g. 1080 wide with two 540-wide cells starts at 0.
        val startLeft = (measuredWidth - width * viewMode!!.horizontalCount) / 2
        val startTop = (measuredHeight - height * viewMode!!.verticalCount) / 2
        for (i in 0 until viewMode!!.verticalCount) {
            for (j in 0 until viewMode!!.horizontalCount) {
                val l = startLeft + j * width
                val t = startTop + i * height
                val r = l + width
                val b = t + height
                // Row-major cell index, so visibleViews needs at least horizontalCount *
                // verticalCount entries.
                val index = i * viewMode!!.horizontalCount + j
                visibleViews[index].layout(l, t, r, b)
                if (leftNeedChanged) {
                    leftContentViews[index].layout(l, t, r, b)
                }
                if (rightNeedChanged) {
                    rightContentViews[index].layout(l, t, r, b)
                }
                // Covers sit one measured width to each side and come fully into view when scrollX
                // reaches plus or minus measuredWidth.
                rightPageCoverViews[index].layout(l + measuredWidth, t, r + measuredWidth, b) //后一个页面
                leftPageCoverViews[index].layout(l - measuredWidth, t, r - measuredWidth, b) //前一个页面
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // E.g. width 1080 at 16:9 gives layoutHeight 607; if a bounded height of 500 is offered
        // and the type is not CENTER_CROP, the height becomes 500 and the width 888.
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        layoutWidth=(width)
        // A zero ratio means no fixed shape: the full offered height is used.
        if (viewMode!!.widthRatio == 0 || viewMode!!.heightRatio == 0) { //自动适配窗口大小
            layoutHeight=(height)
        } else { //固定窗口比例
            layoutHeight=(viewMode!!.heightRatio * width / viewMode!!.widthRatio)
            if (displayType == DisplayType.CENTER_CROP) {
                layoutWidth=(width)
                layoutHeight=(viewMode!!.heightRatio * width / viewMode!!.widthRatio)
            } else {
                if (layoutHeight > height && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    layoutHeight=(height)
                    layoutWidth=(viewMode!!.widthRatio * height / viewMode!!.heightRatio)
                }
            }
        }
        // Each cell gets an exact share; 1080x607 on a 2x2 grid gives 540x303 cells.
        val wm = MeasureSpec.makeMeasureSpec(layoutWidth / viewMode!!.horizontalCount, MeasureSpec.EXACTLY)
        val hm = MeasureSpec.makeMeasureSpec(layoutHeight / viewMode!!.verticalCount, MeasureSpec.EXACTLY)
        if (currentPage != -1) { //初始无需测量
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility != GONE) {
                    child.measure(wm, hm)
                }
            }
        }
        // Side slots are GONE and skipped above, so they are measured here to have sizes ready
        // when laid out at the page edge.
        for (v in leftContentViews) {
            v.measure(wm, hm)
        }
        for (v in rightContentViews) {
            v.measure(wm, hm)
        }

        //全屏播放
        if (viewMode!!.fill) {
            // Fill mode takes the whole offered size, whatever the ratios.
            setMeasuredDimension(width, height)
        } else {
            //非自适应，固定窗全屏尺寸
            if (displayType != DisplayType.WRAP_CONTENT && (viewMode!!.widthRatio != this.ratioWidth || viewMode!!.heightRatio != this.ratioHeight) && this.ratioWidth != 0 && this.ratioHeight != 0) {
                if (displayType == DisplayType.CENTER_CROP) { //铺满尺寸
                    // E.g. width 1080 with a 4:3 ratio needs 810 high; if layoutHeight is 607, the
                    // size becomes 809x607.
                    var needHeight = width * this.ratioHeight / this.ratioWidth
                    var needWidth = width
                    if (needHeight > layoutHeight) {
                        needWidth = this.ratioWidth * layoutHeight / this.ratioHeight
                        needHeight = layoutHeight
                    }
                    setMeasuredDimension(needWidth, needHeight)
                } else {
                    setMeasuredDimension(layoutWidth, layoutHeight)
                }
            } else if (isPortrait) {
                // Portrait keeps the full width and only the ratio height; landscape uses the
                // possibly narrowed layoutWidth.
                setMeasuredDimension(width, layoutHeight)
            } else {
                setMeasuredDimension(layoutWidth, layoutHeight)
            }
        }

        //轨迹矩阵范围
        if (viewScale == 1f) {
            // Rectangles are reset only while unzoomed, so a remeasure does not drop an active
            // zoom.
            viewRect.set(0f, 0f, layoutWidth.toFloat(), layoutHeight.toFloat())
            displayRect.set(0f, 0f, layoutWidth.toFloat(), layoutHeight.toFloat())
        }
    }

    /////////////////////////////////////////////////OnGestureListener
    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18199)
        } else {
            HikStat.onEvent(18196)
        }
        if (operateListener == null) {
            return false
        }
        val x = e.x
        val y = e.y
        var left = 0
        var top = 0
        //查找x
        for (i in 0 until viewMode!!.horizontalCount) {
            // Strict comparisons leave a point exactly on a border, or at x 0, in column 0; e.g. x
            // 700 of 1080 over two columns gives column 1.
            if (x > width * i / viewMode!!.horizontalCount && x < width * (i + 1) / viewMode!!.horizontalCount) {
                left = i
                break
            }
        }
        //查找y
        for (i in 0 until viewMode!!.verticalCount) {
            if (y > height * i / viewMode!!.verticalCount && y < height * (i + 1) / viewMode!!.verticalCount) {
                top = i
            }
        }
        val index = top * viewMode!!.horizontalCount + left
        // Converts the cell to an absolute position on the current page before selecting it.
        setSelectIndex(currentPage * viewMode!!.horizontalCount * viewMode!!.verticalCount + index)
        operateListener!!.onPlayViewDoubleTap()
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18162)
        } else {
            HikStat.onEvent(18195)
        }
        var callback = true //需要回调
        // row takes horizontalCount and column verticalCount, and the cell search below uses them
        // in that sense.
        var row = viewMode!!.horizontalCount
        var column = viewMode!!.verticalCount
        val x = e.x
        val y = e.y
        if (row * column > 1) {
            var left = 0
            var top = 0
            //查找x
            for (i in 0 until row) {
                if (x > width * i / row && x < width * (i + 1) / row) {
                    left = i
                    break
                }
            }
            //查找y
            for (i in 0 until column) {
                if (y > height * i / column && y < height * (i + 1) / column) {
                    top = i
                }
            }
            val index = top * viewMode!!.horizontalCount + left
            // A tap on another cell only selects it; a tap on the selected cell, or in a
            // one-window grid, is reported and confirmed.
            if (index != indexInPage) { //窗口选择
                setSelectIndex(currentPage * row * column + index)
                callback = false //选择时，不回调
            }
        }
        if (operateListener != null && callback) {
            // Coordinates are sent as fractions of the view size; x 270 of 1080 gives 0.25.
            operateListener!!.onPlayViewTap(x / width, y / height)
            playItemAdapter?.pageItemConfirm(currentPage, row * column, indexInPage)
        }
        return false
    }

    /////////////////////////////////////////////////Touch event
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true even here keeps the gesture stream coming to this view after the
        // animation.
        if (animating) { //动画中不处理触摸
            return true
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Each new gesture starts clear of the flags left by the last one.
            multiTouch=(false)
            pendingPageChange=(false)
            pageScrolling=(false)
        }
        // The scale detector only sees events with exactly two pointers; after that the one-finger
        // detector is cut off for the gesture.
        if (event.pointerCount == 2) {
            multiTouch=(true)
            scaleGestureDetector.onTouchEvent(event)
        } else if (!multiTouch) {
            gestureDetector.onTouchEvent(event)
        }
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // Release, cancel or a new pointer settles the scroll; with scrollX 0 this is a
            // zero-length scroll that computeScroll ends by clearing animating.
            settleScroll()
        }
        return true
    }

    ////////////////////////////////////////////////////OnScaleGestureListener
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (!scaleStarted) {
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                HikStat.onEvent(18200)
            } else {
                HikStat.onEvent(18197)
            }
            scaleStarted=(true)
        }
        if (operateListener == null) {
            return false
        }
        if (!scalable) {
            return false
        }
        // Because this method returns false, ScaleGestureDetector keeps its starting span, so
        // scaleFactor covers the whole pinch and this product is its total scale.
        var scale = viewScale * detector.scaleFactor
        // A growing pinch stops once the maximum is reached; a shrinking one still goes through.
        if (detector.scaleFactor > 1 && scale >= MAX_SCALE) {
            return false
        }
        if (scale > MAX_SCALE) {
            scale = MAX_SCALE
        } else if (scale <= MIN_SCALE) {
            scale = MIN_SCALE
        }
        val pivotX = detector.focusX
        val pivotY = detector.focusY
        val newScaleOW = layoutWidth * scale
        val newScaleOH = layoutHeight * scale
        val newScaleVW = viewRect.width() * scale
        val newScaleVH = viewRect.height() * scale
        var ratioX = 0f
        var ratioY = 0f
        // Keeps the focus point fixed: with displayRect 0-1000, focus 250 and new width 2000,
        // ratioX is 0.25, left moves by -250, and 250 stays a quarter of the way in.
        if (displayRect.width() > 0) {
            ratioX = (pivotX - displayRect.left) / displayRect.width()
        }
        if (displayRect.height() > 0) {
            ratioY = (pivotY - displayRect.top) / displayRect.height()
        }
        val deltaLeft = -ratioX * (newScaleVW - displayRect.width())
        val deltaTop = -ratioY * (newScaleVH - displayRect.height())
        val newLeft = displayRect.left + deltaLeft
        val newTop = displayRect.top + deltaTop
        displayRect.set(newLeft, newTop, newLeft + newScaleOW, newTop + newScaleOH)
        clampRect(viewRect, displayRect)
        // The area is clamped before the listener sees it, so it always covers viewRect.
        operateListener!!.onScale(scale, viewRect, displayRect)
        return false
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (scalable) {
            // Commits the pinch, using the same whole-gesture scaleFactor that onScale previewed,
            // kept between MIN_SCALE and MAX_SCALE.
            viewScale *= detector.scaleFactor
            if (viewScale > MAX_SCALE) {
                viewScale = MAX_SCALE
            } else if (viewScale < MIN_SCALE) {
                viewScale = MIN_SCALE
            }
        }
    }

    /**
     * 重置缩放
     */
    fun resetScale() {
        // Makes both rectangles match the current layout size, as an unzoomed onMeasure would.
        viewScale = 1f
        viewRect.set(0f, 0f, layoutWidth.toFloat(), layoutHeight.toFloat())
        displayRect.set(0f, 0f, layoutWidth.toFloat(), layoutHeight.toFloat())
    }

    /**
     * 滑动到指定位置
     */
    fun scrollToPosition(position: Int) {
        // With currentPage still -1, any position lands on another page, so this is the call that
        // sets the first page.
        if (playItemAdapter != null && operateListener != null) { //适配器判空,适配器初始化之前不允许操作
            val pageSize = viewMode!!.horizontalCount * viewMode!!.verticalCount
            // E.g. page 1 of a 2x2 grid, offset 3 gives 7; asking for 7 again does nothing.
            val current = currentPage * pageSize + indexInPage
            if (position == current) {
                return
            }
            val target = position / pageSize
            //同页切换
            if (currentPage == target) {
                setSelectIndex(position)
            } else { //翻页切换
                currentPage=(target)
                indexInPage=(position % pageSize)
                val totalCount = playItemAdapter!!.totalCount
                val totalPage = if (totalCount % pageSize > 0) totalCount / pageSize + 1 else totalCount / pageSize
                operateListener!!.onAllItemRemove()
                for (i in currentPage * pageSize until (currentPage + 1) * pageSize) {
                    // Same sequence as turnPage, but keeping the requested offset and with
                    // activeByUser false.
                    operateListener!!.onItemAdd(i, i % pageSize == indexInPage, false)
                }
                updateViewVisibility()
                dispatchSelect()
                operateListener!!.onPageScroll(currentPage, totalPage, pageSize)
            }
        }
    }

    /**
     * 设置适配器
     */
    fun setAdapter(adapter: PlayItemAdapter<out PlayerItemViewHolder, out YsPreloadViewHolder>) {
        playItemAdapter = adapter
        // Children are added as content views, then left covers, then right covers; the lists here
        // are appended to, not cleared.
        removeAllViewsInLayout()
        val allViews = adapter.allViews
        for (vh in allViews!!) {
            contentViews.add(vh!!.rootView)
            addView(vh.rootView)
        }
        val leftAllViews = adapter.getAllPreloadView(true)
        val rightAllViews = adapter.getAllPreloadView(false)

        //前一个页面
        for (vh in leftAllViews!!) {
            leftPageCoverViews.add(vh.rootView)
            addView(vh.rootView)
        }
        //后一个页面
        for (vh in rightAllViews!!) {
            rightPageCoverViews.add(vh.rootView)
            addView(vh.rootView)
        }
    }

    /**
     * 设置比例
     */
    fun setLayoutRatio(ratioWidth: Int, ratioHeight: Int) {
        // Unchanged ratios are ignored, and only non-WRAP_CONTENT layouts are remeasured, since
        // onMeasure ignores the ratio otherwise.
        if (this.ratioWidth == ratioWidth && this.ratioHeight == ratioHeight) {
            return
        }
        this.ratioWidth=(ratioWidth)
        this.ratioHeight=(ratioHeight)
        if (displayType != DisplayType.WRAP_CONTENT) {
            requestLayout()
        }
    }

    fun setOnPlayViewOperateListener(onPlayViewOperateListener: OnPlayViewOperateListener) {
        this.operateListener = onPlayViewOperateListener
    }

    fun settleScroll() {
        scaleStarted=(false)
        windowSizeChanging=(false)
        animating=(true)

        // E.g. measuredWidth 1080: under 270 springs back; scrollX -400 animates the remaining
        // -680 to -1080, where computeScroll turns the page.
        if (Math.abs(scrollX) < measuredWidth / 4) { //没有超过四分之一屏幕 直接回弹
            scroller.startScroll(scrollX, 0, -scrollX, 0)
            invalidate()
        } else {
            val dx: Int
            val remainingDistance = measuredWidth - Math.abs(scrollX)
            dx = if (scrollX <= 0) -remainingDistance else remainingDistance
            scroller.startScroll(scrollX, 0, dx, 0)
            invalidate()
            pendingPageChange = true
        }
    }

    /**
     * view矩阵 控制缩放范围
     */
    fun clampRect(viewRect: RectF, rect: RectF) {
        val viewLeft = viewRect.left
        val viewTop = viewRect.top
        val viewRight = viewRect.right
        val viewBottom = viewRect.bottom
        var newLeft = rect.left
        var newTop = rect.top
        val width = rect.width()
        val height = rect.height()
        // E.g. view 0-1000 and a 2000-wide rect at 50 shifts to 0-2000; one at -1500 would end at
        // 500, so it shifts to -1000..1000.
        if (newLeft > viewLeft) {
            newLeft = viewLeft
        }
        var newRight = newLeft + width
        if (newTop > viewTop) {
            newTop = viewTop
        }
        var newBottom = newTop + height
        if (newRight < viewRight) {
            newRight = viewRight
            newLeft = newRight - width
        }
        if (newBottom < viewBottom) {
            newBottom = viewBottom
            newTop = newBottom - height
        }
        // Writes all four edges through RectF.set in a single call.
        rect[newLeft, newTop, newRight] = newBottom
    }

    companion object {
        //先快后慢的减速曲线
        val scrollInterpolator: Interpolator = Interpolator { input ->
            val t = input - 1.0f
            t * t * t * t * t + 1.0f
        }
        /**
         * Bound both the live pinch preview and the committed viewScale.
         */
        private const val MAX_SCALE = 4f
        private const val MIN_SCALE = 1f
    }
}
