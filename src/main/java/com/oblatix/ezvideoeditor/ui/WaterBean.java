package com.oblatix.ezvideoeditor.ui;

import android.graphics.Bitmap;

/**
 * A picture laid over the video (a watermark): the bitmap and where it goes, in pixels of the
 * output from its top-left corner.
 */
public class WaterBean {
    private Bitmap bitmap;
    private int x;
    private int y;

    public WaterBean(Bitmap bitmap, int x, int y) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
