package com.videogo.widget.ratioview;

/**
 * A view whose size keeps a width : height ratio through a RatioLayoutDelegate.
 */
public interface RatioMeasureDelegate {
    void setDelegateMeasuredDimension(int measuredWidth, int measuredHeight);

    void setRatio(RatioDatumMode datumMode, float widthRatio, float heightRatio);
}
