package com.videogo.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A detector placed on the PTZ panorama: its name above its icon. It is dragged by its icon, whose
 * centre marks the spot it stands for.
 */
public class PtzPanoramaDetectorLayout extends LinearLayout {

    private final TextView detectorTv;
    private final ImageView detectorIv;

    public PtzPanoramaDetectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        detectorTv = new TextView(context);
        detectorTv.setSingleLine(true);
        detectorTv.setTextSize(10);
        detectorIv = new ImageView(context);
        addView(detectorTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(detectorIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getDetectorImage() {
        return detectorIv;
    }

    public TextView getDetectorTv() {
        return detectorTv;
    }

    public void setDetectorName(String name) {
        detectorTv.setText(name);
    }

    /** Shows or hides the name (while the detector is dragged). */
    public void setDetectorNameVisible(int visibility) {
        detectorTv.setVisibility(visibility);
    }

    public void setDetectorDrawable(Drawable drawable) {
        detectorIv.setImageDrawable(drawable);
    }

    private void measureIfNeeded() {
        if (getMeasuredWidth() == 0 && getMeasuredHeight() == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            measure(unspecified, unspecified);
        }
    }

    /** Half the detector's width: from its left edge to the icon's centre. */
    public int measureHalfWidth() {
        measureIfNeeded();
        return getMeasuredWidth() / 2;
    }

    /** From the detector's top to the icon's centre. */
    public int measureHalfHeight() {
        measureIfNeeded();
        return detectorTv.getMeasuredHeight() + (getMeasuredHeight() - detectorTv.getMeasuredHeight()) / 2;
    }
}
