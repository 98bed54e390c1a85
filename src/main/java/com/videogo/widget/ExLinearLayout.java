package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports each change of its height (the input dialogs see the soft keyboard
 * come and go this way).
 */
public class ExLinearLayout extends LinearLayout {

    public interface OnSizeChangeListener {
        /** The new height and the one before. */
        void onSizeChanged(int h, int oldh);
    }

    private OnSizeChangeListener onSizeChangeListener;

    public ExLinearLayout(Context context) {
        super(context);
    }

    public ExLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        onSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangeListener != null && h != oldh) {
            onSizeChangeListener.onSizeChanged(h, oldh);
        }
    }
}
