package com.videogo.widget.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical strip of section letters beside a list. Touching or dragging over a letter tells the
 * filter which section is under the finger, so the list can jump to it.
 */
public class IndexBar extends View {

    /** The letters in list order; "#" collects names that start with no letter. */
    public static final String[] INDEX_SORT = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface IIndexBarFilter {
        /**
         * @param y           the touch's y within the bar
         * @param position    the index of the touched section in the bar
         * @param sectionName the touched section
         */
        void filterList(float y, int position, String sectionName);
    }

    public String[] sections = new String[0];
    public IIndexBarFilter indexBarFilter;
    public int touchedIndex = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
    }

    public void setSections(String[] sections) {
        this.sections = sections == null ? new String[0] : sections;
        requestLayout();
        invalidate();
    }

    public void setIndexBarFilter(IIndexBarFilter filter) {
        indexBarFilter = filter;
    }

    /** The index of the section drawn at y, clamped to the bar's ends; -1 with no sections. */
    public int sectionIndexAt(float y) {
        if (sections.length == 0 || getHeight() <= 0) {
            return -1;
        }
        int index = (int) (y / getHeight() * sections.length);
        return Math.max(0, Math.min(sections.length - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sections.length == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / sections.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < sections.length; i++) {
            float centerY = itemHeight * i + itemHeight / 2;
            paint.setFakeBoldText(i == touchedIndex);
            canvas.drawText(sections[i], x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = sectionIndexAt(event.getY());
                if (index >= 0 && index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (indexBarFilter != null) {
                        indexBarFilter.filterList(event.getY(), index, sections[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
