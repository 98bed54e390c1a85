/*
 * Binds three child views of a CloudWeeklyLayout to its fields by resource id and clears them
 * again on unbind. The two-argument constructor does the lookups, and the one-argument form
 * searches the layout itself. Each lookup is required, so a missing or mistyped view fails at bind
 * time rather than later as a null field.
 */
package com.videogo.playback.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.playback.R;

public class CloudWeeklyLayout_ViewBinding implements Unbinder {

    public CloudWeeklyLayout target;

    @UiThread
    public CloudWeeklyLayout_ViewBinding(CloudWeeklyLayout view) {
        // The layout is both the target and the view tree that is searched.
        this(view, view);
    }

    @UiThread
    public CloudWeeklyLayout_ViewBinding(CloudWeeklyLayout view, View source) {
        this.target = view;
        view.mCloudSpaceTv = Utils.findRequiredViewAsType(source, R.id.cloud_weekly_tv, "field 'mCloudSpaceTv'", TextView.class);
        view.mCloudSpaceLayout = Utils.findRequiredViewAsType(source, R.id.cloud_weekly_layout, "field 'mCloudSpaceLayout'", ViewGroup.class);
        view.mTitleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'mTitleImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CloudWeeklyLayout cloudWeeklyLayout = this.target;
        if (cloudWeeklyLayout == null) {
            // A second unbind is rejected here, because the first call already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            cloudWeeklyLayout.mCloudSpaceTv = null;
            cloudWeeklyLayout.mCloudSpaceLayout = null;
            cloudWeeklyLayout.mTitleImage = null;
        }
    }
}
