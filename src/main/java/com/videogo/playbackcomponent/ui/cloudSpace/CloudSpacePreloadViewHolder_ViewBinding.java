/*
 * Attaches the cover image and loading frame of a CloudSpacePreloadViewHolder to views found in an
 * inflated layout using Butter Knife, and detaches them in unbind, which may run only once after
 * construction.
 */
package com.videogo.playbackcomponent.ui.cloudSpace;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.videogo.back.R;

public final class CloudSpacePreloadViewHolder_ViewBinding implements Unbinder {
    public CloudSpacePreloadViewHolder cloudSpacePreloadViewHolder;

    /**
     * Both lookups are required. A layout that lacks cover or loading_area, or holds either as a
     * different view type, throws IllegalStateException here.
     */
    @UiThread
    public CloudSpacePreloadViewHolder_ViewBinding(CloudSpacePreloadViewHolder cloudSpacePreloadViewHolder, View view) {
        this.cloudSpacePreloadViewHolder = cloudSpacePreloadViewHolder;
        cloudSpacePreloadViewHolder.cover = Utils.findRequiredViewAsType(view, R.id.cover, "field 'cover'", ImageView.class);
        cloudSpacePreloadViewHolder.loadingBg = Utils.findRequiredViewAsType(view, R.id.loading_area, "field 'loadingBg'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CloudSpacePreloadViewHolder cloudSpacePreloadViewHolder = this.cloudSpacePreloadViewHolder;
        if (cloudSpacePreloadViewHolder != null) {
            this.cloudSpacePreloadViewHolder = null;
            cloudSpacePreloadViewHolder.cover = null;
            cloudSpacePreloadViewHolder.loadingBg = null;
            return;
        }
        // A second unbind lands here, since the first one nulled the holder reference.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
