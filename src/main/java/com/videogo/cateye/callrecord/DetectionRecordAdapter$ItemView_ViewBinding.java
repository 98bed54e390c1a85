/*
 * ButterKnife binding for the record-cell holder. The constructor finds the face container, face
 * image and time text in the inflated view and assigns them to the holder; it fails if any of
 * these required views is absent. unbind sets target to null first and then each view field, so
 * the holder no longer refers to the views.
 */
package com.videogo.cateye.callrecord;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;

public class DetectionRecordAdapter$ItemView_ViewBinding implements Unbinder {
    public DetectionRecordAdapter.ItemView target;

    @UiThread
    public DetectionRecordAdapter$ItemView_ViewBinding(DetectionRecordAdapter.ItemView target, View source) {
        this.target = target;
        target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", FrameLayout.class);
        target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetectionRecordAdapter.ItemView target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.faceLayout = null;
        target.face = null;
        target.time = null;
    }
}
