package com.videogo.widget.zoomgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.videogo.widget.sdk.Gallery;

/**
 * A gallery of pictures that can be zoomed: while the selected picture is zoomed in (its scale
 * above 1) a drag pans the picture instead of turning the page.
 */
public class ZoomGallery extends Gallery {

    public ZoomGallery(Context context) {
        super(context);
    }

    public ZoomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean selectedZoomed() {
        View view = getSelectedView();
        return view != null && (view.getScaleX() > 1f || view.getScaleY() > 1f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !selectedZoomed() && super.onInterceptTouchEvent(event);
    }
}
