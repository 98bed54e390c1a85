package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the sound level while the user talks or records: a column of bars, lit from the bottom up
 * as far as the level (0 to 100) reaches.
 */
public class VolumePanel extends View {

    private static final int BARS = 8;
    private static final int MAX_LEVEL = 100;

    private final Paint litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;

    public VolumePanel(Context context) {
        this(context, null);
    }

    public VolumePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        litPaint.setColor(Color.WHITE);
        dimPaint.setColor(Color.argb(0x55, 0xFF, 0xFF, 0xFF));
    }

    /** The level now heard, 0 (silence) to 100; values outside are held to that range. */
    public void updateTalkPanel(int level) {
        int clamped = Math.max(0, Math.min(MAX_LEVEL, level));
        if (clamped != this.level) {
            this.level = clamped;
            invalidate();
        }
    }

    public int getLevel() {
        return level;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getHeight() / (float) BARS;
        int lit = (level * BARS + MAX_LEVEL - 1) / MAX_LEVEL;
        for (int i = 0; i < BARS; i++) {
            float bottom = getHeight() - i * slot;
            float width = getWidth() * (0.4f + 0.6f * i / (BARS - 1));
            float left = (getWidth() - width) / 2f;
            canvas.drawRect(left, bottom - slot * 0.7f, left + width, bottom, i < lit ? litPaint : dimPaint);
        }
    }
}
