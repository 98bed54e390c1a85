/*
 * Draws a circular countdown on top of ProgressBar: the ring shows the part of the range still
 * left, and the centre shows the configured text or the progress percentage. startTime launches a
 * handler that adds one to progress every interval*10 ms until it reaches 100, then sends a timing
 * log for ad position 303 and stops. reset cancels the pending tick. Sizes and colours start from
 * dp defaults, can be overridden by XML attributes, and are turned into paints once in the
 * constructor.
 */
package com.videogo.adview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.videogo.ad.R;
import com.videogo.adparam.AdDclogInfo;
import com.videogo.util.CommonUtils;
import com.videogo.utils.AdModuleDcLogUtil;

import java.lang.ref.WeakReference;

public class SplashSkipView extends ProgressBar {
    public static final int HANDLER_MESSAGE = 2;
    /**
     * Arcs measure degrees clockwise from three o'clock, so -90 starts the ring at the top.
     */
    public float startAngle = -90;
    public float sweepAngle;
    public Paint circlePaint, progressPaint, textPaint;
    public int circleRadius, circleStrokeWidth, progressWidth, textSize, textColor, progressColor, circleStrokeColor;
    public String text;
    public int viewWidth;
    public int viewHeight;
    public RectF arcBounds;
    public MyHandler handler;
    /**
     * This field is static, so every instance shares it. The static handler reads it to compute
     * elapsed time, and a later startTime call on any instance overwrites it.
     */
    public static long startTime;

    public SplashSkipView(Context context) {
        this(context, null);
    }

