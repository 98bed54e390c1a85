/*
 * ButterKnife binding for the thumbnail row holder: the constructor fills the holder's five view
 * fields from the inflated row, and unbind drops the target and each of those fields so the holder
 * no longer references the views.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class DetectRecordAdapter$ItemView_ViewBinding implements Unbinder {
    public DetectRecordAdapter.ItemView target;

    @UiThread
    public DetectRecordAdapter$ItemView_ViewBinding(DetectRecordAdapter.ItemView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if an id is missing from the layout or has a different
        // view type, so the layout must contain all five views.
        target.faceBackground = Utils.findRequiredViewAsType(source, R.id.face_background, "field 'faceBackground'", FrameLayout.class);
        target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", CardView.class);
        target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", ImageView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.timelong = Utils.findRequiredViewAsType(source, R.id.timelong, "field 'timelong'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetectRecordAdapter.ItemView target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.faceBackground = null;
        target.faceLayout = null;
        target.face = null;
        target.time = null;
        target.timelong = null;
    }
}
