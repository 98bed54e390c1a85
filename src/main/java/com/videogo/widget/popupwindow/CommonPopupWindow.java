/*
 * Wraps a PopupWindow whose settings a builder collects in the wrapper's public fields and applies
 * once, in build. build measures the content view, replaces WRAP_CONTENT sizes with the measured
 * pixels, and then creates the PopupWindow. The show, dismiss and isShowing methods pass straight
 * through to it. The constructor is private, so instances come only from PopupWindowBuilder.build
 * and already hold their PopupWindow when these methods are called.
 */
package com.videogo.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through {@link PopupWindowBuilder}. The content view is measured when the
 * window is built, so its size (and the window's, for wrap-content sizes) is known before it shows.
 */
public class CommonPopupWindow {

    public final Context context;
    public View contentView;
    /**
     * Hold pixel sizes or the layout constants until build; after build, a WRAP_CONTENT value has
     * been replaced by the measured size.
     */
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean focusable;
    public boolean touchable = true;
    public boolean outsideTouchable;
    public View.OnTouchListener touchInterceptor;
    public PopupWindow popupWindow;

    private CommonPopupWindow(Context context) {
        this.context = context;
    }

    private CommonPopupWindow build() {
        // A size of zero or more is measured exactly, and a negative constant (MATCH_PARENT or
        // WRAP_CONTENT) lets the view choose its own size; setSize(300, WRAP_CONTENT) measures the
        // width at exactly 300 and the height at whatever the content asks for.
        int widthSpec = width >= 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = height >= 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The content view must be given through setView before build is called.
        contentView.measure(widthSpec, heightSpec);
        // Only WRAP_CONTENT is replaced; MATCH_PARENT reaches the PopupWindow unchanged.
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = contentView.getMeasuredWidth();
        }
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = contentView.getMeasuredHeight();
        }
        popupWindow = new PopupWindow(contentView, width, height, focusable);
        popupWindow.setTouchable(touchable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        // A background is needed for outside touches to reach the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (touchInterceptor != null) {
            popupWindow.setTouchInterceptor(touchInterceptor);
        }
        return this;
    }

    /**
     * After build this is the measured size for a dimension that was WRAP_CONTENT, and otherwise
     * the size given.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final CommonPopupWindow window;

        public PopupWindowBuilder(Context context) {
            window = new CommonPopupWindow(context);
        }

        /**
         * Each setter writes straight into the window being built and returns the builder, so
         * calls can be chained.
         */
        public PopupWindowBuilder setView(View view) {
            window.contentView = view;
            return this;
        }

        public PopupWindowBuilder setSize(int width, int height) {
            window.width = width;
            window.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            window.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            window.touchable = touchable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            window.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setOnTouchInterceptor(View.OnTouchListener listener) {
            window.touchInterceptor = listener;
            return this;
        }

        public CommonPopupWindow build() {
            return window.build();
        }
    }
}
