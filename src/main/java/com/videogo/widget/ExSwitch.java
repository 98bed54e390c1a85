package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A switch of several positions side by side: each child view is one position. Touching (or
 * dragging over) a position selects it; the listener hears of the new and the previous position
 * when the finger is lifted on another one than before. The selected child is marked selected.
 */
public class ExSwitch extends LinearLayout {

    public interface OnSwitchListener {
        /** The user moved the switch to position which, from previous. */
        void onSwitch(int which, int previous);

        /** The finger is moving over the switch. */
        void onDragging();
    }

    private int selectedIndex = 0;
    private boolean draggable = true;
    private OnSwitchListener onSwitchListener;

    public ExSwitch(Context context) {
        this(context, null);
    }

    public ExSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        onSwitchListener = listener;
    }

    /** An offline device's switch, say, follows no touch. */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /** The width of each position, in pixels. */
    public void setItemWidth(int width) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            params.width = width;
            getChildAt(i).setLayoutParams(params);
        }
    }

    /** Shows position index as selected without telling the listener. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable || !isEnabled() || getChildCount() == 0) {
            return false;
        }
        int index = indexAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (onSwitchListener != null) {
                    onSwitchListener.onDragging();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int previous = selectedIndex;
                if (index >= 0 && index != previous) {
                    setSelectedIndex(index);
                    if (onSwitchListener != null) {
                        onSwitchListener.onSwitch(index, previous);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** The position under x, or -1 when no child is there. */
    private int indexAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                return i;
            }
        }
        return -1;
    }
}
