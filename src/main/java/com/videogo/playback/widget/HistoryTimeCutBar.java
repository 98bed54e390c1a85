/*
 * Draws a rectangular selection frame with two drag thumbs over a HistoryTimeBar and turns the
 * frame's edges into a start and an end time. setHistoryTimeBar centres the frame on the bar at
 * its next pre-draw, and there converts the half-span and the minimum and maximum cut lengths from
 * time into pixels using the bar's scale. onDraw paints the frame and stores the thumb rectangles,
 * which onTouchEvent then hit-tests. Dragging a thumb moves leftOffX or rightOffX within the bar
 * and the length limits, and on release the listener gets times worked out from the offsets, the
 * bar's centre time and its scale.
 */
package com.videogo.playback.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.videogo.playback.R;
import com.videogo.playback.ui.history.HistoryTimeBar;
import com.videogo.util.CommonUtils;

/**
 * @功能: 历史录像界面时间轴的裁剪控件
 */
public class HistoryTimeCutBar extends View {
    public static final String TAG = HistoryTimeCutBar.class.getName();
    /**
     * Shortest cut length, in the time bar's time units; setHistoryTimeBar multiplies it by the
     * bar's scale to get minCutTime in pixels.
     */
    public static final long MIN_TIME = 10000;
    public HistoryTimeBar timeBar;
    public OnHistoryCutListener listener;
    public boolean leftDragging;
    public boolean rightDragging;
    public Paint paint;
    public int paintColor = Color.YELLOW;
    public Drawable leftThumb;
    public Drawable rightThumb;
    public Rect leftThumbBounds = new Rect();
    /**
     * X of the frame's left edge, measured from the time bar's left side, so 0 is the bar's left
     * end.
     */
    public float leftOffX = 0;
    public PointF leftTouchPoint = new PointF();
    public Rect rightThumbBounds = new Rect();
    /**
     * Offset of the frame's right edge from the time bar's right end; it is kept at or below 0
     * while dragging, so the edge sits at width + rightOffX.
     */
    public float rightOffX = 0;
    public PointF rightTouchPoint = new PointF();
    public float strokeWidth;
    public int thumbGravity = Gravity.BOTTOM;
    /**
     * Longest cut length in time units; it is read only when the pre-draw listener from
     * setHistoryTimeBar runs, so set it before then.
     */
    public long maxTime;
    /**
     * minCutTime and maxCutTime hold pixel widths, not times; maxCutTime is enforced only when it
     * exceeds minCutTime, so a maxTime of 0 sets no upper limit.
     */
    public long minCutTime;
    public long maxCutTime;

    public HistoryTimeCutBar(Context context) {
        this(context, null);
    }