    public SplashSkipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashSkipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set before attributes are read because each getColor/getDimension call uses
        // the current field as its fallback.
        initDimens(context);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SplashSkipView);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.SplashSkipView_default_circle_stroke_color) {
                circleStrokeColor = a.getColor(attr, circleStrokeColor);
            } else if (attr == R.styleable.SplashSkipView_default_circle_stroke_width) {
                circleStrokeWidth = (int) a.getDimension(attr, circleStrokeWidth);
            } else if (attr == R.styleable.SplashSkipView_default_circle_radius) {
                circleRadius = (int) a.getDimension(attr, circleRadius);
            } else if (attr == R.styleable.SplashSkipView_progress_color) {
                progressColor = a.getColor(attr, progressColor);
            } else if (attr == R.styleable.SplashSkipView_progress_width) {
                progressWidth = (int) a.getDimension(attr, progressWidth);
            } else if (attr == R.styleable.SplashSkipView_text_color) {
                textColor = a.getColor(attr, textColor);
            } else if (attr == R.styleable.SplashSkipView_text_size) {
                textSize = (int) a.getDimension(attr, textSize);
            } else if (attr == R.styleable.SplashSkipView_text_content) {
                text = a.getString(attr);
            }
        }
        a.recycle();
        // Paints are built after attributes are applied, so changing a size or colour field later
        // has no effect until initPaints runs again.
        initPaints();
    }

    //初始化画笔尺寸
    public final void initDimens(Context context) {
        circleStrokeColor = getResources().getColor(R.color.transparent);
        circleStrokeWidth = CommonUtils.dip2px(context, 6);
        circleRadius = CommonUtils.dip2px(context, 36);
        progressColor = getResources().getColor(R.color.c5);
        progressWidth = CommonUtils.dip2px(context, 6);
        textColor = getResources().getColor(R.color.c10);
        textSize = CommonUtils.dip2px(context, 16);
    }

    public final void initPaints() {
        //画圆背景
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStrokeWidth(circleStrokeWidth);
        circlePaint.setColor(circleStrokeColor);

        //画圆边
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //画文本
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Drawing is shifted by the left and top padding, while the centre and arc bounds come
        // from viewWidth and viewHeight measured in onMeasure.
        canvas.translate(getPaddingLeft(), getPaddingTop());

        //画圆
        canvas.drawCircle(viewWidth * 1.0f / 2, viewHeight * 1.0f / 2,
                circleRadius, circlePaint);

        // The ring shrinks as progress rises: with max 100 and progress 25 the sweep is 360 * 75 /
        // 100 = 270 degrees, and at progress 100 it is 0.
        sweepAngle = 360 * ((getMax() - getProgress()) * 1.0f / getMax());

        // The bounds are inset by stroke width plus progress width. They are computed only on the
        // first draw and then reused for later frames.
        if (arcBounds == null) {
            arcBounds = new RectF(circleStrokeWidth + progressWidth,
                    circleStrokeWidth + progressWidth,
                    viewWidth - circleStrokeWidth - progressWidth,
                    viewHeight - circleStrokeWidth - progressWidth);
        }
        //画圆弧
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);

        String label = text;
        if (TextUtils.isEmpty(label)) {
            // With no configured text the label falls back to the progress, for example "42%".
            label = getProgress() + "%";
        }
        float textWidth = textPaint.measureText(label);

        // ascent is negative and descent positive, so half their sum is the offset from the
        // baseline to the text's vertical middle. Subtracting it centres the label on the circle.
        float baseline = (textPaint.descent() + textPaint.ascent()) / 2;
        //写字
        canvas.drawText(label, viewWidth * 1.0f / 2 - textWidth / 2,
                viewHeight * 1.0f / 2 - baseline, textPaint);


        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // With the defaults of 36 dp radius, 6 dp stroke and 6 dp progress width this is 84 dp.
        int circleDiameter = circleRadius * 2 + circleStrokeWidth
                + progressWidth;
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // For AT_MOST or UNSPECIFIED the view sizes itself to the circle plus padding and passes
        // an EXACTLY spec on to the superclass.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            viewWidth = getPaddingLeft() + circleDiameter + getPaddingRight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
        }

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            viewHeight = getPaddingTop() + circleDiameter + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void reset() {
        if (handler != null) {
            // Removing pending messages and dropping the handler stops the countdown. Progress
            // itself is left where it was.
            handler.removeMessages(HANDLER_MESSAGE);
            handler = null;
        }
    }

    /**
     * time is the step length in tens of milliseconds: time 3 gives 30 ms per step and about 3000
     * ms for 100 steps. Progress is not reset here, so a reused view resumes from its current
     * value. The first tick is sent at once.
     */
    public synchronized void startTime(int time,long startTime) {
        // Assigns the static field through the instance, since the parameter of the same name
        // shadows it.
        this.startTime=startTime;
        Message msg = Message.obtain();
        msg.what = HANDLER_MESSAGE;
        // The implicit Handler() constructor binds to the calling thread's looper, so this must be
        // called on a thread that has one, normally the UI thread.
        handler = new MyHandler(this, time);
        handler.sendMessage(msg);
    }

    /**
     * Holds the view only weakly so pending messages do not keep a detached view alive. Once the
     * view is collected, messages are ignored.
     */
    public static class MyHandler extends Handler {
        public int interval=0;
        public WeakReference<SplashSkipView> weakReference;

        public MyHandler(SplashSkipView splashSkipView,int time) {
            this.weakReference = new WeakReference<>(splashSkipView);
            this.interval=time;
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference == null || weakReference.get() == null) {
                return;
            }

            if (msg.what == HANDLER_MESSAGE) {
                int count = weakReference.get().getProgress();

                // setProgress clamps to max, while count keeps the incremented value for the end
                // check.
                weakReference.get().setProgress(++count);
                // Completion is checked against a fixed 100 rather than getMax.
                if (count >= 100) {
                    // 消耗时间日志
                    AdDclogInfo adDclogInfo = new AdDclogInfo.AdDclogBuilder()
                            .setAdPosition(String.valueOf(303)).build();
                    // Elapsed time is measured from the static startTime recorded by the last
                    // startTime call.
                    adDclogInfo.consumTime = String.valueOf(System.currentTimeMillis()-startTime);
                    AdModuleDcLogUtil.AdTickLog(adDclogInfo);
                    removeMessages(HANDLER_MESSAGE);
                } else {
                    // Each step schedules only the next one, so a single chain of messages drives
                    // the countdown.
                    sendEmptyMessageDelayed(HANDLER_MESSAGE, interval*10);
                }

            }
        }
    }
}
