/*
 * Holds a list of strings and a selected index, and draws up to five of them (the selected one and
 * two on each side) in rows a fifth of the view's height. While dragging, the rows are shifted by
 * mMoveLen. Touch movement accumulates in mMoveLen; each time it passes half a row, the index
 * steps by one and a row's height is taken back. Lifting the finger clears the offset and reports
 * the selected string.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts (hours, minutes ...): the selected text in the middle, its neighbours
 * above and below in smaller grey type. Dragging up or down moves the selection one text per row
 * height; when the finger lifts, the listener hears the text selected.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> mData = new ArrayList<>();
    private int mSelected;
    private onSelectListener mSelectListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastDownY;
    private float mMoveLen;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // The old index is kept when the new list is long enough and is otherwise clamped to the
        // last entry; an empty list leaves 0.
        mSelected = mData.isEmpty() ? 0 : Math.min(mSelected, mData.size() - 1);
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected >= 0 && selected < mData.size()) {
            mSelected = selected;
            invalidate();
        }
    }

    /**
     * An unknown text makes indexOf return -1, which setSelected ignores.
     */
    public void setSelected(String text) {
        setSelected(mData.indexOf(text));
    }

    private float rowHeight() {
        // Taking at least 1 keeps the row height above zero before layout; a 250 px view gives 50
        // px rows.
        return Math.max(1, getHeight()) / 5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f + mMoveLen;
        for (int offset = -2; offset <= 2; offset++) {
            int index = mSelected + offset;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            boolean selected = offset == 0;
            mPaint.setColor(selected ? Color.BLACK : Color.GRAY);
            mPaint.setTextSize(row * (selected ? 0.6f : 0.45f));
            // Subtracting half of ascent plus descent puts the text's vertical middle, rather than
            // its baseline, on the row centre.
            float y = centerY + offset * row - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mData.get(index), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float row = rowHeight();
                // With 50 px rows, a 30 px downward drag makes mMoveLen 30, which is over 25. The
                // previous entry is selected and the offset becomes -20, so the text sits 20 px
                // above centre. At either end of the list the loops stop and the offset keeps
                // growing.
                while (mMoveLen > row / 2 && mSelected > 0) {
                    mSelected--;
                    mMoveLen -= row;
                }
                while (mMoveLen < -row / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mMoveLen += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A partial offset is dropped on release, so the selected text snaps back to the
                // centre.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && !mData.isEmpty()) {
                    mSelectListener.onSelect(mData.get(mSelected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