    public HistoryTimeCutBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryTimeCutBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HistoryTimeCut, defStyleAttr, 0);
        leftThumb = typedArray.getDrawable(R.styleable.HistoryTimeCut_left_thumb);
        rightThumb = typedArray.getDrawable(R.styleable.HistoryTimeCut_right_thumb);
        paintColor = typedArray.getColor(R.styleable.HistoryTimeCut_stroke_color, Color.BLACK);
        strokeWidth = typedArray.getDimension(R.styleable.HistoryTimeCut_stroke_width, CommonUtils.dip2px(context, 5f));
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public long getCutEndTime() {
        // The right edge's distance from the bar's centre is converted to time with the scale
        // (pixels per time unit) and added to the centre time. Example: width 1000, rightOffX
        // -450, scale 0.01 gives 50 px, so position time + 5000.
        int rightOff = (int)(timeBar.getMeasuredWidth() / 2 + rightOffX);
        return (long)(timeBar.getPositionTime() + rightOff / timeBar.getScale());
    }

    public long getCutStartTime() {
        // Mirror of getCutEndTime for the left edge: leftOffX 450 on a 1000 px bar is -50 px,
        // which gives position time - 5000 at scale 0.01. The int cast truncates the pixel offset
        // toward zero first.
        int leftOff = (int)(leftOffX - timeBar.getMeasuredWidth() / 2);
        return (long)(timeBar.getPositionTime() + leftOff / timeBar.getScale());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Log.d(TAG, "mLeftOffX : " + leftOffX + ",mRightOffX : " + rightOffX);
        // The frame's geometry comes from the time bar's measured size, not this view's, so the
        // two views are expected to share an origin; setHistoryTimeBar must have run before the
        // first draw.
        int startXs = (int)leftOffX;
        int endXs = (int)(timeBar.getMeasuredWidth() + rightOffX);
        int height = timeBar.getMeasuredHeight();
        //左竖
        Rect leftBar = new Rect(startXs, 0, (int)(startXs + strokeWidth), height);
        canvas.drawRect(leftBar, paint);
        //上横
        Rect topBar = new Rect(startXs, 0, endXs, (int)(0 + strokeWidth));
        canvas.drawRect(topBar, paint);
        //右竖
        Rect rightBar = new Rect((int)(endXs - strokeWidth), 0, endXs, height);
        canvas.drawRect(rightBar, paint);
        //底部横
        Rect bottomBar = new Rect(startXs, (int)(height - strokeWidth), endXs, height);
        canvas.drawRect(bottomBar, paint);
        // With TOP gravity the thumbs sit outside the frame at its top corners: the left one ends
        // at leftOffX and the right one starts at the right edge.
        if(thumbGravity == Gravity.TOP) {
            leftThumbBounds.set((int)leftOffX - leftThumb.getIntrinsicWidth(),
                    0,
                    (int)(leftThumb.getIntrinsicWidth() + leftOffX - leftThumb.getIntrinsicWidth()),
                    leftThumb.getIntrinsicHeight());
            rightThumbBounds.set((int)(timeBar.getMeasuredWidth() + rightOffX),
                    0,
                    (int)(timeBar.getMeasuredWidth() + rightThumb.getIntrinsicWidth() + rightOffX),
                    rightThumb.getIntrinsicHeight());
        } else {
            // Otherwise the thumbs hang below the bar, inside the frame's horizontal span: the
            // left one starts at leftOffX and the right one ends at the right edge.
            leftThumbBounds.set((int)leftOffX,
                    timeBar.getMeasuredHeight(),
                    (int)(leftThumb.getIntrinsicWidth() + leftOffX),
                    leftThumb.getIntrinsicHeight() + timeBar.getMeasuredHeight());
            rightThumbBounds.set((int)(timeBar.getMeasuredWidth() - rightThumb.getIntrinsicWidth() + rightOffX),
                    timeBar.getMeasuredHeight(),
                    (int)(timeBar.getMeasuredWidth() + rightOffX),
                    timeBar.getMeasuredHeight() + rightThumb.getIntrinsicHeight());
        }
        // onTouchEvent hit-tests these stored bounds, so touches match the thumbs as last drawn;
        // both thumb drawables come from the layout attributes and must be set.
        leftThumb.setBounds(leftThumbBounds.left, leftThumbBounds.top, leftThumbBounds.right, leftThumbBounds.bottom);
        leftThumb.draw(canvas);
        rightThumb.setBounds(rightThumbBounds.left, rightThumbBounds.top, rightThumbBounds.right, rightThumbBounds.bottom);
        rightThumb.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d(TAG, "onTouchEvent left : " + ev.getAction());
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The left thumb is tested first, so where the two rectangles overlap the left one
                // wins.
                if(leftThumbBounds.contains((int)ev.getX(), (int)ev.getY())) {
                    leftTouchPoint.set(ev.getX(), ev.getY());
                    leftDragging = true;
                    if(listener != null) {
                        listener.onStartHistoryCutListener();
                    }
                } else if(rightThumbBounds.contains((int)ev.getX(), (int)ev.getY())) {
                    rightTouchPoint.set(ev.getX(), ev.getY());
                    rightDragging = true;
                    if(listener != null) {
                        listener.onStartHistoryCutListener();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(leftDragging) {
                    // Finger movement is divided by 1.3, so the edge moves slower than the finger:
                    // a 13 px drag moves it 10 px. Only x is tracked.
                    leftOffX += (ev.getX() - leftTouchPoint.x) / 1.3f;
                    leftTouchPoint.x = ev.getX();
                    //不允许左侧滑出timeBar
                    if(leftOffX < 0) {
                        // The edge is clamped at the bar's left end; if that would make the frame
                        // wider than maxCutTime, the left edge is pulled in to exactly maxCutTime
                        // pixels from the right edge.
                        leftOffX = 0;
                        if(maxCutTime > minCutTime && timeBar.getMeasuredWidth() + rightOffX > maxCutTime) {
                            leftOffX = timeBar.getMeasuredWidth() + rightOffX - maxCutTime;
                        }
                    } else {
                        //不允许做侧小于最小裁减时长
                        if(timeBar.getMeasuredWidth() + rightOffX - leftOffX < minCutTime) {
                            // Keeps the frame at least minCutTime pixels wide by pushing the left
                            // edge back. Example: right edge at 550, minCutTime 100, a drag to 480
                            // leaves 70 px, so leftOffX becomes 450.
                            leftOffX = timeBar.getMeasuredWidth() + rightOffX - minCutTime;
                        } else if(maxCutTime > minCutTime) {
                            //不允许做侧大于最大裁减时长
                            if(timeBar.getMeasuredWidth() + rightOffX - leftOffX > maxCutTime) {
                                leftOffX = timeBar.getMeasuredWidth() + rightOffX - maxCutTime;
                            }
                        }
                    }
                    invalidate();
                } else if(rightDragging) {
                    // The same slowed delta as the left thumb, applied to the right edge's offset.
                    rightOffX += (ev.getX() - rightTouchPoint.x) / 1.3f;
                    rightTouchPoint.x = ev.getX();
                    //不允许右侧滑出timeBar
                    if(rightOffX > 0) {
                        // The edge is clamped at the bar's right end, then pulled in if the frame
                        // would be wider than maxCutTime pixels.
                        rightOffX = 0;
                        if(maxCutTime > minCutTime && timeBar.getMeasuredWidth() - leftOffX > maxCutTime) {
                            rightOffX = leftOffX + maxCutTime - timeBar.getMeasuredWidth();
                        }
                    } else {
                        //不允许右侧小于最小裁减时长
                        if(timeBar.getMeasuredWidth() + rightOffX - leftOffX < minCutTime) {
                            // Right-edge counterpart of the width limits: the edge is placed
                            // minCutTime (or, below, maxCutTime) pixels to the right of leftOffX.
                            rightOffX = leftOffX + minCutTime - timeBar.getMeasuredWidth();
                        } else if(maxCutTime > minCutTime) {
                            //不允许右侧大于最大裁减时长
                            if(timeBar.getMeasuredWidth() + rightOffX - leftOffX > maxCutTime) {
                                rightOffX = leftOffX + maxCutTime - timeBar.getMeasuredWidth();
                            }
                        }
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener is told only about gestures that began on a thumb; start and end
                // are computed from the offsets left by the last move.
                if(leftDragging || rightDragging) {
                    if(listener != null) {
                        listener.onHistoryCutListener(getCutStartTime(), getCutEndTime());
                    }
                }
                leftDragging = false;
                rightDragging = false;
                break;
        }
        // Returning false on a down outside both thumbs lets the rest of that gesture go
        // elsewhere; on up or cancel the flags were just cleared, so false is returned.
        return leftDragging | rightDragging;
    }

    public void setHistoryTimeBar(final HistoryTimeBar historyTimeBar, final long time) {
        this.timeBar = historyTimeBar;
        // The bar may not be measured yet, so the offsets are computed in a one-shot pre-draw
        // listener that removes itself after its first run.
        historyTimeBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Centres the frame on the bar with time × scale pixels on each side, so it spans
                // twice time. Example: width 1000, time 5000, scale 0.01 gives leftOffX 450 and
                // rightOffX -450.
                leftOffX = (float)(historyTimeBar.getMeasuredWidth() / 2 - time * historyTimeBar.getScale());
                rightOffX = (float)(time * historyTimeBar.getScale() - historyTimeBar.getMeasuredWidth() / 2);
                // Both length limits are converted to pixels at the scale in effect now; they are
                // set only here.
                minCutTime = (long)(MIN_TIME * historyTimeBar.getScale());
                maxCutTime = (long)(maxTime * historyTimeBar.getScale());
                invalidate();
                historyTimeBar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setOnHistoryCutListener(OnHistoryCutListener listener) {
        this.listener = listener;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        paint.setColor(paintColor);
        // Repaints so the frame picks up the new colour at once.
        invalidate();
    }

    /**
     * 设置裁减结束拖动把手所在位置
     *
     * @param endtime 设置结束时间
     */
    public void setRightEdge(long endtime) {
        // Inverse of getCutEndTime: an endtime 5000 after the centre time at scale 0.01 gives 50 -
        // 500 = -450. No width limits are applied here.
        rightOffX = (float)((endtime - timeBar.getPositionTime()) * timeBar.getScale() - timeBar.getMeasuredWidth() / 2);
        invalidate();
    }

    /**
     * 裁减滑块的位置
     *
     * @param gravity Gravity#TOP or Gravity#Bottom
     */
    public void setThumbGravity(int gravity) {
        // onDraw reads this to place the thumbs, so it also moves where touches are hit-tested
        // after the next draw.
        this.thumbGravity = gravity;
    }

    /**
     * Callbacks for a cut gesture: onStartHistoryCutListener fires when a thumb is pressed, and
     * onHistoryCutListener fires with the start and end times when that thumb is released or the
     * gesture is cancelled.
     */
    public static interface OnHistoryCutListener {
        void onHistoryCutListener(long startTime, long endTime);

        void onStartHistoryCutListener();
    }
}
