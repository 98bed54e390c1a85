/*
 * Connects the activity's title bar view for ButterKnife and disconnects it again. The constructor
 * finds R.id.title under the given root, which defaults to the window's decor view, and stores it
 * in mTitleBar. unbind clears that field and the stored activity.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.cateye.R;
import com.videogo.widget.TitleBar;

public class DetectionAndBellCallRecordActivity_ViewBinding implements Unbinder {
    public DetectionAndBellCallRecordActivity activity;

    @UiThread
    public DetectionAndBellCallRecordActivity_ViewBinding(DetectionAndBellCallRecordActivity activity) {
        // Uses the window's whole decor view as the root for the lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DetectionAndBellCallRecordActivity_ViewBinding(DetectionAndBellCallRecordActivity target, View source) {
        this.activity = target;
        // The description string names the field in the error raised when the view is missing or
        // has a different type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetectionAndBellCallRecordActivity target = this.activity;
        // A second unbind throws because the first one set the stored activity to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.mTitleBar = null;
    }
}
