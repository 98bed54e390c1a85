/*
 * Runs on the UI thread and applies the computed face matrix to the activity's head view.
 */
package com.videogo.cateye.recorddetail;

import android.graphics.Matrix;

public class FaceMatrixApplier implements Runnable {
    public final FaceMatrixTask task;
    public final Matrix matrix;

    public FaceMatrixApplier(FaceMatrixTask task, Matrix matrix) {
        this.task = task;
        this.matrix = matrix;
    }

    @Override
    public void run() {
        task.listener.activity.mCatEyeHead.setImageMatrix(matrix);
    }
}
