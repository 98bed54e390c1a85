/*
 * Draws a one-day playback timeline and lets the user move it by drag, fling or two-finger zoom.
 * Recording segments appear as colored bars with label flags below them, followed by time labels
 * and tick marks, all for a window of factor milliseconds centered on positionOffset. Time is kept
 * as positionOffset, in milliseconds from dayStartTime (set through setCurrentDate); scale
 * converts milliseconds to pixels, and scrollX mirrors the offset in pixels for the Scroller.
 * onDraw recomputes the visible window before drawing, so a change to offset or factor needs only
 * an invalidate. Drags go through scrollDistanceBy, pinches through setFactor, and flings or
 * smooth scrolls through the Scroller, whose pixel positions computeScroll turns back into time
 * via scrollTimeBy; scrolls report absolute times to the OnScrollListener.
 */
package com.videogo.playbackcomponent.ui.timebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.Scroller;

import com.videogo.back.R;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloud.CloudLabel;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;

import java.util.List;

/**
 * 时间轴控件，包含刻度尺 ，上面显示区域，下面显示时间坐标
 *
 */
public class PlaybackTimeBar extends View {
    public static final String TAG =  PlaybackTimeBar.class.getSimpleName();
    /***** 录像段相关基本开始****/
    public List<CloudFile> mCloudFileList = null;
    /**
     * Both lists are read while holding the view's monitor in drawCloudFiles. The cloud list wins
     * whenever it is non-empty, so this list is drawn only when the cloud list is null or empty.
     */
    public List<CloudSpaceFile> mSpaceFileList = null;
    /***** 录像段相关基本结束****/

    /***** 绘图相关基本开始****/
    public Paint normalPaint = new Paint();
    public Paint tickPaint = new Paint();
    /**
     * Fills alarm-type cloud segments and every cloud-space segment.
     */
    public Paint alarmPaint = new Paint();
    public Paint labelPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint filterPaint = new Paint();
    /***** 绘图相关基本结束****/

    /***** 缩放相关基本开始****/
    public int factor;
    /**
     * Pixels per millisecond, computed as width / factor, where factor is the time in ms that the
     * full width spans. Example: 1080 px over a 30 minute factor (1,800,000 ms) gives 0.0006.
     */
    public double scale;
    public int maxFactor;
    public int minFactor;
    /**
     * Set once per pinch, when the spread first exceeds touchSlop, so it is never zero when
     * divided by.
     */
    public int zoomSpan; // 缩放前的触控点间距
    public int zoomBaseFactor; // 缩放基准值
    /***** 缩放相关基本结束****/

    /***** 时间轴显示相关基本开始****/
    public int visibleStart;
    /**
     * visibleStart and visibleEnd are ms offsets from dayStartTime, set in onDraw to
     * positionOffset minus and plus factor/2. Near the day's edges they can go below 0 or past 24
     * hours.
     */
    public int visibleEnd;
    /**
     * Time at the horizontal center of the view, in ms from dayStartTime, kept within 0 to 24
     * hours by scrollTimeBy and scrollDistanceBy.
     */
    public int positionOffset;
    /***** 时间轴显示相关基本结束****/

    /***** 绘图相关参数开始****/
    public int flagWidth;
    public float timeTextPadding;
    public float timeCutHeight;
    public float flagCutHeight;
    public float gapHeight;
    /***** 绘图相关参数结束****/

    /***** 录像时间开始时间****/
    public long dayStartTime;

    /***** 手势相关基本开始****/
    public Scroller scroller;
    /**
     * scrollX is positionOffset in pixels, the coordinate the Scroller animates. scrollScale
     * stores the scale at the start of an animation, so computeScroll converts pixels back to time
     * with that same ratio even if the factor changes mid-animation.
     */
    public int scrollX;
    public double scrollScale;
    /***** 手势相关基本结束****/

