/*
 * Looks up CloudWeeklyLayout's three view fields by id inside source, checks their types and
 * assigns them. unbind nulls them again and may run only once. A missing id or a wrong view type
 * throws when binding.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public class CloudWeeklyLayout_ViewBinding implements Unbinder {
    public CloudWeeklyLayout target;

    @UiThread
    public CloudWeeklyLayout_ViewBinding(CloudWeeklyLayout target) {
        // The layout itself is the source, so the search covers the child it inflated.
        this(target, target);
    }

    @UiThread
    public CloudWeeklyLayout_ViewBinding(CloudWeeklyLayout target, View source) {
        this.target = target;

        target.mCloudSpaceTv = Utils.findRequiredViewAsType(source, R.id.cloud_weekly_tv, "field 'mCloudSpaceTv'", TextView.class);
        target.mCloudSpaceLayout = Utils.findRequiredViewAsType(source, R.id.cloud_weekly_layout, "field 'mCloudSpaceLayout'", ViewGroup.class);
        target.mTitleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'mTitleImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudWeeklyLayout target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloudSpaceTv = null;
        target.mCloudSpaceLayout = null;
        target.mTitleImage = null;
    }
}
