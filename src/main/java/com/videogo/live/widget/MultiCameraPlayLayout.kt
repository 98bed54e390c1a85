/*
 * Shows a paged grid of camera play views that a MultiCameraAdapter supplies, and turns touch
 * input into three gestures: page swipes, zoom and pan on a single view, and long-press drag to
 * swap tiles. setMultiCameraAdapter and the adapter's DataSetObserver turn the adapter's views
 * into children. updatePageView then splits them into the current page, the next and previous
 * pages and the cover views. onMeasure and onLayout size and place these by view mode and
 * orientation, and record each shown tile's bounds in contentRectMap, which the gesture handlers
 * use to find the touched tile. touchMode decides which gesture owns a touch sequence, and page or
 * selection changes go out through OnPlayViewOperateListener and the adapter's pageItemSelect.
 */
package com.videogo.live.widget

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Vibrator
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.collection.ArrayMap
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.videogo.live.dvr.item.DvrItemViewHolder
import com.videogo.live.dvr.item.DvrPreloadViewHolder
import com.videogo.live.dvr.operation.MultiPlayerViewMode
import com.videogo.util.LogUtil
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

class MultiCameraPlayLayout(private val mContext: Context, attrs: AttributeSet) : ViewGroup(mContext, attrs), GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
    private val gestureDetector: GestureDetector = GestureDetector(mContext, this)
    /**
     * Zero-based page being shown; -1 means no page chosen yet, and then onMeasure measures no
     * children and onLayout does nothing.
     */
    private var currentPage = -1
    /**
     * Index of the selected tile within the current page, so the item position is currentPage *
     * pageSize + currentIndex; for example page 2 with four per page and index 1 is item 9.
     */
    private var currentIndex = -1
    private var playItemAdapter: MultiCameraAdapter<out DvrItemViewHolder, out DvrPreloadViewHolder>? = null
    /**
     * Root views of all adapter items in adapter order; updatePageView reads it by position modulo
     * maxScreen, so it needs at least maxScreen entries.
     */
    private var contentViews: MutableList<View> = ArrayList()
    /**
     * Views of the current page in screen order; a view's index here plus currentPage * pageSize
     * is its item position, which the tap, long-press and drag code all rely on.
     */
    private val shownContentViews = ArrayList<View>()
    /**
     * Previous-page and next-page item views; they stay GONE but are measured and laid out in the
     * same slots as the current page, so they are ready when the page turns.
     */
    private val leftContentViews = ArrayList<View>()
    private val rightContentViews = ArrayList<View>()
    /**
     * Cover views, one per slot, laid out one layout width to the left of each slot so a rightward
     * swipe slides them into view; shownLeftViews holds the first pageSize of them.
     */
    private var leftPageCoverViews: MutableList<View> = ArrayList()
    private val shownLeftViews = ArrayList<View>()
    /**
     * Same as the left covers but one layout width to the right, brought in by a leftward swipe.
     */
    private var rightPageCoverViews: MutableList<View> = ArrayList()
    private val shownRightViews = ArrayList<View>()
    /**
     * Scratch list that onLayout refills with the non-GONE content views, which after
     * updatePageView are the current page's tiles.
     */
    private val visibleViews = ArrayList<View>()
    private var viewMode: MultiPlayerViewMode = MultiPlayerViewMode.MODE_ONE
    /**
     * Bounds of each laid-out tile in this layout's coordinates, written by onLayout and read by
     * the tap, long-press, scale and drag code to find the touched tile and a tile's home slot.
     */
    private val contentRectMap: MutableMap<View, Rect> = ArrayMap()
    /**
     * Zoom kept between pinch gestures, within 1..MAX_SCALE; at 1 a new touch resets touchMode and
     * onScroll turns pages instead of panning.
     */
    private var lastScale = 1.0f
    private val scaleGestureDetector: ScaleGestureDetector = ScaleGestureDetector(mContext, this)
    /**
     * origin is the unzoomed tile rect at (0,0); current is the zoomed rect in the same space.
     * judge keeps current covering origin, and the listener gets both in onScale.
     */
    private val origin = RectF()
    private val current = RectF()
    /**
     * Set once a swipe has sent onPageScrollStart, so that callback fires once per swipe and
     * computeScroll knows an end must be reported.
     */
    private var scrollStart = false

    @JvmField
    var scalable = false
    /**
     * One of the TOUCH_MODE constants. It picks whether a touch sequence turns pages, zooms or
     * drags, and onLayout does nothing unless it is idle.
     */
    private var touchMode = 0

    /**
     * Runs the snap animation after a swipe, read each frame in computeScroll; the ease-out
     * interpolator starts fast and slows near the end.
     */
    private val mScroller: Scroller = Scroller(mContext, sInterpolator)
    private val mVibrator: Vibrator
    private val viewDragHelper: ViewDragHelper
    /**
     * Finger point of the long press that started a drag, used to centre the shrunken big tile in
     * eight-view landscape.
     */
    private var dragStartPoint: PointF? = null

    @JvmField
    var onPlayViewOperateListener: OnPlayViewOperateListener? = null
    /**
     * Registered on the adapter by setMultiCameraAdapter, so adapter notifications rebuild or
     * refresh the children.
     */
    private val multiCameraObserver: MultiCameraObserver = MultiCameraObserver()

    /**
     * The double-tap listener must be set for onSingleTapConfirmed and onDoubleTap to be called;
     * the drag helper is created with this layout as parent so it can capture its children.
     */
    init {
        gestureDetector.setOnDoubleTapListener(this)
        mVibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        viewDragHelper = ViewDragHelper.create(this, PlayLayoutDragCallBack())
    }

    /**
     * Every event goes to the drag helper first, then to either the scale detector or the gesture
     * detector, and the end of a sequence settles any swipe. While the snap animation runs, events
     * are swallowed so a swipe cannot restart mid-animation. Returning true keeps the whole
     * sequence coming here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scrollAnim) {
            return true
        }

        viewDragHelper.processTouchEvent(event)

        // A new touch clears the page-change and swipe-start flags. touchMode goes back to idle
        // unless a single-view page is zoomed, in which case it keeps its previous mode and the
        // next move pans.
        if (event.action == MotionEvent.ACTION_DOWN) {
            changePageFlag = false
            scrollStart = false
            if (lastScale == 1.0f || viewMode.pageSize > 1) {
                touchMode = TOUCH_MODE_IDLE
            }
        }
        // Two fingers count as a pinch only when a page holds one view; in grid modes the gesture
        // detector still gets these events.
        if (event.pointerCount == 2 && viewMode.pageSize == 1) {
            touchMode = TOUCH_MODE_SCALE
            scaleGestureDetector.onTouchEvent(event)
        } else {
            gestureDetector.onTouchEvent(event)
        }
        // A second finger going down also settles the swipe, so a slide cannot carry on once
        // another pointer joins.
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            onUp()
        }
        return true
    }

    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Starts drag-to-swap. It finds the tile under the finger, raises it, and sets touchMode to
     * DRAG only when that slot holds a real item. Nothing happens when the adapter disallows
     * dragging or a page holds one view. tryCaptureView in the drag callback accepts a view only
     * while touchMode is DRAG, so this call is what makes a drag possible.
     */
    override fun onLongPress(e: MotionEvent) {
        if (playItemAdapter != null && !playItemAdapter!!.dragEnable()) {
            return
        }
        if (viewMode.pageSize == 1) {
            return
        }
        val x = e.x
        val y = e.y
        var index = -1
        for (i in shownContentViews.indices) {
            val rectI = contentRectMap[shownContentViews[i]]
            if (rectI != null && rectI.contains(x.toInt(), y.toInt())) {
                index = i
                val v = shownContentViews[i]
                v.bringToFront()
                break
            }
        }
        if (index >= 0) {
            val viewCount = playItemAdapter?.totalCount?:0
            // Slots past totalCount are empty and cannot be dragged; for example page 1, slot 2
            // with four per page is item 6, so with totalCount 6 no drag starts.
            if (currentPage * viewMode.pageSize + index < viewCount) {
                touchMode = TOUCH_MODE_DRAG
                dragStartPoint = PointF(e.x, e.y)
                // Short vibration to show the drag has begun.
                mVibrator.vibrate(50)
            }
        }
    }

    /**
     * Drag sequences are left to the drag helper. While zoomed and idle, the move pans the zoomed
     * rect. Otherwise the whole layout scrolls sideways by the distance from the first down event,
     * and a swipe may not go past the first or last page.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (touchMode == TOUCH_MODE_DRAG) {
            return false
        }
        if (onPlayViewOperateListener == null) {
            return false
        }
        if (lastScale > 1f && touchMode == TOUCH_MODE_IDLE) { //放大时平移画面
            // distanceX and distanceY are the previous position minus the new one, so the offset
            // is negated to make the picture follow the finger; judge then pulls it back to keep
            // origin covered.
            current.offset(-distanceX, -distanceY)
            judge(origin, current)
            if (onPlayViewOperateListener != null) {
                onPlayViewOperateListener!!.onScale(lastScale, origin, current)
            }
            return false
        }
        val viewCount = playItemAdapter?.totalCount?:0
        // Rounds the page count up: 9 items at 4 per page give 9 / 4 = 2 plus 1 for the remainder,
        // so 3 pages.
        val pageCount = (if (viewCount % viewMode.pageSize > 0) 1 else 0) + viewCount / viewMode.pageSize
        // A rightward finger move would show the previous page, so it is blocked on page 0; a
        // leftward move would show the next page and is blocked on the last page.
        if (e2.rawX - e1.rawX > 0) { //右移动
            if (currentPage <= 0) {
                return false
            }
        }
        if (e2.rawX - e1.rawX < 0) { //左移动
            if (currentPage >= pageCount - 1) {
                return false
            }
        }
        // Uses the total distance since the down event, not the step; dragging 100 px left sets
        // scrollX to 100, which slides the right cover views into view.
        scrollTo((e1.rawX - e2.rawX).toInt(), 0)
        if (!scrollStart) {
            scrollStart = true
            if (onPlayViewOperateListener != null) {
                onPlayViewOperateListener!!.onPageScrollStart()
            }
        }
        touchMode = TOUCH_MODE_SLIDE
        return true
    }

    private var scrollAnim = false
    private var changePageFlag = false
    /**
     * Settles a swipe. If it moved less than a quarter of the width it springs back to 0;
     * otherwise it completes the scroll to a full width and flags a page change for computeScroll.
     * Drag sequences return at once, since the drag callback handles their release.
     */
    private fun onUp() {
        LogUtil.debugLog(TAG, "onUp $touchMode")
        if (touchMode == TOUCH_MODE_SLIDE) {
            // Blocks touch input in onTouchEvent until computeScroll sees the scroller reach 0 or
            // a full width.
            scrollAnim = true
        } else if (touchMode == TOUCH_MODE_DRAG) {
            return
        }
        // Example: width 1080 gives a threshold of 270; scrollX 300 leaves 780 to go, and the
        // scroller ends at 1080.
        if (Math.abs(scrollX) < measuredWidth / 4) {
            mScroller.startScroll(scrollX, 0, -scrollX, 0)
            invalidate()
        } else {
            val scrollLeft = measuredWidth - Math.abs(scrollX)
            mScroller.startScroll(
                    scrollX,
                    0, if (scrollX > 0) scrollLeft
            else -scrollLeft, 0
            )
            invalidate()
            changePageFlag = true
        }
    }

    /**
     * Moves curRect, keeping its size, so that it always covers oRect. Its left and top may not be
     * greater than oRect's, and its right and bottom may not be less than oRect's. Example: origin
     * 0,0,100,50 and current 20,-10,220,90 become 0,-10,200,90.
     */
    private fun judge(oRect: RectF, curRect: RectF) {
        var left = oRect.left
        var top = oRect.top
        var right = oRect.right
        var bottom = oRect.bottom
        var left2 = curRect.left
        var top2 = curRect.top
        val width = curRect.width()
        val height = curRect.height()
        left2 = if (left2 > left) left else left2
        top2 = if (top2 > top) top else top2
        if (left2 + width < right) {
            left2 = right - width
        }
        if (top2 + height < bottom) {
            top2 = bottom - height
        }
        right = left2 + width
        bottom = top2 + height
        left = left2
        top = top2
        curRect[left, top, right] = bottom
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * In grid pages a tap on a different tile only selects it. A tap on the selected tile, outside
     * all tiles, on an empty slot (setSelectIndex returns false) or in a single-view page instead
     * reports a click and confirms the selected item to the adapter.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        var changed = true
        if (viewMode.pageSize > 1) {
            val x = e.x
            val y = e.y
            var index = -1
            for (i in shownContentViews.indices) {
                val rect = contentRectMap[shownContentViews[i]]
                if (rect != null && rect.contains(x.toInt(), y.toInt())) {
                    index = i
                    break
                }
            }
            //选中当前屏
            if (index > -1 && index != currentIndex) {
                changed = !setSelectIndex(currentPage * viewMode.pageSize + index)
            }
        }

        if (changed) {
            //通知点击当前屏
            onPlayViewOperateListener?.onPlayViewClick()
            playItemAdapter?.pageItemConfirm(currentPage, viewMode.pageSize, currentIndex)
        }
        return false
    }

    /**
     * Selects the double-tapped tile and reports a double click; a double tap outside every tile
     * is ignored. The result of setSelectIndex is not checked here.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (onPlayViewOperateListener == null) {
            return false
        }
        val x = e.x
        val y = e.y
        var index = -1
        for (i in shownContentViews.indices) {
            val rect = contentRectMap[shownContentViews[i]]
            if (rect != null && rect.contains(x.toInt(), y.toInt())) {
                index = i
                break
            }
        }
        if (index == -1) {
            return false
        }
        setSelectIndex(currentPage * viewMode.pageSize + index)
        onPlayViewOperateListener?.onPlayViewDoubleClick()
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Zooms the first shown tile about the pinch focus. The new rect is shifted so the focus point
     * keeps the same fraction of its width and height, clamped by judge, and sent to the listener.
     * lastScale is stored only in onScaleEnd, so each call applies the detector's factor to the
     * scale from the last gesture end.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (onPlayViewOperateListener == null) {
            return false
        }
        if (!scalable) {
            return false
        }
        if (shownContentViews.isEmpty()) {
            return false
        }
        val view = shownContentViews[0]
        val rect = contentRectMap[view] ?: return false
        val w = rect.width()
        val h = rect.height()
        // At zoom 1 both rects are reset to the tile's current size, so each zoom from normal
        // starts from the tile's present bounds.
        if (lastScale == 1f) {
            origin[0f, 0f, w.toFloat()] = h.toFloat()
            current[0f, 0f, w.toFloat()] = h.toFloat()
        }
        var scale = lastScale * detector.scaleFactor
        // A pinch that grows the scale to the cap or beyond is dropped; a shrinking pinch is
        // clamped to 1 below.
        if (detector.scaleFactor > 1 && scale >= MAX_SCALE) {
            return false
        }
        scale = if (scale > MAX_SCALE) {
            MAX_SCALE
        } else if (scale <= 1) {
            1f
        } else {
            scale
        }
        val focusX = detector.focusX
        val focusY = detector.focusY
        val width1: Float = w * scale
        val height1: Float = h * scale
        val oRight: Float = origin.width() * scale
        val oBottom: Float = origin.height() * scale
        var cXR = 0f
        // cXR and cYR give the focus point as a fraction of the current rect, left at 0 when the
        // rect has no size.
        if (current.width() > 0) {
            cXR = (focusX - current.left) / current.width()
        }
        var cYR = 0f
        if (current.height() > 0) {
            cYR = (focusY - current.top) / current.height()
        }
        val cLeft = current.left
        val cTop = current.top
        // Grows the rect by the size gain times that fraction, so the focus stays in place.
        // Example: width 100 at left 0, focus at 50 (0.5), scale 2 gives width 200 and left 0 -
        // 0.5 * (200 - 100) = -50.
        val left: Float = cLeft - cXR * (oRight - current.width())
        val top: Float = cTop - cYR * (oBottom - current.height())
        val right: Float = left + width1
        val bottom: Float = top + height1
        current[left, top, right] = bottom
        judge(origin, current)
        if (onPlayViewOperateListener != null) {
            onPlayViewOperateListener!!.onScale(scale, origin, current)
        }
        return false
    }

    /**
     * Returning true lets the detector go on and call onScale for this gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    /**
     * Stores the factor within 1..MAX_SCALE when scaling is on, and returns touchMode to idle so a
     * following one-finger move pans.
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (scalable) {
            lastScale = min(MAX_SCALE, max(1f, lastScale * detector.scaleFactor))
        }
        if (touchMode == TOUCH_MODE_SCALE) {
            touchMode = TOUCH_MODE_IDLE
        }
    }

    /**
     * Called each frame. In slide mode it advances the swipe animation; in drag mode it keeps
     * ViewDragHelper settling the released tile and posts the next frame until settling ends.
     */
    override fun computeScroll() {
        LogUtil.debugLog(TAG, "computeScroll $touchMode")
        if (touchMode == TOUCH_MODE_SLIDE) {
            if (mScroller.computeScrollOffset()) {
                var currX = mScroller.currX
                val currY = mScroller.currY
                // A full width means the page turned. scrollPage swaps the new page's views into
                // the slots, then the content jumps back to 0, so the new page appears in place. A
                // negative scrollX means the previous page was revealed.
                if (currX.absoluteValue == measuredWidth) {
                    scrollAnim = false
                    if (changePageFlag) {
                        changePageFlag = false
                        scrollPage(scrollX < 0)
                    }
                    if (scrollStart && onPlayViewOperateListener != null) {
                        scrollStart = false
                        touchMode = TOUCH_MODE_IDLE
                        onPlayViewOperateListener!!.onPageScrollEnd(true, scrollX < 0)
                    }
                    currX = 0
                } else if (currX == 0) {
                    scrollAnim = false
                    if (scrollStart) {
                        if (onPlayViewOperateListener != null) {
                            scrollStart = false
                            touchMode = TOUCH_MODE_IDLE
                            onPlayViewOperateListener!!.onPageScrollEnd(false, false)
                        }
                    }
                }
                scrollTo(currX, currY)
                invalidate()
            }
        } else if (touchMode == TOUCH_MODE_DRAG) {
            if (viewDragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this)
            }
        }
    }

    /**
     * @param previous 是否向前翻页
     */
    private fun scrollPage(previous: Boolean) {
        // Needs both adapter and listener. It moves one page back or forward and resets the
        // selection to the first tile. The listener is told to drop all items and add every
        // position of the new page, with the first flagged as selected. Then selection and page
        // views are updated and the new page is reported. Every position of the page goes to
        // onItemAdd, even those at or past totalCount.
        playItemAdapter?:return
        onPlayViewOperateListener ?: return

        currentIndex = 0
        val viewCount = playItemAdapter?.totalCount?:0
        val pageSize = viewMode.pageSize
        // Same rounded-up page count as in onScroll.
        val pageCount = (if (viewCount % pageSize > 0) 1 else 0) + viewCount / pageSize
        if (previous) {
            currentPage -= 1
        } else {
            currentPage += 1
        }
        onPlayViewOperateListener?.onAllItemRemove()
        for (i in currentPage * pageSize until (currentPage + 1) * pageSize) {
            onPlayViewOperateListener?.onItemAdd(i, i % pageSize == currentIndex)
        }
        playItemAdapter?.pageItemSelect(currentPage, pageSize, currentIndex)
        updatePageItemIndex()
        updatePageView()
        if (onPlayViewOperateListener != null) {
            onPlayViewOperateListener!!.onPageScroll(currentPage, pageCount, pageSize)
        }
    }

    /**
     * Always takes the full size it is offered. Once a page exists, every tile, neighbour-page
     * view and cover view gets an exact size from the view mode and orientation. Portrait keeps
     * 16:9 tiles and uses a height-based size when the stack would not fit; landscape divides the
     * area into equal cells, except for the big tile in eight-view mode.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        if (currentPage == -1) {
            return
        }
        val orientation = mContext.resources.configuration.orientation
        if (orientation == ORIENTATION_PORTRAIT) {
            when (viewMode) {
                // One full-width 16:9 tile; a width of 1080 gives 1080 x 607.
                MultiPlayerViewMode.MODE_ONE -> {
                    for (v in shownContentViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY))
                    }
                    for (v in shownLeftViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY))
                    }
                    for (v in shownRightViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY))
                    }
                }
                MultiPlayerViewMode.MODE_FOUR -> {
                    val itemW: Int
                    val itemH: Int
                    // Four tiles stack in one column, needing 4 * 9 * width / 16 = 9 * width / 4
                    // of height, which is 2430 for width 1080. With less height each tile gets a
                    // quarter of the height and a 16:9 width; a height of 2000 gives 888 x 500.
                    if (height > 9 * width / 4) {
                        itemH = 9 * width / 16
                        itemW = width
                    } else {
                        itemH = height / 4
                        itemW = itemH * 16 / 9
                    }
                    for (v in shownContentViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in leftContentViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in rightContentViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in shownLeftViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in shownRightViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                }
                MultiPlayerViewMode.MODE_EIGHT -> {
                    val itemW: Int
                    val itemH: Int
                    // Two columns of half width and four rows of 9/16 that width need 9 * width /8
                    // of height; width 1080 gives 540 x 303 tiles when the height passes 1215.
                    // Otherwise each tile is a quarter of the height at 16:9.
                    if (height > 9 * width / 8) {
                        itemW = width / 2
                        itemH = 9 * itemW / 16
                    } else { //高度不足
                        itemH = height / 4
                        itemW = itemH * 16 / 9
                    }
                    for (v in shownContentViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in leftContentViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in rightContentViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in shownLeftViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in shownRightViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                }
                MultiPlayerViewMode.MODE_SIXTEEN -> {
                    var itemW: Int
                    var itemH: Int
                    // Two columns by eight rows need 8 * 9 * (width / 2) / 16 = 9 * width / 4 of
                    // height; with less, each tile takes an eighth of the height at 16:9.
                    if (height > 9 * width / 4) {
                        itemW = width / 2
                        itemH = 9 * itemW / 16
                    } else { //高度不足
                        itemH = height / 8
                        itemW = itemH * 16 / 9
                    }
                    for (v in shownContentViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in leftContentViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in rightContentViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in shownLeftViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                    for (v in shownRightViews) {
                        v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                    }
                }
                else -> {
                }
            }
        } else {
            // Landscape single view fills the whole layout.
            if (viewMode == MultiPlayerViewMode.MODE_ONE) {
                for (v in shownContentViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                }
                for (v in leftContentViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                }
                for (v in rightContentViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                }
                for (v in shownLeftViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                }
                for (v in shownRightViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
                }
            } else if (viewMode == MultiPlayerViewMode.MODE_FOUR) {
                // Landscape four-view divides the area into a 2 x 2 grid.
                val itemW = width / 2
                val itemH = height / 2
                for (v in shownContentViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                }
                for (v in leftContentViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                }
                for (v in rightContentViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                }
                for (v in shownLeftViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                }
                for (v in shownRightViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                }
            } else if (viewMode == MultiPlayerViewMode.MODE_EIGHT) {
                // Landscape eight-view uses a 4 x 4 grid of cells: slot 0 spans 3 x 3 cells and
                // the other seven slots take one cell each. On 1920 x 1080 a cell is 480 x 270 and
                // the big tile 1440 x 810. No child is measured unless all three shown lists hold
                // eight views.
                val itemH = height / 4
                val itemW = width / 4
                if (!(shownContentViews.size == 8 && shownLeftViews.size == 8 && shownRightViews.size == 8)) {
                    return
                }
                // Neighbour pages are measured only when they are complete.
                val hasLeft = leftContentViews.size == 8
                val hasRight = rightContentViews.size == 8
                for (i in 0..7) {
                    if (i == 0) {
                        val base = shownContentViews[i]
                        val baseLeft = shownLeftViews[i]
                        val baseRight = shownRightViews[i]
                        base.measure(
                                MeasureSpec.makeMeasureSpec(itemW * 3, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH * 3, MeasureSpec.EXACTLY))
                        baseLeft.measure(
                                MeasureSpec.makeMeasureSpec(itemW * 3, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH * 3, MeasureSpec.EXACTLY))
                        baseRight.measure(
                                MeasureSpec.makeMeasureSpec(itemW * 3, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH * 3, MeasureSpec.EXACTLY))
                        if (hasLeft) {
                            leftContentViews[i].measure(
                                    MeasureSpec.makeMeasureSpec(itemW * 3, MeasureSpec.EXACTLY),
                                    MeasureSpec.makeMeasureSpec(itemH * 3, MeasureSpec.EXACTLY))
                        }
                        if (hasRight) {
                            rightContentViews[i].measure(
                                    MeasureSpec.makeMeasureSpec(itemW * 3, MeasureSpec.EXACTLY),
                                    MeasureSpec.makeMeasureSpec(itemH * 3, MeasureSpec.EXACTLY))
                        }
                    } else {
                        shownContentViews[i].measure(
                                MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                        shownLeftViews[i].measure(
                                MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                        shownRightViews[i].measure(
                                MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                        if (hasLeft) {
                            leftContentViews[i].measure(
                                    MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                    MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                        }
                        if (hasRight) {
                            rightContentViews[i].measure(
                                    MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                                    MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                        }
                    }
                }
            } else if (viewMode == MultiPlayerViewMode.MODE_SIXTEEN) {
                // Landscape sixteen-view divides the area into a 4 x 4 grid.
                val itemW = width / 4
                val itemH = height / 4
                for (v in shownContentViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                }
                for (v in leftContentViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                }
                for (v in rightContentViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                }
                for (v in shownLeftViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                }
                for (v in shownRightViews) {
                    v.measure(MeasureSpec.makeMeasureSpec(itemW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY))
                }
            }
        }
    }

    /**
     * Places the visible tiles in the arrangement onMeasure sized them for. Neighbour-page views
     * go in the same slots, covers go one layout width to the left and right of each slot, and
     * each tile's rect is recorded in contentRectMap. Layout is skipped before a page exists and
     * while a slide, zoom or drag is in progress, so a moving or dragged view is not snapped back
     * mid-gesture. It is also skipped when fewer tiles are visible than the page size.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (currentPage == -1) {
            return
        }
        if (touchMode != TOUCH_MODE_IDLE) {
            return
        }
        visibleViews.clear()
        var temp: View
        for (i in contentViews.indices) {
            temp = contentViews[i]
            if (temp.visibility != GONE) {
                visibleViews.add(temp)
            }
        }
        if (visibleViews.size < viewMode.pageSize) {
            return
        }
        // Neighbour pages are laid out only when complete, matching onMeasure.
        val hasLeft = leftContentViews.size == viewMode.pageSize
        val hasRight = rightContentViews.size == viewMode.pageSize
        val orientation = mContext.resources.configuration.orientation
        if (viewMode == MultiPlayerViewMode.MODE_ONE) {
            // The single tile is centred vertically, and the covers sit just outside the left and
            // right edges at their own measured width.
            val rightCover = rightPageCoverViews[0]
            val leftCover = leftPageCoverViews[0]
            val baseView = visibleViews[0]
            val top = (measuredHeight - baseView.measuredHeight) / 2
            val right = baseView.measuredWidth
            val bottom = (measuredHeight - baseView.measuredHeight) / 2 + baseView.measuredHeight
            baseView.layout(0, top, right, bottom)
            if (hasLeft) {
                leftContentViews[0].layout(0, top, right, bottom)
            }
            if (hasRight) {
                rightContentViews[0].layout(0, top, right, bottom)
            }
            leftCover.layout(-leftCover.measuredWidth, top, 0, bottom)
            rightCover.layout(measuredWidth, top, measuredWidth + rightCover.measuredWidth, bottom)
            contentRectMap[baseView] = Rect(0, top, right, bottom)
        } else if (viewMode == MultiPlayerViewMode.MODE_FOUR) {
            val baseWidth = visibleViews[0].measuredWidth
            val baseHeight = visibleViews[0].measuredHeight
            if (orientation == ORIENTATION_PORTRAIT) {
                // Portrait four-view centres one column both ways; an 888 x 500 tile on a 1080 x
                // 2000 layout gets left 96 and top 0.
                val left = (measuredWidth - baseWidth) / 2
                val right = left + baseWidth
                val parentTop = (measuredHeight - baseHeight * 4) / 2
                for (i in 0..3) {
                    val baseView = visibleViews[i]
                    val rightCover = rightPageCoverViews[i]
                    val leftCover = leftPageCoverViews[i]
                    val top = i * baseHeight + parentTop
                    val bottom = top + baseHeight
                    baseView.layout(left, top, right, bottom)
                    if (hasLeft) {
                        leftContentViews[i].layout(left, top, right, bottom)
                    }
                    if (hasRight) {
                        rightContentViews[i].layout(left, top, right, bottom)
                    }
                    // Covers sit in the same slot shifted by one layout width, so a scroll of
                    // measuredWidth brings each into its slot.
                    leftCover.layout(-measuredWidth + left, top, right - measuredWidth, bottom)
                    rightCover.layout(measuredWidth + left, top, right + measuredWidth, bottom)
                    contentRectMap[baseView] = Rect(left, top, right, bottom)
                }
            } else {
                // Landscape four-view fills the 2 x 2 grid from the top-left; slot index is row *
                // 2 + column.
                for (row in 0..1) {
                    for (column in 0..1) {
                        val baseView = visibleViews[row * 2 + column]
                        val rightCover = rightPageCoverViews[row * 2 + column]
                        val leftCover = leftPageCoverViews[row * 2 + column]
                        val left = 0 + column * baseWidth
                        val top = 0 + row * baseHeight
                        val right = left + baseWidth
                        val bottom = top + baseHeight
                        baseView.layout(left, top, right, bottom)
                        if (hasLeft) {
                            leftContentViews[row * 2 + column].layout(left, top, right, bottom)
                        }
                        if (hasRight) {
                            rightContentViews[row * 2 + column].layout(left, top, right, bottom)
                        }
                        leftCover.layout(left - measuredWidth + 0, top, right - measuredWidth, bottom)
                        rightCover.layout(left + measuredWidth + 0, top, right + measuredWidth, bottom)
                        contentRectMap[baseView] = Rect(left, top, right, bottom)
                    }
                }
            }
        } else if (viewMode == MultiPlayerViewMode.MODE_EIGHT) {
            // Eight-view needs exactly eight visible tiles; any other count leaves the layout as
            // it was.
            if (visibleViews.size != viewMode.pageSize) {
                return
            }
            val baseWidth: Int
            val baseHeight: Int
            if (orientation == ORIENTATION_PORTRAIT) {
                baseWidth = visibleViews[0].measuredWidth
                baseHeight = visibleViews[0].measuredHeight
                // Portrait eight-view centres a two-column, four-row block both ways.
                val left = (measuredWidth - baseWidth * 2) / 2
                val parentTop = (measuredHeight - baseHeight * 4) / 2
                for (row in 0..3) {
                    for (column in 0..1) {
                        val baseView = visibleViews[row * 2 + column]
                        val rightCover = rightPageCoverViews[row * 2 + column]
                        val leftCover = leftPageCoverViews[row * 2 + column]
                        val viewLeft = left + column * baseWidth
                        val top = parentTop + row * baseHeight
                        val right = viewLeft + baseWidth
                        val bottom = top + baseHeight
                        baseView.layout(viewLeft, top, right, bottom)
                        if (hasLeft) {
                            leftContentViews[row * 2 + column].layout(viewLeft, top, right, bottom)
                        }
                        if (hasRight) {
                            rightContentViews[row * 2 + column].layout(viewLeft, top, right, bottom)
                        }
                        leftCover.layout(viewLeft - measuredWidth, top, right - measuredWidth, bottom)
                        rightCover.layout(viewLeft + measuredWidth, top, right + measuredWidth, bottom)
                        contentRectMap[baseView] = Rect(viewLeft, top, right, bottom)
                    }
                }
            } else {
                // Cell size comes from tile 1, a single cell. Tile 0 covers the top-left 3 x 3
                // cells, tiles 1 to 3 go down the right column and tiles 4 to 7 along the bottom
                // row. With 480 x 270 cells, tile 1 spans 1440,0 to 1920,270 and tile 4 spans
                // 0,810 to 480,1080.
                baseWidth = visibleViews[1].measuredWidth
                baseHeight = visibleViews[1].measuredHeight
                val baseView = visibleViews[0]
                val baseLeft = baseView.measuredWidth
                val baseTop = baseView.measuredHeight
                visibleViews[0].layout(0, 0, baseLeft, baseTop)
                visibleViews[1].layout(baseWidth * 3, 0, baseWidth * 4, baseHeight)
                visibleViews[2].layout(baseWidth * 3, baseHeight, baseWidth * 4, baseHeight * 2)
                visibleViews[3].layout(baseWidth * 3, baseHeight * 2, baseWidth * 4, baseHeight * 3)
                visibleViews[4].layout(0, baseHeight * 3, baseWidth, baseHeight * 4)
                visibleViews[5].layout(baseWidth, baseHeight * 3, baseWidth * 2, baseHeight * 4)
                visibleViews[6].layout(baseWidth * 2, baseHeight * 3, baseWidth * 3, baseHeight * 4)
                visibleViews[7].layout(baseWidth * 3, baseHeight * 3, baseWidth * 4, baseHeight * 4)
                if (hasLeft) {
                    leftContentViews[0].layout(0, 0, baseLeft, baseTop)
                    leftContentViews[1].layout(baseWidth * 3, 0, baseWidth * 4, baseHeight)
                    leftContentViews[2].layout(baseWidth * 3, baseHeight, baseWidth * 4, baseHeight * 2)
                    leftContentViews[3].layout(baseWidth * 3, baseHeight * 2, baseWidth * 4, baseHeight * 3)
                    leftContentViews[4].layout(0, baseHeight * 3, baseWidth, baseHeight * 4)
                    leftContentViews[5].layout(baseWidth, baseHeight * 3, baseWidth * 2, baseHeight * 4)
                    leftContentViews[6].layout(baseWidth * 2, baseHeight * 3, baseWidth * 3, baseHeight * 4)
                    leftContentViews[7].layout(baseWidth * 3, baseHeight * 3, baseWidth * 4, baseHeight * 4)
                }
                if (hasRight) {
                    rightContentViews[0].layout(0, 0, baseLeft, baseTop)
                    rightContentViews[1].layout(baseWidth * 3, 0, baseWidth * 4, baseHeight)
                    rightContentViews[2].layout(baseWidth * 3, baseHeight, baseWidth * 4, baseHeight * 2)
                    rightContentViews[3].layout(baseWidth * 3, baseHeight * 2, baseWidth * 4, baseHeight * 3)
                    rightContentViews[4].layout(0, baseHeight * 3, baseWidth, baseHeight * 4)
                    rightContentViews[5].layout(baseWidth, baseHeight * 3, baseWidth * 2, baseHeight * 4)
                    rightContentViews[6].layout(baseWidth * 2, baseHeight * 3, baseWidth * 3, baseHeight * 4)
                    rightContentViews[7].layout(baseWidth * 3, baseHeight * 3, baseWidth * 4, baseHeight * 4)
                }
                //记录layout信息
                contentRectMap[visibleViews[0]] = Rect(0, 0, visibleViews[0].measuredWidth, visibleViews[0].measuredHeight)
                contentRectMap[visibleViews[1]] = Rect(baseWidth * 3, 0, baseWidth * 4, baseHeight)
                contentRectMap[visibleViews[2]] = Rect(baseWidth * 3, baseHeight, baseWidth * 4, baseHeight * 2)
                contentRectMap[visibleViews[3]] = Rect(baseWidth * 3, baseHeight * 2, baseWidth * 4, baseHeight * 3)
                contentRectMap[visibleViews[4]] = Rect(0, baseHeight * 3, baseWidth, baseHeight * 4)
                contentRectMap[visibleViews[5]] = Rect(baseWidth, baseHeight * 3, baseWidth * 2, baseHeight * 4)
                contentRectMap[visibleViews[6]] = Rect(baseWidth * 2, baseHeight * 3, baseWidth * 3, baseHeight * 4)
                contentRectMap[visibleViews[7]] = Rect(baseWidth * 3, baseHeight * 3, baseWidth * 4, baseHeight * 4)
                // Covers are placed from the rects just recorded, shifted one layout width each
                // way.
                for (i in 0..7) {
                    val rect = contentRectMap[visibleViews[i]]
                    if (rect != null) {
                        leftPageCoverViews[i].layout(rect.left - measuredWidth, rect.top, rect.right - measuredWidth, rect.bottom)
                        rightPageCoverViews[i].layout(rect.left + measuredWidth, rect.top, rect.right + measuredWidth, rect.bottom)
                    }
                }
            }
        } else if (viewMode == MultiPlayerViewMode.MODE_SIXTEEN) {
            val baseWidth = visibleViews[0].measuredWidth
            val baseHeight = visibleViews[0].measuredHeight
            // Portrait sixteen-view centres a two-column, eight-row block both ways.
            if (orientation == ORIENTATION_PORTRAIT) {
                val left = (measuredWidth - baseWidth * 2) / 2
                val parentTop = (measuredHeight - baseHeight * 8) / 2
                for (row in 0..7) {
                    for (column in 0..1) {
                        val baseView = visibleViews[row * 2 + column]
                        val rightCover = rightPageCoverViews[row * 2 + column]
                        val leftCover = leftPageCoverViews[row * 2 + column]
                        val viewLeft = left + column * baseWidth
                        val top = parentTop + row * baseHeight
                        val right = viewLeft + baseWidth
                        val bottom = top + baseHeight
                        baseView.layout(viewLeft, top, right, bottom)
                        if (hasLeft) {
                            leftContentViews[row * 2 + column].layout(viewLeft, top, right, bottom)
                        }
                        if (hasRight) {
                            rightContentViews[row * 2 + column].layout(viewLeft, top, right, bottom)
                        }
                        leftCover.layout(viewLeft - measuredWidth, top, right - measuredWidth, bottom)
                        rightCover.layout(viewLeft + measuredWidth, top, right + measuredWidth, bottom)
                        contentRectMap[baseView] = Rect(viewLeft, top, right, bottom)
                    }
                }
            } else {
                // Landscape sixteen-view fills the 4 x 4 grid from the top-left; slot index is row
                // * 4 + column.
                for (row in 0..3) {
                    for (column in 0..3) {
                        val baseView = visibleViews[row * 4 + column]
                        val rightCover = rightPageCoverViews[row * 4 + column]
                        val leftCover = leftPageCoverViews[row * 4 + column]
                        val viewLeft = 0 + column * baseWidth
                        val top = 0 + row * baseHeight
                        val right = viewLeft + baseWidth
                        val bottom = top + baseHeight
                        baseView.layout(viewLeft, top, right, bottom)
                        if (hasLeft) {
                            leftContentViews[row * 4 + column].layout(viewLeft, top, right, bottom)
                        }
                        if (hasRight) {
                            rightContentViews[row * 4 + column].layout(viewLeft, top, right, bottom)
                        }
                        leftCover.layout(viewLeft - measuredWidth + 0, top, right - measuredWidth, bottom)
                        rightCover.layout(viewLeft + measuredWidth + 0, top, right + measuredWidth, bottom)
                        contentRectMap[baseView] = Rect(viewLeft, top, right, bottom)
                    }
                }
            }
        }
    }

    /**
     * Runs measure and layout again, both of which read the current orientation, and sends the
     * current selection to the adapter again.
     */
    fun changeScreen() {
        requestLayout()
        playItemAdapter?.pageItemSelect(currentPage, viewMode.pageSize, currentIndex)
    }

    /**
     * 滑动至position位置
     */
    fun scrollToPosition(position: Int, force: Boolean = false) {
        // Needs both adapter and listener. When forced, it always rebuilds the page holding
        // position and selects it. Otherwise a move within the current page only changes the
        // selection, a move to another page rebuilds like the forced path, and the
        // already-selected position is ignored.
        playItemAdapter?: return
        onPlayViewOperateListener?: return

        val pageSize = viewMode.pageSize
        if (force) { //强制滚动
            // Example: position 6 with four per page is page 1, index 2.
            currentPage = position / pageSize
            currentIndex = position % pageSize
            val viewCount = playItemAdapter?.totalCount?:0
            val pageCount = (if (viewCount % pageSize > 0) 1 else 0) + viewCount / pageSize
            onPlayViewOperateListener?.onAllItemRemove()
            for (i in currentPage * pageSize until (currentPage + 1) * pageSize) {
                onPlayViewOperateListener?.onItemAdd(i, i % pageSize == currentIndex)
            }
            updatePageView()
            updatePageItemIndex()
            if (onPlayViewOperateListener != null) {
                onPlayViewOperateListener!!.onPageScroll(currentPage, pageCount, pageSize)
            }
        } else {
            // Before any page is chosen this compares against -1 * pageSize - 1, which never
            // equals a valid position, so the first call always proceeds.
            if (position == currentPage * pageSize + currentIndex) {
                return  //不处理当前屏
            }
            val nextPage = position / pageSize
            if (currentPage == nextPage) { //同页
                setSelectIndex(position)
            } else { //不同页
                currentPage = nextPage
                currentIndex = position % pageSize
                val viewCount = playItemAdapter?.totalCount?:0
                val nextPageCount = (if (viewCount % pageSize > 0) 1 else 0) + viewCount / pageSize
                onPlayViewOperateListener?.onAllItemRemove()
                for (i in currentPage * pageSize until (currentPage + 1) * pageSize) {
                    onPlayViewOperateListener?.onItemAdd(i, i % pageSize == currentIndex)
                }
                updatePageView()
                updatePageItemIndex()
                if (onPlayViewOperateListener != null) {
                    onPlayViewOperateListener!!.onPageScroll(currentPage, nextPageCount, pageSize)
                }
            }
        }
    }

    /**
     * Changes only the index within the current page; the page is not recalculated, and every
     * caller here passes a position on the current page. It returns false with no change when
     * there is no adapter or the position is at or past totalCount, and callers treat that as
     * nothing selected.
     */
    private fun setSelectIndex(itemIndex: Int): Boolean {
        playItemAdapter?: return false

        if (itemIndex >= playItemAdapter?.totalCount?:0) {
            return false
        }
        currentIndex = itemIndex % viewMode.pageSize
        updatePageItemIndex()
        return true
    }

    /**
     * Sends the item position of the selection to the adapter and the listener; without a listener
     * it returns early, so the adapter is not told either.
     */
    private fun updatePageItemIndex() {
        if (onPlayViewOperateListener == null) {
            return
        }
        val pageSize = viewMode.pageSize
        val selectIndex = currentPage * pageSize + currentIndex
        playItemAdapter?.pageItemSelect(currentPage, pageSize, currentIndex)
        onPlayViewOperateListener?.onPlayItemSelect(selectIndex)
    }

    /**
     * 选中当前屏操作回调
     */
    interface OnPlayViewOperateListener {
        /**
         * 切换屏幕布局
         *
         * @param view
         */
        fun showViewModeSelectWindow(view: View)

        /**
         * 底部连接菜单
         *
         * @param view
         */
        fun operationClick(view: View)

        /**
         * 更多菜单
         *
         * @param view
         */
        fun showMoreOperateWindow(view: View)

        /**
         * 初始化更多菜单
         * 根据权限
         */
        fun initMoreOperationWindow()

        /**
         * 切换multicamera playlayout选中
         *
         * @param position
         */
        fun onPlayItemSelect(position: Int)

        /**
         * 交换屏幕时的回调
         *
         * @param fromPosition
         * @param toPosition
         * @param pageSize
         */
        fun onViewSwap(fromPosition: Int, toPosition: Int, pageSize: Int)

        /**
         * 滑动到某页的回调
         *
         * @param current
         * @param totalPage
         * @param pageSize
         */
        fun onPageScroll(current: Int, totalPage: Int, pageSize: Int)

        /**
         * 滑动开始
         */
        fun onPageScrollStart()

        /**
         * 滑动结束
         */
        fun onPageScrollEnd(pageChanged: Boolean, left: Boolean)

        /**
         * 添加view
         *
         * @param position
         * @param select
         */
        fun onItemAdd(position: Int, select: Boolean)

        /**
         * 添加多个view
         *
         * @param positionList
         * @param selectPosition
         */
        fun onItemAddWhenNotExist(positionList: List<Int>, selectPosition: Int)

        /**
         * 移除view
         *
         * @param position
         */
        fun onItemRemove(position: Int)

        /**
         * 移除所有当前View
         */
        fun onAllItemRemove()

        /**
         * 点击当前播放View
         */
        fun onPlayViewClick()

        /**
         * 双击当前播放View
         */
        fun onPlayViewDoubleClick()

        /**
         * 屏幕模式切换
         *
         * @param current
         * @param totalPage
         */
        fun onViewModeChanged(viewMode: MultiPlayerViewMode, current: Int, totalPage: Int)

        /**
         * 放大View
         *
         * @param scale
         * @param oRect
         * @param curRect
         */
        fun onScale(scale: Float, oRect: RectF, curRect: RectF)
    }

    /**
     * onChanged rebuilds every child from the adapter and, once a page exists, splits them into
     * pages again; onInvalidated tries to keep the children already added.
     */
    inner class MultiCameraObserver : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            updateViewOnAdapterChanged()
            if (currentPage != -1) {
                updatePageView()
            }
        }

        override fun onInvalidated() {
            super.onInvalidated()
            refreshViewOnAdapterChanged()
        }
    }

    /**
     * Compares the adapter's item views and left and right cover views with the lists held here.
     * When counts and members match, it takes the adapter's order without re-adding children and
     * only requests a layout; any difference falls back to a full rebuild. Either way the page
     * views are split again afterwards.
     */
    private fun refreshViewOnAdapterChanged() {
        playItemAdapter?: return

        val allNormalViews: List<DvrItemViewHolder> = playItemAdapter!!.allViews
        val leftCoverViews: List<DvrPreloadViewHolder> = playItemAdapter!!.getAllPreloadView(true)
        val rightCoverViews: List<DvrPreloadViewHolder> = playItemAdapter!!.getAllPreloadView(false)
        var isNeedUpdateView = false
        val contentViews: MutableList<View> = ArrayList()
        // Members are compared with contains, so the same views in a new order count as unchanged,
        // and the new lists follow the adapter's order.
        if (allNormalViews.size == this.contentViews.size) {
            for (holder in allNormalViews) {
                if (!this.contentViews.contains(holder.rootView)) {
                    isNeedUpdateView = true
                } else {
                    contentViews.add(holder.rootView)
                }
            }
        } else {
            isNeedUpdateView = true
        }
        val leftPageCoverViews: MutableList<View> = ArrayList()
        if (leftCoverViews.size == this.leftPageCoverViews.size) {
            for (holder in leftCoverViews) {
                if (!this.leftPageCoverViews.contains(holder.rootView)) {
                    isNeedUpdateView = true
                } else {
                    leftPageCoverViews.add(holder.rootView)
                }
            }
        } else {
            isNeedUpdateView = true
        }
        val rightPageCoverViews: MutableList<View> = ArrayList()
        if (rightCoverViews.size == this.rightPageCoverViews.size) {
            for (holder in rightCoverViews) {
                if (!this.rightPageCoverViews.contains(holder.rootView)) {
                    isNeedUpdateView = true
                } else {
                    rightPageCoverViews.add(holder.rootView)
                }
            }
        } else {
            isNeedUpdateView = true
        }
        if (isNeedUpdateView) {
            updateViewOnAdapterChanged()
        } else {
            this.contentViews = contentViews
            this.leftPageCoverViews = leftPageCoverViews
            this.rightPageCoverViews = rightPageCoverViews
            requestLayout()
        }
        updatePageView()
    }

    /**
     * Removes every child and re-adds all item views, then the left covers, then the right covers,
     * in adapter order, keeping the three lists in step with the children. Child order sets
     * drawing order, so later children draw on top until bringToFront changes that.
     */
    private fun updateViewOnAdapterChanged() {
        playItemAdapter?: return
        removeAllViewsInLayout()
        contentViews.clear()
        leftPageCoverViews.clear()
        rightPageCoverViews.clear()

        val allNormalViews: List<DvrItemViewHolder?> = playItemAdapter!!.allViews
        for (baseHolder in allNormalViews) {
            val holder = baseHolder!!
            contentViews.add(holder.rootView)
            addView(holder.rootView)
        }
        val leftCoverViews: List<DvrPreloadViewHolder> = playItemAdapter!!.getAllPreloadView(true)
        val rightCoverViews: List<DvrPreloadViewHolder> = playItemAdapter!!.getAllPreloadView(false)
        for (holder in leftCoverViews) {
            leftPageCoverViews.add(holder.rootView)
            addView(holder.rootView)
        }
        for (holder in rightCoverViews) {
            rightPageCoverViews.add(holder.rootView)
            addView(holder.rootView)
        }
    }

    /**
     * Moves the observer from the old adapter to the new one and rebuilds the children.
     * currentPage is not changed here, so nothing is laid out until a page is chosen.
     */
    fun setMultiCameraAdapter(adapter: MultiCameraAdapter<*, *>) {
        playItemAdapter?.unregisterDataSetObserver(multiCameraObserver)
        playItemAdapter = adapter
        playItemAdapter?.registerDataSetObserver(multiCameraObserver)
        updateViewOnAdapterChanged()
    }

    /**
     * Sorts the maxScreen item views by slot: mark 1 for the current page, 2 for the next page and
     * 3 for the previous page, with the current page winning where slots overlap. Item views are
     * reused by position modulo maxScreen. The current views become VISIBLE and all others GONE;
     * next-page views go to rightContentViews and previous-page views to leftContentViews. The
     * first pageSize covers on each side are shown and the rest hidden.
     */
    private fun updatePageView() {
        playItemAdapter?: return
        shownContentViews.clear()
        leftContentViews.clear()
        rightContentViews.clear()
        shownLeftViews.clear()
        shownRightViews.clear()

        val pageSize = viewMode.pageSize
        val startViewIndex = currentPage * pageSize
        val loadViews = IntArray(playItemAdapter!!.maxScreen)

        //当前屏View
        for (i in startViewIndex until startViewIndex + pageSize) {
            // Example: maxScreen 16, four per page, page 5. Positions 20 to 23 use slots 4 to 7,
            // the next page (24 to 27) slots 8 to 11, and the previous page (16 to 19) slots 0 to
            // 3.
            val realIndex = i % playItemAdapter!!.maxScreen
            loadViews[realIndex] = 1
            val view = contentViews[realIndex]
            view.visibility = VISIBLE
            shownContentViews.add(view)
        }
        //需要预加载的后一屏View
        for (i in startViewIndex + pageSize until startViewIndex + 2 * pageSize) {
            val realIndex = i % playItemAdapter!!.maxScreen
            if (loadViews[realIndex] != 1) {
                loadViews[realIndex] = 2
            }
        }
        //需要预加载的前一屏View
        val start = kotlin.math.max(0, startViewIndex - pageSize)
        for (i in start until startViewIndex) {
            val realIndex = i % playItemAdapter!!.maxScreen
            if (loadViews[realIndex] != 1) {
                loadViews[realIndex] = 3
            }
        }
        var vId: Int
        for (i in loadViews.indices) {
            vId = loadViews[i]
            if (vId != 1) {
                // Slots with no mark are hidden too and go into neither neighbour list.
                contentViews[i].visibility = GONE
            }
            if (vId == 2) {
                rightContentViews.add(contentViews[i])
            } else if (vId == 3) {
                leftContentViews.add(contentViews[i])
            }
        }
        // Covers are chosen by slot index rather than position, so each side needs at least
        // maxScreen covers.
        for (i in 0 until playItemAdapter!!.maxScreen) {
            if (i < pageSize) {
                leftPageCoverViews[i].visibility = VISIBLE
                rightPageCoverViews[i].visibility = VISIBLE
                shownLeftViews.add(leftPageCoverViews[i])
                shownRightViews.add(rightPageCoverViews[i])
            } else {
                leftPageCoverViews[i].visibility = GONE
                rightPageCoverViews[i].visibility = GONE
            }
        }
        requestLayout()
    }

    fun setOnPlayViewOperateListener(onPlayViewOperateListener: OnPlayViewOperateListener) {
        this.onPlayViewOperateListener = onPlayViewOperateListener
    }

    /**
     * Turning scaling off also drops the stored zoom back to 1.
     */
    fun setScalable(scalable: Boolean) {
        this.scalable = scalable
        if (!scalable) {
            lastScale = 1f
        }
    }

    /**
     * Changes the grid size and keeps the same item selected, working out its page and index for
     * the new size. Before an adapter and page exist, it only stores the mode and reports a total
     * of 0 pages. Example: item 9 at four per page (page 2, index 1) becomes page 1, index 1 at
     * eight per page. The zoom is reset.
     */
    fun setViewMode(mode: MultiPlayerViewMode) {
        if (viewMode === mode) {
            return
        }
        if (playItemAdapter == null || currentPage == -1) {
            this.viewMode = mode
            if (onPlayViewOperateListener != null) {
                onPlayViewOperateListener!!.onViewModeChanged(mode, currentPage, 0)
            }
            return
        }
        val lastPageSize = viewMode.pageSize
        val selectIndex = currentIndex + currentPage * lastPageSize
        viewMode = mode
        val pageSize = viewMode.pageSize
        currentPage = selectIndex / pageSize
        val firstIndex = currentPage
        val viewCount = playItemAdapter?.totalCount?:0
        val pageCount = (if (viewCount % pageSize > 0) 1 else 0) + viewCount / pageSize
        val allIndex: MutableList<Int> = ArrayList()
        for (i in firstIndex * pageSize until firstIndex * pageSize + pageSize) {
            allIndex.add(i)
        }
        // The listener is asked to add only the new page's positions that are missing, instead of
        // removing all items as a page turn does.
        onPlayViewOperateListener?.onItemAddWhenNotExist(allIndex, selectIndex)
        onPlayViewOperateListener?.onViewModeChanged(mode, currentPage, pageCount)
        updatePageView()
        currentIndex = selectIndex % pageSize
        // Only the adapter is told of the selection here; onPlayItemSelect is not called.
        playItemAdapter!!.pageItemSelect(currentPage, pageSize, currentIndex)
        lastScale = 1f
    }

    /**
     * 多屏预览适配器
     */
    abstract class MultiCameraAdapter<IV : DvrItemViewHolder, PV : DvrPreloadViewHolder> {
        /**
         * Holds the registered observers. notifyDataSetChanged and notifyInvalidated pass to them,
         * and in this layout's observer they mean a full rebuild and a refresh.
         */
        private val dataSetObservable = DataSetObservable()
        /**
         * Item holders whose root views become the layout's content children; the layout reads
         * them by position modulo maxScreen.
         */
        abstract val allViews: List<IV>

        /**
         * 获取左右界面预渲染view,left ： true:left false:right
         * 前两页 后两页
         *
         * @return
         */
        abstract fun getAllPreloadView(left: Boolean): List<PV>

        /**
         * 根据屏幕定义容纳个数
         */
        abstract val maxScreen: Int
        abstract fun getView(position: Int): IV

        /**
         * 多屏预览列表显示的页面
         */
        abstract fun getPreloadView(left: Boolean, index: Int): PV

        //控制选中屏方法和选中时提示不耦合
        abstract fun pageItemSelect(currentPage: Int, pageSize: Int, indexInPage: Int)

        //选中后点击方法
        abstract fun pageItemConfirm(currentPage: Int, pageSize: Int, indexInPage: Int)

        //交换屏幕回调
        abstract fun swapPosition(from: Int, to: Int, pageSize: Int)

        /**
         * 多屏预览列表总数
         */
        abstract var totalCount: Int
        /**
         * Read on long press; false stops drag-to-swap from starting.
         */
        abstract fun dragEnable(): Boolean
        fun registerDataSetObserver(dataSetObserver: DataSetObserver) {
            dataSetObservable.registerObserver(dataSetObserver)
        }

        fun unregisterDataSetObserver(dataSetObserver: DataSetObserver) {
            dataSetObservable.unregisterObserver(dataSetObserver)
        }

        fun notifyDataSetChanged() {
            dataSetObservable.notifyChanged()
        }

        fun notifyInvalidated() {
            dataSetObservable.notifyInvalidated()
        }
        abstract fun getViewIndex(position: Int): Int
    }

    /**
     * ViewDragHelper callback for drag-to-swap. A view is captured only after onLongPress set DRAG
     * mode. On release it finds the visible tile that overlaps most and reports a swap; if both
     * slots are the same size, the dragged tile slides there while onViewPositionChanged moves the
     * other tile toward the dragged tile's home in step. The fields hold that swap's state from
     * release until settling ends.
     */
    inner class PlayLayoutDragCallBack : ViewDragHelper.Callback() {
        var swap = false
        var start: Rect? = null
        var origin: Rect? = null
        var swapView: View? = null
        /**
         * Refuses single-view mode, an active slide, and tiles that map to no item; an
         * out-of-range tile also drops touchMode to idle, which ends the drag.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            if (viewMode === MultiPlayerViewMode.MODE_ONE) {
                return false
            }
            if (touchMode == TOUCH_MODE_SLIDE) {
                return false
            }
            playItemAdapter ?: return false

            val index = getViewPosition(child)
            if (index >= playItemAdapter!!.totalCount || index < 0) { //判断是否可以拖拽
                touchMode = TOUCH_MODE_IDLE
                return false
            }
            LogUtil.debugLog(TAG, "try capture   " + child.tag + "   " + touchMode)
            return touchMode == TOUCH_MODE_DRAG
        }

        /**
         * In eight-view landscape the big tile at 0,0 shrinks to one cell (a third of its width
         * and height), centred on the press point and clamped at the top and left, so it drags
         * like the small tiles. Example: a 1440 x 810 tile pressed at 700,400 becomes 480 x 270 at
         * 460,265.
         */
        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            val rect = contentRectMap[capturedChild]
            val finger = dragStartPoint
            //处理八屏预览时手指点击没有直接移动到中心的情况
            if (viewMode.pageSize == 8) {
                val orientation = resources.configuration.orientation
                if (orientation == ORIENTATION_LANDSCAPE && rect != null && finger != null && rect.left == 0 && rect.top == 0) {
                    val nWidth = rect.width() / 3
                    val nHeight = rect.height() / 3
                    var left = (finger.x - nWidth / 2).toInt()
                    var top = (finger.y - nHeight / 2).toInt()
                    if (left < 0) {
                        left = 0
                    }
                    if (top < 0) {
                        top = 0
                    }
                    capturedChild.measure(MeasureSpec.makeMeasureSpec(nWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(nHeight, MeasureSpec.EXACTLY))
                    capturedChild.layout(left, top, left + nWidth, top + nHeight)
                }
            }
            capturedChild.bringToFront()
            swap = false
            LogUtil.debugLog(TAG, "view captured   " + capturedChild.tag + "   ")
        }

        /**
         * Keeps the dragged view inside the layout sideways; for the shrunken big tile, the width
         * is a third of its recorded rect, the size set in onViewCaptured.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            var left = left
            var viewWidth = child.measuredWidth
            val rect = contentRectMap[child]
            if (viewMode.pageSize == 8) {
                val orientation = resources.configuration.orientation
                if (orientation == ORIENTATION_LANDSCAPE && rect != null && rect.left == 0 && rect.top == 0) {
                    viewWidth = rect.width() / 3
                }
            }
            if (left < 0) {
                left = 0
            } else if (left > measuredWidth - viewWidth) {
                left = measuredWidth - viewWidth
            }
            LogUtil.debugLog(TAG, "position horizontal   " + child.tag + "   " + left)
            return left
        }

        /**
         * Same clamp on the vertical axis, with a third of the big tile's recorded height.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            var top = top
            var viewHeight = child.measuredHeight
            val rect = contentRectMap[child]
            if (viewMode.pageSize == 8) {
                val orientation = resources.configuration.orientation
                if (orientation == ORIENTATION_LANDSCAPE && rect != null && rect.left == 0 && rect.top == 0) {
                    viewHeight = rect.height() / 3
                }
            }
            if (top < 0) {
                top = 0
            } else if (top > measuredHeight - viewHeight) {
                top = measuredHeight - viewHeight
            }
            LogUtil.debugLog(TAG, "position vertical   " + child.tag + "   " + top)
            return top
        }

        /**
         * Picks the visible content view whose recorded rect overlaps the dropped rect the most.
         * The dragged view can win itself, which means no swap.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            playItemAdapter ?: return

            val origin = contentRectMap[releasedChild]
            val start = Rect(releasedChild.left, releasedChild.top, releasedChild.left + releasedChild.width, releasedChild.top + releasedChild.height)
            var maxArea = 0
            var temp: View
            var destination: View = releasedChild
            var destinationRect = origin
            for (i in contentViews.indices) {
                temp = contentViews[i]
                if (temp.visibility == VISIBLE) {
                    val rect = contentRectMap[temp]
                    if (rect != null) {
                        val area = intersectArea(rect, start)
                        if (area > maxArea) {
                            destination = temp
                            destinationRect = rect
                            maxArea = area
                        }
                    }
                }
            }
            //猜测意图
            if (destination != releasedChild
                    && getViewPosition(destination) < playItemAdapter!!.totalCount) {
                // Positions are shown indices plus the page offset; the listener learns of the
                // swap before any animation starts.
                val fromPosition = getViewPosition(releasedChild)
                val toPosition = getViewPosition(destination)
                if (fromPosition != -1 && toPosition != -1) {
                    onPlayViewOperateListener?.onViewSwap(fromPosition, toPosition, viewMode.pageSize)
                }
                // Only slots of the same size animate. In eight-view landscape a swap with the big
                // tile changes sizes, so a relayout places both tiles instead.
                if (destinationRect != null && origin != null
                        && destinationRect.height() == origin.height() && destinationRect.width() == origin.width()) {
                    swap = true
                    // swap = true makes onViewPositionChanged move the destination tile each
                    // frame, and computeScroll keeps the slide going through continueSettling.
                    viewDragHelper.smoothSlideViewTo(releasedChild, destinationRect.left, destinationRect.top)
                    swapView = destination
                    swapView!!.bringToFront()
                    releasedChild.bringToFront()
                    this.origin = origin
                    this.start = start
                    invalidate()
                } else {
                    requestLayout()
                }
                return
            }

            val rect = contentRectMap[releasedChild]
            //八屏横屏的大屏未交换时重新布局
            if (viewMode.pageSize == 8) {
                val orientation = resources.configuration.orientation
                if (orientation == ORIENTATION_LANDSCAPE && rect != null && rect.left == 0 && rect.top == 0) {
                    requestLayout()
                    return
                }
            }
            // Any other drop slides the tile back to its home slot.
            if (origin != null) {
                viewDragHelper.settleCapturedViewAt(origin.left, origin.top)
                invalidate()
            }
        }

        /**
         * Returns -1 for views not on the current page; shown index 3 on page 2 with four per page
         * gives 11.
         */
        private fun getViewPosition(view: View?): Int {
            val index = shownContentViews.indexOf(view)
            return if (index >= 0) {
                index + currentPage * viewMode.pageSize
            } else index
        }

        //计算重叠面积
        private fun intersectArea(a: Rect, b: Rect): Int {
            // Overlap area of two rects, or 0 when they do not meet; 0,0,100,100 and 50,50,150,150
            // give 50 * 50 = 2500.
            return if (Rect.intersects(a, b)) {
                Math.abs(min(a.bottom, b.bottom) - max(a.top, b.top)) * (min(a.right, b.right) - max(a.left, b.left))
            } else 0
        }

        /**
         * During a swap, it measures how far the dragged tile has moved from its drop point toward
         * the destination, along x or along y if the lefts match, as a fraction. The destination
         * tile is placed that same fraction of the way toward the dragged tile's home. Example:
         * drop left 100, destination left 500, now at 300 gives 0.5, so the other tile sits
         * halfway from 500 to the home left.
         */
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (swap) {
                val destinationRect = contentRectMap[swapView] ?: return

                var percent = 1f
                if (start != null) {
                    if (destinationRect.left != start!!.left) {
                        percent = Math.abs((left - start!!.left).toFloat() / (destinationRect.left - start!!.left))
                    } else if (destinationRect.top != start!!.top) {
                        percent = Math.abs((top - start!!.top).toFloat() / (destinationRect.top - start!!.top))
                    }
                }
                LogUtil.debugLog(TAG, "percent:$percent")
                if (origin != null) {
                    val leftTemp = (destinationRect.left + (origin!!.left - destinationRect.left) * percent).toInt()
                    val topTemp = (destinationRect.top + (origin!!.top - destinationRect.top) * percent).toInt()
                    if (swapView != null) {
                        swapView!!.layout(leftTemp, topTemp, leftTemp + (if (swapView != null) swapView!!.width else 0),
                                topTemp + if (swapView != null) swapView!!.height else 0)
                    }
                }
            }
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            LogUtil.debugLog(TAG, "position changed   " + changedView.tag + "   ")
        }

        /**
         * ViewDragHelper reads these ranges to tell whether a child can move on each axis and to
         * time settling.
         */
        override fun getViewHorizontalDragRange(child: View): Int {
            return measuredWidth - child.measuredWidth
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return measuredHeight - child.measuredHeight
        }

        /**
         * After a drag settles, touchMode returns to idle first, because onLayout does nothing in
         * any other mode; the relayout then puts every tile in its slot.
         */
        override fun onViewDragStateChanged(state: Int) {
            //完成交换时手动请求父布局重新测量刷新
            if (state == ViewDragHelper.STATE_IDLE && touchMode == TOUCH_MODE_DRAG) {
                touchMode = TOUCH_MODE_IDLE
                LogUtil.debugLog(TAG, "state:$state")
                requestLayout()
            }
        }
    }

    companion object {
        private const val TAG = "MultiCameraPlayLayout"
        /**
         * Upper bound for zoom, enforced in onScale and onScaleEnd.
         */
        private const val MAX_SCALE = 4.0f
        const val TOUCH_MODE_IDLE = 0
        const val TOUCH_MODE_SLIDE = 1
        const val TOUCH_MODE_SCALE = 2
        const val TOUCH_MODE_DRAG = 3
        /**
         * Quartic ease-out, 1 - (1 - t)^4; t = 0.5 gives 0.9375, so most of the distance is
         * covered early.
         */
        private val sInterpolator: Interpolator = Interpolator { input ->
            -(input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f) + 1.0f
        }
    }
}
