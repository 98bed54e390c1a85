/*
 * ButterKnife binding for the date header holder: the constructor looks up the date TextView in
 * the inflated view and stores it in the holder, and unbind clears both the target and that field.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class DetectRecordAdapter$ItemTitleView_ViewBinding implements Unbinder {
    public DetectRecordAdapter.ItemTitleView target;

    @UiThread
    public DetectRecordAdapter$ItemTitleView_ViewBinding(DetectRecordAdapter.ItemTitleView target, View source) {
        this.target = target;
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetectRecordAdapter.ItemTitleView target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.date = null;
    }
}
