/*
 * Listens to the head-image bitmap load. On success it hands the bitmap to FaceMatrixTask on the
 * long thread pool, which computes a matrix that frames the face; on failure it adds nothing.
 */
package com.videogo.cateye.recorddetail;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.util.ThreadManager;

public class FaceLoadListener implements RequestListener<Bitmap> {
    public final BellCallDetailActivity activity;
    public final FaceRect faceRect;

    public FaceLoadListener(BellCallDetailActivity activity, FaceRect faceRect) {
        this.activity = activity;
        this.faceRect = faceRect;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        ThreadManager.getLongPool().execute(new FaceMatrixTask(this, resource));

        // Returning false lets Glide set the bitmap on the target; the matrix is applied later on
        // the UI thread.
        return false;
    }
}
