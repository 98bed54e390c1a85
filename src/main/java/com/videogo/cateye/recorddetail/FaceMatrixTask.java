/*
 * Computes, off the UI thread, a matrix that fits the bitmap's face rect into a square, then posts
 * FaceMatrixApplier to the UI thread.
 */
package com.videogo.cateye.recorddetail;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.videogo.util.CommonUtils;
import com.videogo.util.Utils;

public class FaceMatrixTask implements Runnable {
    public final FaceLoadListener listener;
    public final Bitmap sourceBitmap;

    public FaceMatrixTask(FaceLoadListener listener, Bitmap sourceBitmap) {
        this.listener = listener;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void run() {
        // Width and height are both 62 dp, converted to pixels for the activity's density.
        Matrix matrix = Utils.getFaceMatrix(sourceBitmap, listener.faceRect, CommonUtils.dip2px(listener.activity, 62),
                CommonUtils.dip2px(listener.activity, 62));

        listener.activity.runOnUiThread(new FaceMatrixApplier(this, matrix));
    }
}
