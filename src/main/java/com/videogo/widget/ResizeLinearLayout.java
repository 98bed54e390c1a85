package com.videogo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that tells when the soft keyboard comes up or goes away, seen as the layout shrinking
 * or growing back by more than a quarter of its height; and keeps whether the keyboard is shown.
 */
public class ResizeLinearLayout extends LinearLayout {

    public interface KeyboardPopupListener {
        void onKeyboardPopUp();

        void onKeyboardeHide();
    }

    private KeyboardPopupListener listener;
    private boolean showing;

    public ResizeLinearLayout(Context context) {
        super(context);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(KeyboardPopupListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0) {
            return;
        }
        int threshold = Math.max(oldh, h) / 4;
        if (oldh - h > threshold) {
            showing = true;
            if (listener != null) listener.onKeyboardPopUp();
        } else if (h - oldh > threshold) {
            showing = false;
            if (listener != null) listener.onKeyboardeHide();
        }
    }
}
