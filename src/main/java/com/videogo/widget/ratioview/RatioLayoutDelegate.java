/*
 * Holds one view's ratio settings and turns the parent's measure specs into specs that keep the
 * ratio. The owning view calls onMeasure with its incoming specs, then reads getWidthMeasureSpec
 * and getHeightMeasureSpec and hands them to its own super measure. The getters return whatever
 * the last onMeasure stored. setRatio replaces all three settings and asks the view to lay out
 * again.
 */
package com.videogo.widget.ratioview;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.videogo.R;

/**
 * Measures a view at a width : height ratio: the datum side keeps the size its parent gives, the
 * other side follows. The ratio comes from the layout (ratio_datum, ratio_width, ratio_height)
 * or from setRatio; without one the view measures as usual.
 */
public class RatioLayoutDelegate<T extends View & RatioMeasureDelegate> {
    private final T view;
    private RatioDatumMode datumMode = RatioDatumMode.DATUM_WIDTH;
    private float widthRatio;
    private float heightRatio;
    private int widthMeasureSpec;
    private int heightMeasureSpec;

    private RatioLayoutDelegate(T view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.view = view;
        if (attrs != null) {
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.RatioLayout, defStyleAttr, defStyleRes);
            // An attribute value of 1 selects height as the datum; any other value, including a
            // missing attribute, keeps width.
            datumMode = a.getInt(R.styleable.RatioLayout_ratio_datum, 0) == 1 ? RatioDatumMode.DATUM_HEIGHT
                    : RatioDatumMode.DATUM_WIDTH;
            // Missing ratio attributes read as 0, which leaves measuring unchanged.
            widthRatio = a.getFloat(R.styleable.RatioLayout_ratio_width, 0);
            heightRatio = a.getFloat(R.styleable.RatioLayout_ratio_height, 0);
            a.recycle();
        }
    }

    public static <T extends View & RatioMeasureDelegate> RatioLayoutDelegate<T> obtain(T view, AttributeSet attrs) {
        return obtain(view, attrs, 0, 0);
    }

    public static <T extends View & RatioMeasureDelegate> RatioLayoutDelegate<T> obtain(T view, AttributeSet attrs,
            int defStyleAttr) {
        return obtain(view, attrs, defStyleAttr, 0);
    }

    public static <T extends View & RatioMeasureDelegate> RatioLayoutDelegate<T> obtain(T view, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        return new RatioLayoutDelegate<>(view, attrs, defStyleAttr, defStyleRes);
    }

    public void setRatio(RatioDatumMode datumMode, float widthRatio, float heightRatio) {
        this.datumMode = datumMode;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        // Requesting layout makes the new ratio apply on the next measure pass.
        view.requestLayout();
    }

    /** Works out the measure specs that keep the ratio (getWidthMeasureSpec / getHeightMeasureSpec). */
    public void onMeasure(int widthSpec, int heightSpec) {
        // Starting from the parent's specs means the getters return them unchanged when no ratio
        // applies.
        widthMeasureSpec = widthSpec;
        heightMeasureSpec = heightSpec;
        // A zero or negative value on either side disables the ratio.
        if (widthRatio <= 0 || heightRatio <= 0) {
            return;
        }
        if (datumMode == RatioDatumMode.DATUM_WIDTH) {
            int width = View.MeasureSpec.getSize(widthSpec);
            // Only the width spec's size is used, whatever its mode. For example, width 1080 at
            // 16:9 gives a height of round(1080 × 9 / 16) = 608, and both sides become EXACTLY.
            int height = Math.round(width * heightRatio / widthRatio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        } else {
            int height = View.MeasureSpec.getSize(heightSpec);
            // The mirror case: height 720 at 16:9 gives a width of round(720 × 16 / 9) = 1280.
            int width = Math.round(height * widthRatio / heightRatio);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
    }

    public int getWidthMeasureSpec() {
        return widthMeasureSpec;
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }
}
