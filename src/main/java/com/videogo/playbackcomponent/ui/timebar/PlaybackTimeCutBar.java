/*
 * Draws a frame over a PlaybackTimeBar whose left and right edges are dragged by two thumb
 * drawables, and turns those edges into start and end timestamps. setHistoryTimeBar must be called
 * before the view draws or takes touches, because onDraw and the time getters read timeBar. Once
 * the bar is measured, that call places both edges around the bar's centre and converts the
 * 10-second minimum and the max time into pixels using the bar's scale. onTouchEvent moves
 * leftOffsetX or rightOffsetX and clamps the frame width between minTime and cutMaxTime pixels. On
 * release it reports getCutStartTime and getCutEndTime to the listener.
 */
package com.videogo.playbackcomponent.ui.timebar;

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

import com.videogo.back.R;
import com.videogo.util.CommonUtils;

/**
 * 可裁剪有效起始时间和结束时间的View
 */
public class PlaybackTimeCutBar extends View {

    public static final String TAG = PlaybackTimeCutBar.class.getName();
    /**
     * Minimum cut length in milliseconds (10,000 ms), converted to pixels into minTime when the
     * bar is first laid out.
     */
    public static final long MIN_TIME = 1000 * 10;
    public PlaybackTimeBar timeBar;
    public Drawable leftThumb;
    public Drawable rightThumb;
    public Paint strokePaint;
    public int paintColor = 0xffffff00;
    public float strokeWidth;
    public Rect leftThumbRect = new Rect(); //左边可拖动的矩形
    /**
     * X of the frame's left edge in pixels, measured from the time bar's left edge; dragging keeps
     * it at 0 or more.
     */
    public float leftOffsetX = 0;
    public PointF lastLeftPoint = new PointF();
    public Rect rightThumbRect = new Rect(); //右边可拖动的矩形
    /**
     * The frame's right edge is at timeBar width + rightOffsetX, so this is relative to the bar's
     * right edge; dragging keeps it at 0 or less.
     */
    public float rightOffsetX = 0;
    public PointF lastRightPoint = new PointF();
    public boolean leftDragging; // 是否开始拖动
    public boolean rightDragging; // 是否开始拖动
    /**
     * Holds pixels, not milliseconds, despite the long type; the width between edges never shrinks
     * below it while dragging.
     */
    public long minTime; //最小裁剪时间(最小10s对应的像素值)
    public long maxTime; //最大裁剪时间
    /**
     * Pixel width for maxTime; when it is not greater than minTime, every upper-width clamp in
     * onTouchEvent is skipped.
     */
    public long cutMaxTime; // 最大裁剪时间对应的像素值
    public int thumbGravity = Gravity.BOTTOM; //显示方向
    public OnHistoryCutListener listener;

    public PlaybackTimeCutBar(Context context) {
        this(context, null);
    }

    public PlaybackTimeCutBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackTimeCutBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke width defaults to 5dp and the colour to black, which replaces the field's
        // initial yellow value.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HistoryTimeCut, defStyleAttr, 0);
        leftThumb = typedArray.getDrawable(R.styleable.PlaybackTimeCut_left_thumb);
        rightThumb = typedArray.getDrawable(R.styleable.PlaybackTimeCut_right_thumb);
        paintColor = typedArray.getColor(R.styleable.PlaybackTimeCut_stroke_color, Color.BLACK);
        strokeWidth = typedArray.getDimension(R.styleable.PlaybackTimeCut_stroke_width, CommonUtils.dip2px(context, 5));
        typedArray.recycle();
        strokePaint = new Paint();
        strokePaint.setColor(paintColor);
        strokePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int left;
        int right;
        Log.d(TAG, "mLeftOffX : " + leftOffsetX + ",mRightOffX : " + rightOffsetX);
        // 绘制四边框
        // 左侧边框
        left = (int) leftOffsetX;
        // Right edge x in pixels; for example, width 1000 and rightOffsetX -300 give 700.
        right = (int) (timeBar.getMeasuredWidth() + rightOffsetX);
        int bottom = timeBar.getMeasuredHeight();
        // The frame is four filled bars, each strokeWidth thick, so every line lies inside the
        // left..right and 0..bottom area.
        Rect rectLeft = new Rect(left, 0, (int) (left + strokeWidth), bottom);
        canvas.drawRect(rectLeft, strokePaint);
        // 上侧边框
        Rect rectTop = new Rect(left, 0, right, (int) strokeWidth);
        canvas.drawRect(rectTop, strokePaint);
        // 右侧边框
        Rect rectRight = new Rect((int) (right - strokeWidth), 0, right, bottom);
        canvas.drawRect(rectRight, strokePaint);
        // 下侧边框
        Rect rectBottom = new Rect(left, (int) (bottom - strokeWidth), right, bottom);//底部矩形,注意此处
        canvas.drawRect(rectBottom, strokePaint);

