/*
 * ButterKnife binding for the header holder. The constructor finds the date TextView in the
 * inflated view and stores it in the holder. unbind clears both that holder field and this
 * binding's target.
 */
package com.videogo.cateye.callrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;

public class DetectionRecordAdapter$ItemTitleView_ViewBinding implements Unbinder {
    public DetectionRecordAdapter.ItemTitleView target;

    @UiThread
    public DetectionRecordAdapter$ItemTitleView_ViewBinding(DetectionRecordAdapter.ItemTitleView target, View source) {
        this.target = target;
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetectionRecordAdapter.ItemTitleView target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.date = null;
    }
}
