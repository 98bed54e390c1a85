/*
 * Shows a grid of play windows as horizontal pages and turns touch input into page swipes, window
 * selection and pinch or drag zoom. Each page holds horizontalCount × verticalCount windows taken
 * from a fixed pool of adapter views, where a global queue index maps to pool slot index %
 * maxScreen. onTouchEvent sends two-finger events to the scale detector and other events to the
 * gesture detector. onScroll drags the whole layout with scrollTo, and finishScroll then animates
 * it through the Scroller, which computeScroll steps until scrollPage moves to the new page.
 * currentPage stays -1 until a page is set, and layout, visibility and measuring of children wait
 * for that.
 */
package com.videogo.playback.widget.ScrollPlay

import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.Scroller

import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpaceVHInterface
import com.videogo.playbackcomponent.widget.ScrollPlay.PlayViewMode
import com.videogo.playbackcomponent.widget.ScrollPlay.ScrollPreloadViewHolder
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil

import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.max

/**
 * 滚动播控件，不支持paddingLeft paddingRight<br>
 *
 * 如果widthRatio、heightRatio 不为默认值0 才能控制比例<br>
 */
class ScrollPlayLayout (context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs), GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Chooses how onMeasure combines the view mode's ratio with
     * layoutRatioWidth/layoutRatioHeight. WRAP_CONTENT ignores the layout ratio. CENTER_CROP sizes
     * the height from the width without capping it at the parent height. CENTER_INSIDE falls
     * through to the layoutWidth/layoutHeight result.
     */
    enum class DisplayType {
        WRAP_CONTENT,  //填充内容
        CENTER_INSIDE,
        CENTER_CROP,
    }

    private val logTag = "playback_ScrollPlayLayout"

    /**
     * Gets single-pointer events only; scaleDetector gets them while exactly two pointers are
     * down. Both use this view as their listener, set up in init.
     */
    private val gestureDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector

    /**
     * 监听回调
     */
    interface OnPlayViewOperateListener {
        /**
         * 页面滑动结束
         */
        fun onPageScrollEnd(pageChanged: Boolean, left: Boolean)

        /**
         * 页面滑动开始
         */
        fun onPageScrollStart()

        /**
         * 页面滑动
         * @param current 从0开始
         * @param totalPage 总页数
         * @param pageSize 每页个数
         */
        fun onPageScroll(current: Int, totalPage: Int, pageSize: Int)

        /**
         * 当前选中的播放窗
         * @param position 从0开始
         */
        fun onPlayItemSelect(position: Int)

        /**
         * 增加item，发生于滚动切换时item变化
         * @param position 从0开始
         * @param select 是否选中
         * @param activeByUser 是否由用户操作 例如滚动等
         */
        fun onItemAdd(position: Int, select: Boolean, activeByUser: Boolean)

        /**
         * 删除item
         * @param position 从0开始
         */
        fun onItemRemove(position: Int)

        /**
         * 全部删除item
         */
        fun onAllItemRemove()

        /**
         * 双击播放窗切换时返回需要变换到的缩放比例, x、y为点击坐标
         * @return 大于0时作为新的缩放比例
         */
        fun onPlayViewDoubleTap(x: Float, y: Float): Float

        /**
         * 单击播放窗,点击窗口为选中窗口,x和y的值时从0到1，分辨率无关
         */
        fun onPlayViewTap(x: Float, y: Float)

        /**
         * 缩放
         * @param scale 缩放比例
         * @param oRect 缩放前的区域
         * @param curRect 缩放后的区域
         */
        fun onScale(scale: Float, oRect: RectF, curRect: RectF)

        /**
         * @param detector 获取当前放大倍数 [android.view.ScaleGestureDetector.getScaleFactor] 和手势中心
         * @return 是否执行缩小或放大操作
         */
        fun onScale(detector: ScaleGestureDetector): Boolean

        /**
         * 移动
         * @param x x方向偏移
         * @param y y方向偏移
         */
        fun onScale(x: Float, y: Float): Boolean

        /**
         * 切换到当前播放模式
         * @param viewMode 播放模式
         * @param current 当前页码
         * @param totalPage 总页码
         */
        fun onViewModeChanged(viewMode: PlayViewMode, current: Int, totalPage: Int)

        /**
         * 切换播放模式后，通过提供的播放索引重新开启视频
         * @param positionList 当前页的播放索引列表
         * @param selectPosition 新选中的窗口
         */
        fun onItemAddWhenNotExist(positionList: List<Int>, selectPosition: Int)
    }

    /**
     * 元素适配器
     */
    abstract class PlayItemAdapter<CH : CloudSpaceVHInterface, PH : ScrollPreloadViewHolder> {
        /**
         * Size of the pooled window set. updateViewVisibility indexes contentViews,
         * leftPageCoverViews and rightPageCoverViews by slots 0 until maxScreen, so each of those
         * lists needs at least this many entries.
         */
        abstract val maxScreen: Int
        /**
         * Called whenever the selection moves, with the page, the page size and the index within
         * the page.
         */
        abstract fun pageItemSelect(currentPage: Int, pageSize: Int, indexInPage: Int)
        /**
         * Called only from a single tap on the window that is already selected.
         */
        abstract fun pageItemConfirm(currentPage: Int, pageSize: Int, indexInPage: Int)
        /**
         * setAdapter adds the root view of each holder returned here to the left (true) or right
         * (false) cover list.
         */
        abstract fun getAllPreloadView(left: Boolean): List<PH>
        abstract fun getPreloadView(left: Boolean, index: Int): PH
        /**
         * 直接位置和播放窗口位置无关,由窗口控制，注意–> 播放窗口:第一屏:第二屏:第一屏-1:...
         * @return 返回全部窗口
         */
        abstract val allViews: List<CH>
        abstract fun getView(position: Int): CH
        /**
         * 播放位置->窗口索引
         * @param position 从0开始
         * @return 固定窗口的index
         */
        abstract fun getViewIndex(position: Int): Int

        /**
         * Page counts in this class come from ceiling division of this by the page size, for
         * example 10 items at 4 per page give 3 pages.
         */
        abstract var totalCount: Int
    }

    /**
     * 监听对象
     */
    private var operateListener: OnPlayViewOperateListener? = null

    /**
     * 当前播放模式
     */
    private var viewMode: PlayViewMode = PlayViewMode(true, 0, 0, 1, 1)

    /**
     * 视图大小
     */
    private val originRect: RectF
    /**
     * originRect is the unzoomed content area (0, 0, layoutWidth, layoutHeight). curRect is the
     * zoomed area in the same coordinates, and clampRect keeps it covering originRect.
     */
    private val curRect: RectF

    /**
     * 在此区域内的滑动才生效，空则任意区域
     */
    private var touchRectF: RectF? = null

    /**
     * 内容填充
     */
    private var displayType: DisplayType = DisplayType.WRAP_CONTENT

    /**
     * 图像缩放时，图像矩阵
     */
    private val matrix = Matrix()

    /**
     * 元素适配器
     */
    private var playItemAdapter: PlayItemAdapter<out CloudSpaceVHInterface, out ScrollPreloadViewHolder>? = null

    /**
     * Gates onScale and sumScale; setScalable(false) also drops viewScale back to 1.
     */
    private var scalable = false
    /**
     * -1 means no page is set yet; onLayout and updateViewVisibility return early and onMeasure
     * skips measuring children. currentIndex is the selected window within the page, 0 until page
     * size - 1.
     */
    private var currentPage = -1
    private var currentIndex = -1  //当前播放窗口索引
    /**
     * True from finishScroll until computeScroll sees the Scroller reach 0 or a full width; while
     * set, onTouchEvent swallows every event.
     */
    private var scrolling = false

    /**
     * 页面滑动已开始
     */
    private var pageChanged = false

    /**
     * 多手指缩放
     */
    private var multiTouch = false
    private var scaling = false
    /**
     * Checked in onScroll only after the zoomed-pan branch, so panning a zoomed view still works
     * when paging is disabled.
     */
    private var scrollable = true
    /**
     * Root views of adapter.allViews in adapter order; a queue index q lives in slot q %
     * maxScreen.
     */
    private val contentViews = ArrayList<View>()
    /**
     * Cover views are laid out one measuredWidth to the left or right of the grid, so a horizontal
     * scrollTo drags them into sight. Only the first pageItemCount of each list are visible.
     */
    private val leftPageCoverViews = ArrayList<View>() //获取上一个中间页
    private val rightPageCoverViews = ArrayList<View>() //获取下一个中间页
    /**
     * Accumulated zoom, kept between 1 and 4 by sumScale. Above 1, onScroll pans the picture
     * instead of dragging pages.
     */
    private var viewScale = 1f
    /**
     * Holds the detector's factor while the listener refuses a step. onScaleEnd commits it.
     */
    private var pendingScale = 1f //监听未接受时已显示、待手势结束时计入的缩放
    /**
     * Rebuilt in each onLayout from the non-GONE contentViews in slot order, so grid cells follow
     * slot order. For example, with maxScreen 4 and 2 per page, page 2 shows slots 0 and 1.
     */
    private val visibleViews = ArrayList<View>()
    /**
     * Filled by updateViewVisibility with the GONE pool views of the neighbouring pages. They are
     * still measured, and they are laid out in the same cells as the current page.
     */
    private val leftContentViews = ArrayList<View>() //不为空时，前一屏的所有view
    private val rightContentViews = ArrayList<View>()  //不为空时，后一屏的所有view

    private val scroller: Scroller
    /**
     * Content size computed in onMeasure from the spec width and the view mode's ratio; onScale,
     * resetScale and the rects use it.
     */
    private var layoutWidth = 0
    private var layoutHeight = 0

    /**
     * Set by setLayoutRatio or changeRatioByAnimator; 0 in either one makes onMeasure ignore the
     * pair.
     */
    private var layoutRatioWidth: Int = 0  //布局宽比例
    private var layoutRatioHeight: Int = 0 //布局高比例

    /**
     * 滑动超过0.25个页面时，手指放开滑动到下一个页面
     */
    private var pageScrollPending = false

    /**
     * Returning false leaves double-tap handling to onDoubleTap.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Multiplies viewScale by the factor, for example 3 × 1.5 = 4.5, which then becomes 4. It does
     * nothing while zoom is disabled.
     */
    fun sumScale(scaleFactor: Float) {
        if (scalable) {
            viewScale *= scaleFactor
            // Accumulated zoom is kept between 1 and 4, as onScale clamps its own value.
            if (viewScale > 4) {
                viewScale = 4f
            } else if (viewScale < 1) {
                viewScale = 1f
            }
            LogUtil.debugLog(logTag, "sumScale lastScale $viewScale, scaleFactor $scaleFactor")
        }
    }

    /**
     * Reads the x scale from matrix; in this class the matrix is only reset and translated.
     */
    private fun getScale(): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /**
     * Takes a global queue index and ignores it at or beyond totalCount. Only the index within the
     * page changes, not currentPage. For example, 4 per page and position 6 give currentIndex 2,
     * so callers pass positions on the current page.
     */
    private fun setSelectIndex(position: Int) {
        playItemAdapter?.let {
            if (position >= it.totalCount) {
                return
            }
            currentIndex = position % (viewMode.verticalCount * viewMode.horizontalCount)
            selectCurrentItem()
        }
    }

    /**
     * Moves one page back (prev) or forward and always selects the first window. The listener
     * first drops all items, then gets onItemAdd for every queue index of the new page, flagged as
     * user-driven. There is no page range check here; onScroll blocks dragging past the first or
     * last page. Example: 12 items at 4 per page give 3 pages, and going from page 1 to 2 adds 8
     * to 11 with 8 selected.
     */
    fun scrollPage(prev: Boolean) {
        LogUtil.debugLog(logTag, "scrollPage. previous $prev")
        val orientation = context.resources.configuration.orientation
        if (playItemAdapter == null || operateListener == null) {
            return
        }
        currentIndex = 0
        var totalPage = playItemAdapter!!.totalCount / (viewMode.horizontalCount * viewMode.verticalCount)
        if (playItemAdapter!!.totalCount % (viewMode.horizontalCount * viewMode.verticalCount) > 0) {
            totalPage++
        }
        if (prev) {
            currentPage--
        } else {
            currentPage++
        }
        operateListener?.onAllItemRemove()
        val pageItemCount = viewMode.horizontalCount * viewMode.verticalCount
        for (queueIndex in pageItemCount * currentPage until pageItemCount * (currentPage + 1)) {
            operateListener?.onItemAdd(queueIndex, queueIndex % pageItemCount == currentIndex, true)
        }
        playItemAdapter!!.pageItemSelect(currentPage, pageItemCount, currentIndex)
        selectCurrentItem()
        updateViewVisibility()
        operateListener?.onPageScroll(currentPage, totalPage, pageItemCount)
    }

    /**
     * 显示选中的item
     */
    fun selectCurrentItem() {
        // Without a listener nothing is reported and the adapter isn't told either. The global
        // index is page × page size + index, for example page 2, 4 per page, index 1 gives 9.
        if (operateListener == null) {
            return
        }
        val pageItemCount = viewMode.verticalCount * viewMode.horizontalCount
        val currentQueueIndex = pageItemCount * currentPage + currentIndex
        playItemAdapter?.pageItemSelect(currentPage, pageItemCount, currentIndex)
        operateListener?.onPlayItemSelect(currentQueueIndex)
    }


    /**
     * 设置所有页可见的view
     */
    fun updateViewVisibility() {
        // Before any page exists there is no slot mapping to apply.
        if (currentPage < 0) {
            return
        }
        leftContentViews.clear()
        rightContentViews.clear()
        playItemAdapter?.apply {
            val pageItemCount = viewMode.horizontalCount * viewMode.verticalCount
            // Marks each pool slot: 1 current page, 2 next page, 3 previous page, 0 unused.
            // Current-page marks win if neighbours map to the same slot. Example: maxScreen 12, 4
            // per page, page 1 gives slots 4–7 current, 8–11 next and 0–3 previous. On page 0 the
            // previous range is empty because of max(..., 0).
            val flag = IntArray(maxScreen)
            for (queueIndex in pageItemCount * currentPage until pageItemCount * currentPage + pageItemCount) {
                val index = queueIndex % maxScreen
                flag[index] = 1
                contentViews[index].visibility = View.VISIBLE
            }
            for (queueIndex in pageItemCount * currentPage + pageItemCount until pageItemCount * currentPage + pageItemCount * 2) {
                val index = queueIndex % maxScreen
                if (flag[index] != 1) {
                    flag[index] = 2
                }
            }
            for (queueIndex in max(pageItemCount * currentPage - pageItemCount, 0) until pageItemCount * currentPage) {
                val index = queueIndex % maxScreen
                if (flag[index] != 1) {
                    flag[index] = 3
                }
            }
            // Every slot not on the current page is hidden, and the neighbour lists collect their
            // views in slot order for onLayout.
            for (index in flag.indices) {
                if (flag[index] != 1) {
                    contentViews[index].visibility = View.GONE
                }
                if (flag[index] == 2) {
                    rightContentViews.add(contentViews[index])
                } else if (flag[index] == 3) {
                    leftContentViews.add(contentViews[index])
                }
            }
            //背景页
            for (i in 0 until maxScreen) {
                // Cover slots beyond the page size are hidden, so a swipe reveals exactly one
                // page's worth of cover cells.
                if (i < pageItemCount) {
                    leftPageCoverViews[i].visibility = View.VISIBLE
                    rightPageCoverViews[i].visibility = View.VISIBLE
                } else {
                    leftPageCoverViews[i].visibility = View.GONE
                    rightPageCoverViews[i].visibility = View.GONE
                }
            }
            requestLayout()
        }
    }

    /**
     * 动画播放时，修改组件宽高比例。影响测量宽高
     * @param width 宽
     * @param height 高
     */
    fun changeRatioByAnimator(width: Int, height: Int) {
        // Unlike setLayoutRatio, this always requests a layout, even when the values are unchanged
        // or the display type is WRAP_CONTENT.
        layoutRatioWidth = width
        layoutRatioHeight = height
        requestLayout()
    }

    /**
     * Runs while drawing and steps the page animation started by finishScroll. When the offset
     * reaches a full width, the slide is complete. scrollPage runs while scrollX still holds that
     * offset, so a negative scrollX (a swipe to the right) means the previous page. The offset
     * then snaps to 0 so the new page shows in place. An offset of 0 means the bounce back
     * finished and the page did not change.
     */
    override fun computeScroll() {
        LogUtil.debugLog(logTag, "computeScroll")
        //计算滚动
        //获取当前偏移量,位移量
        var cx: Int
        val cy: Int
        //滚动尚未结束
        if (scroller.computeScrollOffset()) {
            cx = scroller.currX
            cy = scroller.currY

            // 屏幕切换效果结束
            if (abs(cx) == measuredWidth) {
                scrolling = false
                if (pageScrollPending) {
                    pageScrollPending = false
                    scrollPage(scrollX < 0)
                }
                LogUtil.debugLog(logTag, "computeScroll if ")
                if (pageChanged) {
                    //到达新的页面
                    if (operateListener != null) {
                        pageChanged = false
                        LogUtil.debugLog(logTag, "onPageScrollEnd pageChanged true")
                        operateListener?.onPageScrollEnd(true, scrollX < 0)
                    }
                }
                // After scrollPage has refilled the windows, the layout returns to offset 0
                // instead of staying a page to the side.
                cx = 0
            }

            // 回弹到当前页面
            else if (cx == 0) {
                LogUtil.debugLog(logTag, "computeScroll else if")
                scrolling = false
                if (pageChanged) {
                    //未到达新的页面
                    if (operateListener != null) {
                        pageChanged = false
                        LogUtil.debugLog(logTag, "onPageScrollEnd pageChanged false")
                        operateListener?.onPageScrollEnd(false, false)
                    }
                }
            } else {
                LogUtil.debugLog(logTag, "else")

            }

            scrollTo(cx, cy)

            // Keeps the framework calling computeScroll until computeScrollOffset reports the
            // animation done.
            invalidate()
        } else {
            LogUtil.debugLog(logTag, "computeScroll other")
        }
    }

    /**
     * @return 布局宽高
     */
    fun getLayoutRatio(): IntArray {
        return intArrayOf(layoutRatioWidth, layoutRatioHeight)
    }


    fun getViewMode(): PlayViewMode {
        return viewMode
    }

    fun getViewScale(): Float {
        return viewScale
    }

    /**
     * Maps the touch to a grid cell by equal division of width and height. The column loop stops
     * at the first match, but the row loop keeps the last one, and a point exactly on a border
     * stays in cell 0. Example: width 1000 with 2 columns and x = 700 gives column 1. The cell on
     * the current page is selected, and a positive scale from the listener replaces viewScale
     * without clamping.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val orientation = context.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18199)
        } else {
            HikStat.onEvent(18196)
        }
        if (operateListener == null) {
            return false
        }
        val x = e.x
        val y = e.y

        val horizontalCount = viewMode.horizontalCount
        val verticalCount = viewMode.verticalCount


        var column = 0
        for (i in 0 until horizontalCount) {
            if (x > width * i / horizontalCount
                && x < width * (i + 1) / horizontalCount
            ) {
                column = i
                break
            }
        }
        var row = 0
        for (i in 0 until verticalCount) {
            if (y > height * i / verticalCount && y < height * (i + 1)
                / verticalCount
            ) {
                row = i
            }
        }
        val position = row * viewMode.horizontalCount + column
        setSelectIndex(currentPage * horizontalCount * verticalCount + position)
        val lastScale = operateListener?.onPlayViewDoubleTap(x, y) ?: 0f
        if (lastScale > 0) {
            viewScale = lastScale
        }
        return true
    }

    /**
     * Returning true on down is what lets GestureDetector go on to deliver scroll and tap
     * callbacks.
     */
    override fun onDown(motionEvent: MotionEvent): Boolean {
        return true
    }

    /**
     * Lays out nothing until a page exists and at least one page of views is visible. Cell size
     * comes from the first visible child, and the grid is centred. For example, a measuredWidth of
     * 1000 with 2 columns of 450 gives left 50.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (currentPage == -1) {
            return
        }
        visibleViews.clear()
        for (view in contentViews) {
            if (view.visibility != View.GONE) {
                visibleViews.add(view)
            }
        }

        if (visibleViews.size < viewMode.getWindowCount()) {
            return
        }

        //前后页是否需要布局
        val needLeftRightGroup = leftContentViews.size == viewMode.getWindowCount()
        val needRightGroup = rightContentViews.size == viewMode.getWindowCount()

        var childWidth = 0
        var childHeight = 0
        if (visibleViews.size > 0) {
            childWidth = visibleViews[0].measuredWidth
            childHeight = visibleViews[0].measuredHeight
        }
        val left = (measuredWidth - viewMode.horizontalCount * childWidth) / 2
        val top = (measuredHeight - viewMode.verticalCount * childHeight) / 2

        //遍历设置子VIew布局
        for (i in 0 until viewMode.verticalCount) {
            for (j in 0 until viewMode.horizontalCount) {
                val cl = left + j * childWidth
                val ct = top + i * childHeight
                val cr = cl + childWidth
                val cb = ct + childHeight
                val childView = visibleViews[i * viewMode.horizontalCount + j]
                childView.layout(cl, ct, cr, cb)
                if (needLeftRightGroup) {
                    leftContentViews[i * viewMode.horizontalCount + j].layout(cl, ct, cr, cb)
                }
                if (needRightGroup) {
                    rightContentViews[i * viewMode.horizontalCount + j].layout(cl, ct, cr, cb)
                }
                //布局背景view
                rightPageCoverViews[i * viewMode.horizontalCount + j].layout(measuredWidth + cl, ct, cr + measuredWidth, cb)
                leftPageCoverViews[i * viewMode.horizontalCount + j].layout(cl - measuredWidth, ct, cr - measuredWidth, cb)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val orientation = context.resources.configuration.orientation
        val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
        layoutWidth = width
        // Both ratio parts must be non-zero or the else branch takes the spec size directly.
        // Example: width 1080 at 16:9 gives height 607. With a 500 px height limit outside
        // CENTER_CROP, that becomes 500 × 888.
        if (viewMode.widthRatio != 0 && viewMode.heightRatio != 0) {
            layoutHeight = width * viewMode.heightRatio / viewMode.widthRatio
            if (displayType == DisplayType.CENTER_CROP) {
                layoutHeight = width * viewMode.heightRatio / viewMode.widthRatio
                layoutWidth = width
            } else if (layoutHeight > height && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) //设置按比例缩放时当前view的高不能超过当前父view允许显示的高度
            {
                layoutHeight = height
                layoutWidth = height * viewMode.widthRatio / viewMode.heightRatio
            }
        } else { //出现这种情况，自身宽高比为默认值0 ，
            layoutWidth = width  //还是取自身宽度
            layoutHeight = height
        }

        // Each window gets an exact share of the content area, for example 1080 / 2 columns = 540.
        val perChildWidth = layoutWidth / viewMode.horizontalCount
        val perChildHeight = layoutHeight / viewMode.verticalCount

        // Hidden pool views are skipped, but the neighbour lists are measured below so they are
        // ready when a swipe shows them.
        if (currentPage != -1) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                if (childView.visibility != GONE) {
                    childView.measure(MeasureSpec.makeMeasureSpec(perChildWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(perChildHeight, MeasureSpec.EXACTLY))
                }
            }
        }

        leftContentViews.forEach {
            it.measure(MeasureSpec.makeMeasureSpec(perChildWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(perChildHeight, MeasureSpec.EXACTLY))
        }
        rightContentViews.forEach {
            it.measure(MeasureSpec.makeMeasureSpec(perChildWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(perChildHeight, MeasureSpec.EXACTLY))
        }
        // In fill mode the parent's spec sizes are used as they are.
        if (viewMode.fill) { //填充窗口，外层已经指定宽高
            setMeasuredDimension(width, height)
        } else if (displayType == DisplayType.WRAP_CONTENT || viewMode.widthRatio == layoutRatioWidth && viewMode.heightRatio == layoutRatioHeight || layoutRatioWidth == 0 || layoutRatioHeight == 0) {
            if (isPortrait) {
                setMeasuredDimension(width, layoutHeight)
            } else {
                setMeasuredDimension(layoutWidth, layoutHeight)
            }
        } else { //按记录的宽高比例测量
            // CENTER_CROP fits the layout ratio to the width and, if that is too tall, to
            // layoutHeight instead. Example: width 1000 at 4:3 wants 750; with layoutHeight 600 it
            // becomes 800 × 600.
            if (displayType == DisplayType.CENTER_CROP) {
                height = width * layoutRatioHeight / layoutRatioWidth
                if (height > layoutHeight) { //超出高度时按高度计算宽度
                    height = layoutHeight
                    width = layoutHeight * layoutRatioWidth / layoutRatioHeight
                }
                setMeasuredDimension(width, height)
            } else {
                setMeasuredDimension(layoutWidth, layoutHeight)
            }
        }
        // Rects are reset only at zoom 1, so a re-measure doesn't discard an active zoom.
        if (viewScale == 1f) {
            originRect.set(0f, 0f, layoutWidth.toFloat(), layoutHeight.toFloat())
            curRect.set(0f, 0f, layoutWidth.toFloat(), layoutHeight.toFloat())
        }
    }

    /**
     * Computes the candidate total zoom, refuses further enlargement once it would reach 4, and
     * clamps it to 1..4. The zoomed rect keeps the finger's point fixed. Example: curRect 0..1000,
     * zoom 2, focus 250 gives ratioX 0.25 and left −250, so the point at 250 stays at 250. The
     * listener gets the clamped rect, then decides whether to accept the step. A refused step is
     * kept in pendingScale; the Android detector keeps accumulating its factor until onScale
     * returns true.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (!scaling) {
            scaling = true
        }
        if (operateListener == null) {
            return false
        }

        //不可缩放
        if (!scalable) {
            return false
        }

        // Don't let the object get too large or too small.
        var scaleFactor = viewScale * detector.scaleFactor
        if (detector.scaleFactor > 1 && scaleFactor >= 4) {
            return false
        }

        if (scaleFactor > 4f) {
            scaleFactor = 4f
        } else if (scaleFactor <= 1f) {
            scaleFactor = 1f
        }
        val focusX = detector.focusX
        val focusY = detector.focusY
        val width = layoutWidth * scaleFactor
        val height = layoutHeight * scaleFactor

        val sw = originRect.width()
        val sh = originRect.height()

        //三个条件才能实现以手指为中心的伸缩
        //1.获取缩放后的sw,sh
        val nSw = sw * scaleFactor
        val nSh = sh * scaleFactor
        //2.获取手指相对于控件的比例
        val ratioX = if (curRect.width() > 0) (focusX - curRect.left) / curRect.width() else 0f
        val ratioY = if (curRect.height() > 0) (focusY - curRect.top) / curRect.height() else 0f
        //3.调整偏移量
        val left = curRect.left - ratioX * (nSw - curRect.width())
        val top = curRect.top - ratioY * (nSh - curRect.height())
        curRect.set(left, top, left + width, top + height) //按比例修改放大区域，可能不以中心缩放放大

        clampRect(originRect, curRect) //防止图片拖动出边界
        var result = false
        operateListener?.onScale(scaleFactor, originRect, curRect)
        result = operateListener?.onScale(detector) ?: false

        if (result) {
            sumScale(detector.scaleFactor)
            pendingScale = 1f
        } else {
            pendingScale = detector.scaleFactor
        }
        return result
    }

    /**
     * Accepting the start is needed for the detector to send onScale at all.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Only the last shown scale is committed, not a refused one.
        sumScale(pendingScale)
        pendingScale = 1f
    }

    /**
     * While zoomed, drags pan curRect against the scroll distance, which is previous minus current
     * position, and report to the listener. Otherwise the layout follows the finger: moving right
     * by 200 gives scrollX −200 and shows the left covers. Dragging right on the first page or
     * left on the last is ignored. onPageScrollStart fires once per gesture, because ACTION_DOWN
     * clears pageChanged.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (operateListener == null) {
            return false
        }
        //可缩放，允许画面移动
        if (viewScale > 1.0f) {
            curRect.offset(-distanceX, -distanceY) //向相反方向移动
            clampRect(originRect, curRect)
            operateListener?.onScale(viewScale, originRect, curRect)
            matrix.postTranslate(distanceX, distanceY)
            operateListener?.onScale(-distanceX, -distanceY)
            return false
        }
        if (!scrollable) {
            return false
        }

        if (playItemAdapter != null) {
            var totalPage = playItemAdapter!!.totalCount / (viewMode.horizontalCount * viewMode.verticalCount)
            if (playItemAdapter!!.totalCount % (viewMode.horizontalCount * viewMode.verticalCount) > 0) {
                totalPage++
            }
            if (e2.rawX - e1.rawX > 0 && currentPage <= 0) {
                return false
            } else if (e2.rawX - e1.rawX < 0 && currentPage >= totalPage - 1) {
                return false
            } else {
                scrollTo((e1.rawX - e2.rawX).toInt(), 0)  //整个布局 横向跟着手指移动
            }
            LogUtil.debugLog(logTag, "onScroll. scrollStart " + pageChanged)
            if (!pageChanged) {
                pageChanged = true
                LogUtil.debugLog(logTag, "onScroll. onPageScrollStart")
                //开始滚动
                operateListener?.onPageScrollStart()
            }
        } else {
            return false
        }

        return true
    }

    override fun onShowPress(motionEvent: MotionEvent) {}

    /**
     * With one window the tap always counts as on the selected window. In a grid, tapping another
     * cell only selects it, and tapping the selected cell reports coordinates as fractions of the
     * view and confirms it. Example: x = 300 on width 1000 gives 0.3. Cells are found the same way
     * as in onDoubleTap.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val orientation = context.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            HikStat.onEvent(18162)
        } else {
            HikStat.onEvent(18195)
        }
        var selectChanged = true
        val horizontalCount = viewMode.horizontalCount
        val verticalCount = viewMode.verticalCount
        val x = e.x
        val y = e.y
        val windowCount = horizontalCount * verticalCount
        if (windowCount > 1) {
            var column = 0
            for (i in 0 until horizontalCount) {
                if (x > width * i / horizontalCount && x < width * (i + 1) / horizontalCount) {
                    column = i
                    break
                }
            }
            var row = 0
            for (i in 0 until verticalCount) {
                if (y > height * i / verticalCount && y < height
                    * (i + 1) / verticalCount
                ) {
                    row = i
                }
            }
            val position = row * viewMode.horizontalCount + column
            if (position != currentIndex) {
                selectChanged = false
                setSelectIndex(currentPage * horizontalCount * verticalCount + position)
            }
        }
        if (operateListener != null) {
            if (selectChanged) { //当前窗口选中才允许点击播放
                operateListener?.onPlayViewTap(x / width, y / height)
                playItemAdapter?.pageItemConfirm(currentPage, windowCount, currentIndex)
            }
        }
        return false
    }

    override fun onLongPress(motionEvent: MotionEvent) {
    }

    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Events outside touchRectF are consumed without handling, except UP and CANCEL, so
     * finishScroll still runs at the end of a gesture. ACTION_DOWN clears the per-gesture flags.
     * Once two pointers appear, multiTouch stays set until the next down, so a finger left over
     * after a pinch doesn't drag pages or tap. POINTER_DOWN also ends a page drag. When scrollX is
     * 0, the scroller runs from 0 to 0 and computeScroll's zero branch clears scrolling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //如果正在滑动,则捕获
        if (scrolling) {
            return true
        }
        touchRectF?.apply {
            if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL &&
                (event.x < left || event.x > right || event.y < top || event.y > bottom)
            ) {
                return true
            }
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            multiTouch = false
            pageScrollPending = false
            pageChanged = false
        }

        //多指事件缩放检测
        if (event.pointerCount == 2) {
            multiTouch = true
            scaleDetector.onTouchEvent(event)
        } else if (!multiTouch) { //双指时,不移动,不单击,不gest
            gestureDetector.onTouchEvent(event)
        }

        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            finishScroll()
        }
        return true
    }

    init {
        gestureDetector = GestureDetector(context, this)
        gestureDetector.setOnDoubleTapListener(this)
        scaleDetector = ScaleGestureDetector(context, this)

        originRect = RectF()
        curRect = RectF()
        // The Scroller uses the quintic ease-out below for page slides and bounces.
        scroller = Scroller(context, scrollInterpolator)
        CommonUtils.dip2px(context, 60f)
        matrix.reset()
    }

    /**
     * 重置基本信息，和播放List无关
     */
    fun resetScale() {
        // Unlike onMeasure, this resets both rects whatever the current zoom is.
        viewScale = 1f

        originRect.set(0f, 0f, layoutWidth.toFloat(), layoutHeight.toFloat())
        curRect.set(0f, 0f, layoutWidth.toFloat(), layoutHeight.toFloat())
    }

    /**
     * 重置播放List信息
     */
    fun resetScrollLayout() {
        // With currentPage back at -1, layout and visibility wait until scrollToPosition or
        // scrollPage sets a page again.
        viewScale = 1f
        currentPage = -1
        currentIndex = 0
    }

    /**
     * 滚动到指定窗口
     * @param position 对应{@link PlayItemAdapter#getView}指定索引
     */
    fun scrollToPosition(position: Int) {
        // Does nothing if the position is already selected. On the current page it only moves the
        // selection. Otherwise it jumps: 4 per page and position 9 give page 2, index 1. Items 8
        // to 11 are re-added with 9 selected and marked as not user-driven. From page -1 the else
        // branch always runs.
        playItemAdapter?.apply {
            if (operateListener == null) {
                return
            }
            val pageItemCount = viewMode.horizontalCount * viewMode.verticalCount
            if (position == pageItemCount * currentPage + currentIndex) {
                return
            }
            if (currentPage == position / pageItemCount) {
                setSelectIndex(position)
            } else {
                currentPage = position / pageItemCount
                currentIndex = position % pageItemCount
                var totalPage = totalCount / pageItemCount
                if (totalCount % pageItemCount > 0) {
                    totalPage++
                }
                operateListener?.onAllItemRemove()  //清空所有
                for (queueIndex in pageItemCount * currentPage until pageItemCount * (currentPage + 1)) {
                    operateListener?.onItemAdd(queueIndex, queueIndex % pageItemCount == currentIndex, false)
                }
                updateViewVisibility()
                selectCurrentItem()
                operateListener?.onPageScroll(position / pageItemCount, totalPage, pageItemCount)
            }
        }
    }

    /**
     * 设置元素适配器
     */
    fun setAdapter(adapter: PlayItemAdapter<out CloudSpaceVHInterface, out ScrollPreloadViewHolder>) {
        // removeAllViewsInLayout detaches children without requesting a layout. Children are added
        // as content views, then left covers, then right covers. updateViewVisibility and onLayout
        // index these lists by slot.
        playItemAdapter = adapter
        removeAllViewsInLayout()  //布局级别调用
        contentViews.clear()
        leftPageCoverViews.clear()
        rightPageCoverViews.clear()
        for (holder in adapter.allViews) {
            contentViews.add(holder.rootView)  //缓存所有view
            addView(holder.rootView)
        }

        val leftPreloadViews = adapter.getAllPreloadView(true)
        val rightPreloadViews = adapter.getAllPreloadView(false)
        for (ph in leftPreloadViews) {
            leftPageCoverViews.add(ph.rootView)
            addView(ph.rootView)
        }
        for (ph in rightPreloadViews) {
            rightPageCoverViews.add(ph.rootView)
            addView(ph.rootView)
        }
    }

    /**
     * 设置内容填充模式
     */
    fun setDisplayType(displayType: DisplayType) {
        // Only a real change triggers a new measure.
        if (this.displayType == displayType) {
            return
        }
        this.displayType = displayType
        requestLayout()
    }

    /**
     * 设置控件 宽高比例
     * @param width 宽
     * @param height 高
     */
    fun setLayoutRatio(width: Int, height: Int) {
        // In WRAP_CONTENT the layout ratio has no effect on onMeasure, so no layout is requested
        // then.
        if (layoutRatioWidth == width && layoutRatioHeight == height) {
            return
        }
        layoutRatioWidth = width
        layoutRatioHeight = height
        if (displayType != DisplayType.WRAP_CONTENT) {
            requestLayout()
        }
    }

    /**
     * 注册更新回调
     */
    fun setOnPlayViewOperateListener(onPlayViewOperateListener: OnPlayViewOperateListener) {
        operateListener = onPlayViewOperateListener
    }

    /**
     * 设置是否可放大
     */
    fun setScalable(scalable: Boolean) {
        // Disabling zoom resets viewScale but leaves the rects for onMeasure or resetScale to
        // restore.
        this.scalable = scalable
        if (!scalable) {
            viewScale = 1f
        }
    }

    /**
     * 设置是否可滚动（例如切换过程中，滚动也应该禁用）
     */
    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    fun setTouchRectF(rectF: RectF?) {
        // Null lets touches anywhere in the view count.
        touchRectF = rectF
    }

    /**
     * 设置布局模式
     */
    fun setViewMode(viewMode: PlayViewMode) {
        // Keeps the same global queue index selected across modes. Example: a 2×2 mode on page 1
        // with index 2 is item 6; in a 3×3 mode that becomes page 0, index 6. The listener gets
        // the new page's queue indices and the global selected index. Without an adapter or a
        // page, only the mode is stored and reported with 0 pages.
        if (this.viewMode == viewMode) {
            return
        }
        if (playItemAdapter != null && currentPage != -1) { //不存在播放窗口 选中窗口显示-1,不用切换视图
            val curPageItemCount = this.viewMode.verticalCount * this.viewMode.horizontalCount
            val curIndex = currentIndex + currentPage * curPageItemCount
            this.viewMode = viewMode
            val newPageItemCount = viewMode.horizontalCount * viewMode.verticalCount
            currentPage = curIndex / newPageItemCount
            var totalPage = playItemAdapter!!.totalCount / (viewMode.horizontalCount * viewMode.verticalCount)
            if (playItemAdapter!!.totalCount % (viewMode.horizontalCount * viewMode.verticalCount) > 0) {
                totalPage++
            }
            val list = ArrayList<Int>()
            for (queueIndex in newPageItemCount * currentPage until newPageItemCount * (currentPage + 1)) {
                list.add(queueIndex)
            }
            updateViewVisibility()
            currentIndex = curIndex % newPageItemCount
            playItemAdapter!!.pageItemSelect(currentPage, newPageItemCount, currentIndex)
            operateListener?.onViewModeChanged(viewMode, currentPage, totalPage)
            operateListener?.onItemAddWhenNotExist(list, curIndex)
        } else {
            this.viewMode = viewMode
            operateListener?.onViewModeChanged(viewMode, currentPage, 0)
        }
    }

    /**
     * 左右切换结束
     */
    fun finishScroll() {
        // A drag under a quarter width bounces back. Anything else completes to a full width and
        // marks a page change for computeScroll. Example: measuredWidth 1000 and scrollX −300 give
        // a scroll of −700 to −1000, which then moves to the previous page; scrollX −200 returns
        // to 0.
        scaling = false
        scrolling = true
        if (abs(scrollX) < measuredWidth / 4) {
            scroller.startScroll(scrollX, 0, -scrollX, 0)
            invalidate()
        } else {
            var e = measuredWidth - abs(scrollX)
            if (scrollX <= 0) {
                e = -e
            }
            scroller.startScroll(scrollX, 0, e, 0)
            invalidate()
            pageScrollPending = true
        }
    }

    /**
     * 矫正变换，防止拖出边界
     * @param origin 原始区域
     * @param cur 当前区域
     */
    fun clampRect(origin: RectF, cur: RectF) {
        // Moves cur without changing its size so that origin stays covered whenever cur is at
        // least as large. A left edge inside origin snaps to origin.left, and a right edge inside
        // snaps to origin.right. Example: origin 0..1000 and cur −1500..500 (width 2000) become
        // −1000..1000.
        var left = origin.left
        var top = origin.top
        var right = origin.right
        var bottom = origin.bottom
        val curLeft = cur.left
        val curTop = cur.top
        val width = cur.width()
        val height = cur.height()
        if (!(curLeft > left)) {
            left = curLeft
        }
        val curRight = left + width
        if (!(curTop > top)) {
            top = curTop
        }

        val curBottom = top + height
        if (curRight < right) {
            left = right - width
        } else {
            right = curRight
        }
        if (curBottom < bottom) {
            top = bottom - height
        } else {
            bottom = curBottom
        }
        cur.set(left, top, right, bottom)
    }

    /**
     * Ease-out curve (t − 1)^5 + 1: it runs from 0 to 1 and has reached about 0.97 at t = 0.5, so
     * slides start fast and settle slowly.
     */
    companion object {
        //滚动动画插值
        private val scrollInterpolator = Interpolator { t ->
            val i = t - 1.0f
            i * i * i * i * i + 1.0f
        }
    }


}