        // With TOP, the thumbs sit at the top, just outside the frame (left of the left edge,
        // right of the right edge); otherwise they sit under the bar, inside the edges. The hit
        // rectangles are only updated here, so touch tests use the positions from the last draw.
        if (thumbGravity == Gravity.TOP) {
            //绘制bitmap
            leftThumbRect.set((int) leftOffsetX - leftThumb.getIntrinsicWidth(), 0, (int) (leftThumb.getIntrinsicWidth()
                    + leftOffsetX - leftThumb.getIntrinsicWidth()), leftThumb.getIntrinsicHeight());
            rightThumbRect.set((int) (timeBar.getMeasuredWidth() + rightOffsetX), 0, (int) (timeBar.getMeasuredWidth() +
                    rightThumb.getIntrinsicWidth() + rightOffsetX), rightThumb.getIntrinsicHeight());
        } else {
            //绘制bitmap
            leftThumbRect.set((int) leftOffsetX, timeBar.getMeasuredHeight(), (int) (leftThumb.getIntrinsicWidth()
                    + leftOffsetX), leftThumb.getIntrinsicHeight() + timeBar.getMeasuredHeight());
            rightThumbRect.set((int) (timeBar.getMeasuredWidth() - rightThumb.getIntrinsicWidth() + rightOffsetX),
                    timeBar.getMeasuredHeight(), (int) (timeBar.getMeasuredWidth() + rightOffsetX),
                    timeBar.getMeasuredHeight() + rightThumb.getIntrinsicHeight());
        }
        leftThumb.setBounds(leftThumbRect.left, leftThumbRect.top, leftThumbRect.right, leftThumbRect.bottom);
        leftThumb.draw(canvas);
        rightThumb.setBounds(rightThumbRect.left, rightThumbRect.top, rightThumbRect.right, rightThumbRect.bottom);
        rightThumb.draw(canvas);
        canvas.restore();
    }

    public interface OnHistoryCutListener {
        void onHistoryCutListener(long startTime, long endTime);

        void onStartHistoryCutListener();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent left : " + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only one thumb can start a drag; where both rectangles contain the point, the
                // left thumb wins.
                if (leftThumbRect.contains((int) event.getX(), (int) event.getY())) {
                    lastLeftPoint.set(event.getX(), event.getY());
                    leftDragging = true;
                    if (listener != null)
                        listener.onStartHistoryCutListener();
                } else if (rightThumbRect.contains((int) event.getX(), (int) event.getY())) {
                    lastRightPoint.set(event.getX(), event.getY());
                    rightDragging = true;
                    if (listener != null)
                        listener.onStartHistoryCutListener();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (leftDragging) {
                    // Finger motion is divided by 1.3, so the edge trails the finger: a 13 px move
                    // shifts the edge 10 px.
                    leftOffsetX += (event.getX() - lastLeftPoint.x) / 1.3f;
                    lastLeftPoint.x = event.getX();
                    // At the bar's left end the edge stops at 0, unless that would make the frame
                    // wider than cutMaxTime; then it is pushed right to keep the width exactly
                    // cutMaxTime.
                    if (leftOffsetX < 0) {
                        leftOffsetX = 0;
                        if (cutMaxTime > minTime && timeBar.getMeasuredWidth() + rightOffsetX > cutMaxTime) {
                            leftOffsetX = timeBar.getMeasuredWidth() + rightOffsetX - cutMaxTime;
                        }
                    } else {
                        // Frame width is width + rightOffsetX - leftOffsetX. With width 1000,
                        // rightOffsetX -200 and minTime 100, the right edge is at 800, so the left
                        // edge is capped at 700.
                        if (timeBar.getMeasuredWidth() + rightOffsetX - leftOffsetX < minTime) {
                            leftOffsetX = timeBar.getMeasuredWidth() + rightOffsetX - minTime;
                        } else if (cutMaxTime > minTime && timeBar.getMeasuredWidth() + rightOffsetX
                                - leftOffsetX > cutMaxTime) {
                            leftOffsetX = timeBar.getMeasuredWidth() + rightOffsetX - cutMaxTime;
                        }
                    }
                    invalidate();
                    // Consumes the move event while a thumb is held.
                    return leftDragging | rightDragging;
                } else if (rightDragging) {
                    rightOffsetX += (event.getX() - lastRightPoint.x) / 1.3f;
                    lastRightPoint.x = event.getX();
                    // The right edge cannot pass the bar's right end; if cutMaxTime would then be
                    // exceeded, it is pulled left to leftOffsetX + cutMaxTime.
                    if (rightOffsetX > 0) {
                        rightOffsetX = 0;
                        if (cutMaxTime > minTime && timeBar.getMeasuredWidth() - leftOffsetX > cutMaxTime) {
                            rightOffsetX = leftOffsetX + cutMaxTime - timeBar.getMeasuredWidth();
                        }
                    } else {
                        if (timeBar.getMeasuredWidth() + rightOffsetX - leftOffsetX
                                < minTime) {
                            // Holds the right edge exactly minTime pixels right of the left edge.
                            rightOffsetX = leftOffsetX + minTime
                                    - timeBar.getMeasuredWidth();
                        } else if (cutMaxTime > minTime && timeBar.getMeasuredWidth() + rightOffsetX - leftOffsetX
                                > cutMaxTime) {
                            rightOffsetX = leftOffsetX + cutMaxTime - timeBar.getMeasuredWidth();
                        }
                    }
                    invalidate();
                    return leftDragging | rightDragging;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel counts as a release, and the listener hears only when a drag actually
                // started.
                if (rightDragging || leftDragging) {
                    if (listener != null)
                        listener.onHistoryCutListener(getCutStartTime(), getCutEndTime());
                }
                leftDragging = rightDragging = false;
                break;
        }
        // Returns false for a DOWN that misses both thumbs, so the view does not receive the rest
        // of that gesture.
        return leftDragging | rightDragging;
    }

    /**
     * 设置回放时间条
     *
     * @param historyTimeBar 回放时间条
     * @param timestamp      中间时间线对应的时间戳
     */
    public void setHistoryTimeBar(final PlaybackTimeBar historyTimeBar, final long timestamp) {
        this.timeBar = historyTimeBar;
        // Waits for the bar's first pre-draw so that its measured width is known, then unregisters
        // itself so it runs only once.
        historyTimeBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // timestamp is used as a half-span around the centre. With width 1000, scale 0.01
                // px/ms and timestamp 20,000, leftOffsetX is 300 and rightOffsetX is -300, so the
                // frame covers 300..700.
                leftOffsetX = (float) (historyTimeBar.getMeasuredWidth() / 2 -
                        timestamp * historyTimeBar.getScale());
                rightOffsetX = (float) (timestamp * historyTimeBar.getScale() -
                        historyTimeBar.getMeasuredWidth() / 2);
                // At scale 0.01, MIN_TIME becomes 100 px. maxTime is read only here, so setMaxTime
                // must be called before this pre-draw runs for it to take effect.
                minTime = (long) (historyTimeBar.getScale() * MIN_TIME);
                cutMaxTime = (long) (maxTime * historyTimeBar.getScale());
                invalidate();
                historyTimeBar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    public void setOnHistoryCutListener(OnHistoryCutListener listener) {
        this.listener = listener;
    }

    /**
     * 设置最大裁剪时间
     */
    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public long getCutStartTime() {
        // The left edge's distance from the bar centre, in pixels, converted to ms and added to
        // the centre time. Example: leftOffsetX 300, width 1000 and scale 0.01 give diff -200,
        // which is -20,000 ms. The pixel value is truncated to int first.
        int diff = (int) (leftOffsetX - timeBar.getMeasuredWidth() / 2);
        long start = (long) (timeBar.getPositionTime() + diff / timeBar.getScale());
        return start;
    }

    public long getCutEndTime() {
        // The right edge's distance from the centre is width/2 + rightOffsetX: -300 + 500 = 200
        // px, which is +20,000 ms at scale 0.01.
        int diff = (int) (timeBar.getMeasuredWidth() / 2 + rightOffsetX);
        long end = (long) (timeBar.getPositionTime() + diff / timeBar.getScale());
        return end;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        // There is no invalidate, so the new colour appears on the next redraw.
        strokePaint.setColor(paintColor);
    }

    /**
     * 设置右侧的边框时间
     */
    public void setRightEdge(long timestamp) {
        // Reverses getCutEndTime's mapping from time to pixels; the result is not clamped to the
        // min or max width.
        rightOffsetX = (float) ((timestamp - timeBar.getPositionTime()) * timeBar.getScale() -
                timeBar.getMeasuredWidth() / 2);
        invalidate();
    }

    /**
     * 控制色块显示的方向
     * {@link PlaybackTimeCutBar#thumbGravity}
     */
    public void setThumbGravity(int gravity) {
        // Read only in onDraw and no redraw is requested, so it takes effect on the next draw.
        this.thumbGravity = gravity;
    }
}
