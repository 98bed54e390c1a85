package com.videogo.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The update page's button: a text button that, while the package downloads, fills from the
 * left with the progress and shows it in percent.
 */
public class DownloadProgressButton extends AppCompatTextView {
    /** Ready to download. */
    public static final int STATE_NORMAL = 0;
    /** Downloading: the fill and the percent show the progress. */
    public static final int STATE_DOWNLOADING = 1;
    /** The download was stopped. */
    public static final int STATE_PAUSE = 2;
    /** Downloaded: ready to install. */
    public static final int STATE_FINISH = 3;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NORMAL;
    private int maxProgress = 100;
    private long progress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#FF1E88E5"));
        trackPaint.setColor(Color.parseColor("#FF90CAF9"));
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public int getState() {
        return state;
    }

    /** Leaving the downloading state gives the button back its clicks. */
    public void setState(int state) {
        this.state = state;
        if (state != STATE_DOWNLOADING) {
            setEnabled(true);
        }
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress <= 0 ? 100 : maxProgress;
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /** Shows progress (of maxProgress) as the fill and as "N%". */
    public void setProgressText(long progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        setText(this.progress * 100 / maxProgress + "%");
        invalidate();
    }

    public long getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (state == STATE_DOWNLOADING) {
            canvas.drawRect(0, 0, width, height, trackPaint);
            canvas.drawRect(0, 0, width * (float) progress / maxProgress, height, fillPaint);
        } else {
            canvas.drawRect(0, 0, width, height, fillPaint);
        }
        super.onDraw(canvas);
    }
}