    /***** 手势相关参数开始****/
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public VelocityTracker velocityTracker;
    /**
     * lastTouchX and activePointerId track the one pointer that drives dragging; they are
     * reassigned when pointers go down or up.
     */
    public int lastTouchX;
    public int activePointerId;
    /**
     * Time of the last smoothScrollBy call, used to tell an isolated call from rapid repeated
     * ones.
     */
    public long lastScrollTime;
    /**
     * isDragging lasts from crossing the slop, or catching a running fling, until release.
     * isScrolling can outlive the release while a fling runs, so onStopDragScroll fires once, at
     * the very end. isZooming marks an active pinch.
     */
    public boolean isDragging;
    public boolean isZooming;
    public boolean isScrolling;
    /***** 手势相关参数结束****/

    /***** 滑动监听**开始****/
    public OnScrollListener listener;
    /***** 滑动监听**结束****/
    public boolean supportDoublePointer = true;

    // 设置当前滑动到某个时间
    public void scrollTimeTo(long time) {
        // The delta is relative to the current offset and scrollTimeBy adds it back, so the result
        // is positionOffset = time - dayStartTime, clamped to the day.
        scrollTimeBy(time - dayStartTime - positionOffset);
    }

    // 设置当前滑动到某个时间
    public void smoothScrollTimeTo(long time) {
        smoothScrollBy(time - dayStartTime - positionOffset);
    }
    // 平滑滑动一段时间
    public final void smoothScrollBy(long timeDelta) {
        // Only a call more than 250 ms after the previous one starts an animation; closer calls
        // abort any running animation and jump directly.
        if (AnimationUtils.currentAnimationTimeMillis() - lastScrollTime > 250) {
            // The target is clamped to 0..getScrollRange(), then turned back into a pixel delta.
            // Example: scale 0.0006 and timeDelta 60,000 ms give 36 px.
            int scrollXDelta = Math.max(0, Math.min(scrollX + (int) (timeDelta * scale), getScrollRange()))
                    - scrollX;
            scroller.startScroll(scrollX, 0, scrollXDelta, 0);
            // Lets computeScroll map the scroller's pixels back to ms using the scale in force
            // here.
            scrollScale = scale;
            postInvalidateOnAnimation();
        } else {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                // Ends the scroll state and fires onStopDragScroll only if isScrolling was set.
                stopDragScroll();
            }
            scrollTimeBy(timeDelta);
        }
        lastScrollTime = AnimationUtils.currentAnimationTimeMillis();
    }

    public PlaybackTimeBar(Context context) {
        this(context, null);
    }

    public PlaybackTimeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackTimeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlaybackTimeBar, 0, 0);
        int textColor = typedArray.getColor(R.styleable.HistoryTimeBar_timeTextColor, Color.WHITE);
        float textSize = typedArray.getDimension(R.styleable.HistoryTimeBar_timeTextSize, 0);
        timeTextPadding = typedArray.getDimension(R.styleable.HistoryTimeBar_timeTextPadding, 0);
        timeCutHeight = typedArray.getDimension(R.styleable.HistoryTimeBar_timeCutHeight, CommonUtils.dip2px(context, 15));
        flagCutHeight = typedArray.getDimension(R.styleable.PlaybackTimeBar_flagCutHeight, CommonUtils.dip2px(context, 4));
        // The attribute is in minutes, default 30, and is converted to ms below without clamping
        // to minFactor or maxFactor.
        float factor = typedArray.getFloat(R.styleable.HistoryTimeBar_timeFactor, 30);
        typedArray.recycle();

        gapHeight = CommonUtils.dip2px(context, 4);
        flagWidth = CommonUtils.dip2px(context, 4);
        this.factor = (int) (factor * 60 * 1000);
        this.maxFactor = 24 * 60 * 60 * 1000;
        this.minFactor = 60 * 1000;
        tickPaint.setColor(context.getResources().getColor(R.color.remotefile_point_color));
        normalPaint.setColor(context.getResources().getColor(R.color.remotefile_timebar_color));
        alarmPaint.setColor(context.getResources().getColor(R.color.remotefile_timebar_alarm));
        labelPaint.setColor(context.getResources().getColor(R.color.remotefile_timebar_label));
        filterPaint.setColor(context.getResources().getColor(R.color.remotefile_timebar_filter));
        this.textPaint.setColor(textColor);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(textSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // scale depends on the width, so it is first known here; scrollX is then resynced so the
        // current center time stays in place.
        scale = ((double) getMeasuredWidth()) / factor;
        scrollX = (int) (positionOffset * scale);
    }

    // 绘制回放片段，需绘制时可调用
    public final synchronized void drawCloudFiles(Canvas canvas) {

        // Cloud files take precedence: space files are drawn only when the cloud list is null or
        // empty.
        if(mCloudFileList != null && mCloudFileList.size() > 0) {
            int size = mCloudFileList.size();   // 当前显示片段总数
            int start;
            int end;
            CloudFile cloudFile;

            for (int i = 0; i < size; ++i) {
                cloudFile = mCloudFileList.get(i);

                // Segment bounds become ms offsets clamped to the day, so a segment running past
                // either edge of the day is cut at 0 or 24 hours.
                start = (int) (cloudFile.getStartTime() - dayStartTime);
                start = Math.max(0, start);

                end = (int) (cloudFile.getStopTime() - dayStartTime);
                end = Math.min(24 * 60 * 60 * 1000, end);

                // Overlap test against the visible window. x positions are measured from the
                // window's left edge and may fall outside the view, where the canvas clips them.
                // Example: start 600,000, visibleStart 0 and scale 0.0006 give a left edge of 360
                // px.
                if (end > visibleStart && start < visibleEnd) {
                    Rect rect = new Rect(0, 0, 0, (int)timeCutHeight);
                    rect.left = (int) ((start - visibleStart) * scale);
                    rect.right = (int) ((end - visibleStart) * scale);
                    canvas.drawRect(rect, getFilePaint(cloudFile));
                    // Labels are drawn only for cloud files whose segment overlaps the window.
                    drawCloudLabel(cloudFile, canvas);
                }
            }

        } else if(mSpaceFileList != null && mSpaceFileList.size() > 0){
            int size = mSpaceFileList.size();   // 当前显示片段总数

            int start;
            int end;
            CloudSpaceFile spaceFile;

            for (int i = 0; i < size; ++i) {
                spaceFile = mSpaceFileList.get(i);

                start = (int) (spaceFile.getVideoStartTime() - dayStartTime);
                start = Math.max(0, start);

                end = (int) (spaceFile.getVideoStopTime() - dayStartTime);
                end = Math.min(24 * 60 * 60 * 1000, end);

                if (end > visibleStart && start < visibleEnd) {
                    Rect rect = new Rect(0, 0, 0, (int) timeCutHeight);
                    rect.left = (int) ((start - visibleStart) * scale);
                    rect.right = (int) ((end - visibleStart) * scale);
                    // Every space file uses alarmPaint, without any type check.
                    canvas.drawRect(rect, alarmPaint);
                }
            }
        }
    }

    private void drawCloudLabel(CloudFile cloudFile, Canvas canvas) {
        List<CloudLabel> labelList = cloudFile.getLabelList();
        for (CloudLabel label : labelList) {
            // Labels before the day start clamp to 0, and the strict comparisons skip a label
            // lying exactly on a window edge.
            long labelTime = Math.max(0, label.getLabelTime() - dayStartTime);
            if(labelTime > visibleStart && labelTime < visibleEnd) {
                drawFlag(canvas, labelTime);
            }
        }
    }

    private void drawFlag(Canvas canvas, long labelTime) {
        // The flag sits in the band below the segment bar and gap, flagCutHeight tall and
        // flagWidth wide, centered on the label's x.
        Rect rect = new Rect(0, (int)(timeCutHeight + gapHeight), 0, (int)(timeCutHeight + gapHeight + flagCutHeight));
        rect.left = (int) ((labelTime - visibleStart) * scale) - flagWidth / 2;
        rect.right = rect.left + flagWidth;
        LogUtil.d(TAG + "  drawFlag", "rect.top:" + rect.top + ",rect.left:" + rect.left + ",rect.right:" + rect.right+ ",rect.bottom:" + rect.bottom);
        canvas.drawRect(rect, labelPaint);
    }

    // 根据录像类型确定回放颜色
    public final Paint getFilePaint(Object object) {
        CloudFile cloudFile = (CloudFile)object;
        // Video types 2 through 6 get the alarm color and any other type the normal color. The
        // argument must be a CloudFile or the cast throws.
        if (cloudFile.getVideoType() == 2
                || cloudFile.getVideoType() == 3
                || cloudFile.getVideoType() == 4
                || cloudFile.getVideoType() == 5
                || cloudFile.getVideoType() == 6) {
            return alarmPaint;
        }

        return normalPaint;
    }


    public final void drawTimeText(Canvas canvas) {
        // Label spacing in minutes grows with the visible span. Example: a 30 minute factor falls
        // in the 20 to 40 band, so step = (30/20)*5 = 5 minutes; a 24 hour span gives
        // (1440/240)*60 = 360 minutes.
        int factorMinute = factor / (60 * 1000);
        int step;
        if (factorMinute >= 240 && factorMinute <= 1440) {// 4小时到24小时
            step = (factorMinute / 240) * 60;
        } else if (factorMinute >= 120) {// 2小时到4小时
            step = (factorMinute / 120) * 30;
        } else if (factorMinute >= 80) {// 80到2小时
            step = (factorMinute / 80) * 20;
        } else if (factorMinute >= 40) {// 40到80
            step = (factorMinute / 40) * 10;
        } else if (factorMinute >= 20) {// 20到40
            step = (factorMinute / 20) * 5;
        } else if (factorMinute >= 8) {// 8到20
            step = (factorMinute / 8) * 2;
        } else {
            step = 1;
        }

        step = step * 60 * 1000;
        // Start is floored and end ceiled to a step multiple, so labels just outside the edges are
        // still drawn and show partly; both are clamped to the day.
        int start = Math.max(0, (int) Math.floor(visibleStart / (double) step) * step);
        int end = Math.min(24 * 60 * 60 * 1000, (int) Math.ceil(visibleEnd / (double) step) * step);
        int offset;
        int position = start;
        for (; position <= end; position += step) {
            offset = (int) ((position - visibleStart) * scale);
            String time = EZDateFormat.format("HH:mm", dayStartTime + position);
            // Text is centered horizontally on its time's x, with its baseline timeTextPadding
            // below the flag band.
            canvas.drawText(time, offset - textPaint.measureText(time) / 2, timeCutHeight + gapHeight + flagCutHeight + timeTextPadding, textPaint);
        }
    }

    public final void drawTicks(Canvas canvas) {
        // Hour ticks are drawn full height at every zoom. Finer half-height ticks depend on the
        // span: every 15 minutes for 4 to 24 hours, every 5 minutes for 80 to 239 minutes, and
        // every minute below 80. Below 20 minutes, third-height ticks are added every 10 seconds.
        int tickHeight = CommonUtils.dip2px(getContext(), 15);
        tickPaint.setStrokeWidth(CommonUtils.dip2px(getContext(), 0.5f));
        int factorMinute = factor / (60 * 1000);
        drawTickLines(canvas, tickHeight, 60 * 60 * 1000);
        if(factorMinute >= 240 && factorMinute <= 1440) {
            drawTickLines(canvas, (tickHeight / 2), 15 * 60 * 1000);
        } else if(factorMinute >= 80 && factorMinute < 240) {
            drawTickLines(canvas, (tickHeight / 2), 5 * 60 * 1000);
        } else if(factorMinute < 80) {
            drawTickLines(canvas, (tickHeight / 2), 60 * 1000);
        }
        if(factorMinute < 20) {
            drawTickLines(canvas, (tickHeight / 3), 10 * 1000);
        }
    }

    public final void drawTickLines(Canvas canvas, int tickHeight, int unit) {
        // Unlike drawTimeText, start is ceiled and end floored, so only ticks inside the window
        // are drawn. Example: unit 3,600,000 and window 900,000..2,700,000 draw none; window
        // 3,000,000..4,800,000 draws one, at 3,600,000.
        int start = Math.max(0, (int) Math.ceil(visibleStart / (double) unit) * unit);
        int end = Math.min(24 * 60 * 60 * 1000, (int) Math.floor(visibleEnd / (double) unit) * unit);
        float offset;
        // Ticks hang down from the top of the text band, below the segments and flags.
        int verticalOffset = (int)(timeCutHeight + gapHeight + flagCutHeight);
        for (int x = start; x <= end; x += unit) {
            offset = (int) ((x - visibleStart) * scale);
            canvas.drawLine(offset, verticalOffset, offset, verticalOffset + tickHeight, tickPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.d(TAG, "onDraw" + "  " + positionOffset);
        // The window is centered on positionOffset, showing factor/2 ms on each side; it must be
        // computed before the three draw steps below, which all read it.
        visibleStart = positionOffset - (factor / 2);
        visibleEnd = positionOffset + (factor / 2);
        drawCloudFiles(canvas);
        drawTimeText(canvas);
        drawTicks(canvas);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    // 设置回放片段
    public synchronized void setCloudFile(List<CloudFile> cloudFileList) {
        this.mCloudFileList = cloudFileList;
        // postInvalidate allows calling from any thread. The list is kept by reference, so later
        // changes the caller makes show up on the next draw.
        postInvalidate();
    }

    // 获取回放片段
    public List<CloudFile> getCloudFileList() {
        return mCloudFileList;
    }

    // 设置云空间片段
    public synchronized void setSpaceFile(List<CloudSpaceFile> spaceFileList) {
        this.mSpaceFileList = spaceFileList;
        postInvalidate();
    }

    // 删除回放片段
    public synchronized void removeCloudFile(CloudFile cf) {
        // Uses invalidate, so call this on the UI thread, and only after setCloudFile has set a
        // list.
        mCloudFileList.remove(cf);
        invalidate();
    }

    // 删除云空间片段
    public synchronized void removeSpaceFile(CloudSpaceFile cf) {
        mSpaceFileList.remove(cf);
        invalidate();
    }

    // 设置日期
    public void setCurrentDate(String time) {
        // time must be in yyyy/MM/dd form. positionOffset is kept, so the center stays at the same
        // time of day on the new date.
        dayStartTime = EZDateFormat.parse("yyyy/MM/dd", time);
        postInvalidate();
    }

    // 获取当前时间
    public long getPositionTime() {
        // Absolute ms at the center of the view.
        return positionOffset + dayStartTime;
    }

    public void setFactor(int factor) {
        if(factor != this.factor) {
            // Clamped to 1 minute..24 hours; scale and scrollX are recomputed so the center time
            // stays put while the span changes. The equality check runs before clamping.
            this.factor = Math.max(Math.min(maxFactor, factor), minFactor);
            scale = ((double) getMeasuredWidth()) / this.factor;
            scrollX = (int) (positionOffset * scale);
            invalidate();
        }
    }

    public int getFactor() {
        return this.factor;
    }

    public double getScale() {
        return this.scale;
    }

    public int getMaxFactor() {
        return maxFactor;
    }

    public int getMinFactor() {
        return minFactor;
    }

    // 获取某个时间相对时间轴中心的横向位置
    public float getOffxPosition(long recordTime) {
        // Negative for times left of center. Example: 60,000 ms after the center at scale 0.0006
        // gives 36 px.
        return (float) ((recordTime - dayStartTime - positionOffset) * scale);
    }

    // 获取标签位置到timebar底部的距离
    public int getLabelBottomMerginTop() {
        // Height left below the flag band, where ticks and time text are drawn.
        return getHeight() - (int)(timeCutHeight + gapHeight + flagCutHeight);
    }



    /*******************************  控制相关 start **********************************/
    /**
     * 设置是否支持双指缩放
     * @param support  true:支持 false:不支持，默认true
     */
    public void setSupportDoublePointer(boolean support) {
        this.supportDoublePointer = support;
    }
    
    /*******************************  控制相关 end **********************************/

    // Advance the scroller animation and stop the drag scroll once it is finished
    @Override
    public void computeScroll() {
        // Scroller positions are pixels; dividing by scrollScale turns them into an offset in ms.
        // Only the difference is passed to scrollTimeBy, which clamps it and notifies the
        // listener.
        if (scroller.computeScrollOffset()) {
            int oldPositionOffset = positionOffset;
            int newPositionOffset = (int) (scroller.getCurrX() / scrollScale);
            if (oldPositionOffset != newPositionOffset) {
                scrollTimeBy(newPositionOffset - oldPositionOffset);
            }
            postInvalidateOnAnimation();
        } else if (!isDragging && isScrolling) {
            stopDragScroll();
        }
    }

    public void fling(int velocityX) {
        // A fling runs only if it can move. At scrollX 0 only a positive velocity can, and at the
        // full range only a negative one can.
        boolean canScroll = (scrollX > 0 || velocityX > 0) && (scrollX < getScrollRange() || velocityX < 0);
        if (canScroll) {
            // Bounds run from 0 to the whole day's pixel width.
            scroller.fling(scrollX, 0, velocityX, 0, 0, (int) (24 * 60 * 60 * 1000 * scale), 0, 0);
            scrollScale = scale;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // stop any remaining scroller
                velocityTracker.clear();
                // A touch that lands during a fling catches it: it counts as dragging at once and
                // the animation stops.
                isDragging = !scroller.isFinished();
                if (isDragging) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    scroller.abortAnimation();
                    if (listener != null) {
                        listener.onStartDragScroll(this);
                    }
                }
                // store the pointer which touch the view
                lastTouchX = (int) event.getX();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest pointer takes over the drag, so movement continues from where it went
                // down.
                final int pointerIndex = event.getActionIndex();
                lastTouchX = (int) event.getX(pointerIndex);
                activePointerId = event.getPointerId(pointerIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                // 如果支持双指缩放且存在两根手指
                if (event.getPointerCount() == 2 && supportDoublePointer) {
                    float fx1 = event.getX(0);
                    float fx2 = event.getX(1);
                    if (!isZooming) {
                        // Zoom begins once the two fingers are more than touchSlop apart; the span
                        // and factor at that moment are the base for the whole pinch.
                        if (Math.abs(fx1 - fx2) > touchSlop) {
                            ViewParent parent = getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            isZooming = true;
                            zoomSpan = (int) Math.abs(fx1 - fx2);
                            zoomBaseFactor = factor;
                            if (listener != null) {
                                listener.onStartZoom(this);
                            }
                        }
                    }
                    if (isZooming) {
                        // Ratio of the current spread to the starting one; factor shrinks as the
                        // fingers spread. Example: base 30 minutes and a spread going from 200 to
                        // 400 px give ratio 2 and a 15 minute factor. Returning here skips
                        // velocity tracking for zoom moves.
                        double scale = Math.abs(fx1 - fx2) / zoomSpan;
                        if (scale != 1) {
                            setFactor((int) (zoomBaseFactor / scale));
                        }
                        return true;
                    }
                }
                // get the move direction
                final int pointerIndex2 = event.findPointerIndex(activePointerId);
                if (pointerIndex2 == -1) {
                    LogUtil.e(TAG, "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }
                int distance = (int) event.getX(pointerIndex2);
                // Positive when the finger moves left, which moves the center later in time.
                int distanceDelta = lastTouchX - distance;

                if (!isDragging && Math.abs(distanceDelta) > touchSlop) {
                    // start scroll
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isDragging = true;
                    if (distanceDelta > 0) {
                        // Subtracting the slop keeps the timeline from jumping by the slop
                        // distance when the drag starts.
                        distanceDelta -= touchSlop;
                    } else {
                        distanceDelta += touchSlop;
                    }
                    if (listener != null) {
                        listener.onStartDragScroll(this);
                    }
                }
                // start drag scroll
                if (isDragging) {
                    lastTouchX = distance;
                    isScrolling = true;
                    scrollDistanceBy(distanceDelta);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handlePointerUp(event);
                // Resyncs lastTouchX to whichever pointer is active after handlePointerUp.
                lastTouchX = (int) event.getX(event.findPointerIndex(activePointerId));
                // The count still includes the lifting pointer, so fewer than 3 means at most one
                // finger stays and the pinch ends.
                if (isZooming && event.getPointerCount() < 3) {
                    stopZoom();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isZooming) {
                    stopZoom();
                }
                if (isDragging) {
                    VelocityTracker velocityTracker = this.velocityTracker;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Velocity is in px/s, capped at maxFlingVelocity. It is negated for fling
                    // because a rightward swipe moves back in time.
                    int initialVelocity = (int) velocityTracker.getXVelocity(activePointerId);
                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        fling(-initialVelocity);
                        // isScrolling stays set here, so computeScroll fires onStopDragScroll when
                        // the fling ends.
                        resetTouchState();
                    } else {
                        resetTouchState();
                        stopDragScroll();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isZooming) {
                    stopZoom();
                }
                if (isDragging) {
                    resetTouchState();
                    stopDragScroll();
                }
                break;
        }
        // add movement for computing fling velocity
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        return true;
    }

    // Stop zooming and trigger the onStopZoom
    // callback (if a listener is attached and no drag is in progress)
    public final void stopZoom() {
        if(isZooming) {
            isZooming = false;
            // onStopZoom is held back while a drag is in progress.
            if (listener != null && !isDragging) {
                listener.onStopZoom(this);
            }
        }
    }

    // Stop the scroller and trigger the onStopDragScroll
    // callback (if a listener is attached)
    public final void stopDragScroll() {
        if (isScrolling) {
            isScrolling = false;
            if (listener != null) {
                listener.onStopDragScroll(this);
            }
        }
    }

    public final void handlePointerUp(MotionEvent event) {
        // Index of the pointer going up, the same value getActionIndex returns.
        int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            // Takes the other of the first two pointers. The tracker is cleared so the old
            // pointer's motion does not feed a fling.
            lastTouchX = (int) event.getX(newPointerIndex);
            activePointerId = event.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    // 拖动事件结束时，复原所有状态
    public final void resetTouchState() {
        // Leaves isScrolling and isZooming to stopDragScroll and stopZoom.
        isDragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * position is added to the current offset and the sum is clamped to 0..24 hours. Example:
     * offset 3,600,000 with -4,000,000 gives 0.
     */
    public final void scrollTimeBy(long position) {
        int oldPositionOffset = positionOffset;
        positionOffset = (int) position;
        positionOffset = Math.min(24*60*60*1000, Math.max(0, positionOffset + oldPositionOffset));
        LogUtil.d(TAG + "scrollTimeBy", "" + positionOffset);
        scrollX = (int) (positionOffset * scale);
        if (listener != null) {
            // The listener receives absolute times: the new and old offsets plus dayStartTime.
            listener.onScrollChanged(this, positionOffset + dayStartTime, oldPositionOffset + dayStartTime);
        }
        invalidate();
    }

    // Move the scrollX position to the new offset
    public final void scrollDistanceBy(int distance) {
        int oldScrollX = scrollX;
        scrollX = Math.max(0, Math.min(scrollX + distance, getScrollRange()));
        // scrollX is clamped to the day, so the listener below, which receives times computed
        // from scrollX directly, stays within it too.
        positionOffset = Math.min(24*60*60*1000, Math.max(0, (int) (scrollX / scale)));
        LogUtil.d(TAG + "  scrollDistanceBy", positionOffset + "   " + distance + "   " + scrollX);
        if (listener != null) {
            // These times come from scrollX and can differ from positionOffset by rounding.
            listener.onScrollChanged(this, (long) (scrollX / scale) + dayStartTime, (long) (oldScrollX / scale) + dayStartTime);
        }
        invalidate();
    }

    public int getScrollRange() {
        // The whole day in pixels. Example: 86,400,000 ms at scale 0.0006 is 51,840 px.
        return (int) (24 * 60 * 60 * 1000 * scale);
    }
    /**
     * Interface definition for callbacks to be invoked
     * when PlaybackTimeBar scrolls or zooms.
     */
    public interface OnScrollListener {

        // Called when PlaybackTimeBar has been scrolled.
        void onScrollChanged(PlaybackTimeBar androidTimeBar, long newPosition, long oldPosition);

        // Called when PlaybackTimeBar start drag to scroll.
        void onStartDragScroll(PlaybackTimeBar androidTimeBar);

        // Called when PlaybackTimeBar stop drag to scroll.
        void onStopDragScroll(PlaybackTimeBar androidTimeBar);

        // Called when PlaybackTimeBar start zooming
        void onStartZoom(PlaybackTimeBar androidTimeBar);

        // Called when PlaybackTimeBar stop zooming
        void onStopZoom(PlaybackTimeBar androidTimeBar);
    }
}
